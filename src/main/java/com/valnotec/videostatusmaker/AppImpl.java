/*
 * Application subclass that publishes itself in a static field and keeps app-wide flags and
 * settings as statics. onCreate starts crash reporting and the preference store. initSdk, run
 * later, sets up the session and marks it and the engine ready.
 */
package com.valnotec.videostatusmaker;

import android.app.Application;

import app.engine.EngineConfig;
import app.listeners.CrashReportHandler;
import app.listeners.SessionManager;
import app.listeners.utils.PreferenceStore;

public class AppImpl extends Application {
    /**
     * Set in onCreate, so it is null before that runs.
     */
    public static AppImpl instance;
    // Folder under DCIM that holds the exported videos ("My creations").
    public static String creationsFolder = "Video Status Maker";
    // The online music list (remote config "audio_url").
    public static String audioUrl = "";
    // Set while a video is made in the editor (the template preview clears it); the preview then logs the made video.
    public static boolean isVideoMaker;
    public static boolean editorActive;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashReportHandler.getInstance().init(this);
        PreferenceStore.init(this);
    }

    /**
     * Sets up the session configuration and the engine; run once the storage permission is given.
     */
    public void initSdk() {
        // The returned session is not kept; the call is made for the setup it performs.
        SessionManager.getSession();
        SessionManager.initialized = true;
        EngineConfig.ready = true;
    }
}
