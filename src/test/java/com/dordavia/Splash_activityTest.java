/*
 * Starts the splash screen under various conditions and checks where it leads. With storage
 * permission it loads remote config from the local test server into Splash_activity statics,
 * shared preferences and SessionManager, then starts Main_activity and finishes. Without
 * permission it starts the permission request and waits. A denial shows a dialog that leads to app
 * settings, and returning with permission granted continues to home. start keeps the
 * ActivityController so a test can replay lifecycle steps. The last test checks that
 * CrashReportHandler writes an uncaught exception, including its cause, into CrashLog's directory.
 */
package com.dordavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.online_video.TestServer;
import com.valnotec.videostatusmaker.Main_activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.listeners.CrashReportHandler;
import app.listeners.SessionManager;
import app.listeners.util.CrashLog;

/** App start and crash report. */
@RunWith(RobolectricTestRunner.class)
public class Splash_activityTest {
    /**
     * Both permissions are always granted or denied together.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Application app;
    /**
     * Kept from start so a test can drive pause, stop, restart and resume on the same splash.
     */
    private ActivityController<Splash_activity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The splash's remote config comes from this server.
        TestServer.ensureRunning();
        // An installed app always has a signing certificate; Splash hashes the first one.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
    }

    private Splash_activity start() {
        controller = Robolectric.buildActivity(Splash_activity.class).setup();
        // Five seconds of looper time lets delayed work posted by the splash run, such as the move
        // to home, before the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return controller.get();
    }

    @Test
    public void startWithPermissionsOpensTheHomeScreen() {
        shadowOf(app).grantPermissions(STORAGE);
        Splash_activity splash = start();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Main_activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNotNull(SessionManager.getSession().uiConfiguration);
        // The session's export configuration carries a frame rate of 30.
        assertEquals(30, SessionManager.getSession().exportConfiguration.frameRate);
        // The home screen opens from the splash's intent.
        Main_activity home = Robolectric.buildActivity(Main_activity.class, next).setup().get();
        // Two seconds for home's own start-up; it must not finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(home.isFinishing());
    }

    @Test
    public void permissionGrantedInSettingsOpensTheHomeScreen() {
        Splash_activity splash = start();
        // Without the permission the splash asks for it and goes no further.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // The permission request is the only thing started, so the next read is empty.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Request code 1, with both permissions denied, as the system would report a refusal.
        splash.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You must allow Video to access photos, media and files on your device from Settings",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog's positive button opens this app's details in Settings and marks
        // returnedFromSettings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(splash.returnedFromSettings);
        shadowOf(app).grantPermissions(STORAGE);
        // Replays leaving for Settings and coming back, so the restart and resume see the flag and
        // the now-granted permission.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Main_activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionGrantedAtThePromptOpensTheHomeScreen() {
        Splash_activity splash = start();
        // Takes the permission request intent off the queue, so the next read sees only what
        // follows the grant.
        shadowOf(splash).getNextStartedActivity();
        shadowOf(app).grantPermissions(STORAGE);
        splash.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Main_activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The granted path also initialises SessionManager.
        assertTrue(SessionManager.initialized);
    }

    @Test
    public void remoteValuesLandInStaticsAndPrefs() {
        // A known earlier value for enc.
        Splash_activity.enc = "YOUR_PLACEMENT_ID";
        shadowOf(app).grantPermissions(STORAGE);
        start();
        // These statics are filled from the test server's remote values.
        assertEquals("/0000000/placeholder_interstitial_1", Splash_activity.interstitialAdUnitId);
        assertEquals("/0000000/placeholder_native_small", Splash_activity.coll2);
        assertEquals("http://127.0.0.1:8765/videomaker/", Splash_activity.vi_url);
        assertEquals("http://127.0.0.1:8765/token/", Splash_activity.as_videos_url_token);
        assertEquals("yes", Splash_activity.adsOnoOff);
        assertEquals("http://127.0.0.1:8765/catlist/",
                app.getSharedPreferences("videourl", 0).getString("video_url_cat", ""));
        // The hidden value is stored as given; KeyTask finds no key.
        assertEquals("opaque-placeholder-0001", app.getSharedPreferences("encyp", 0).getString("encrypt", ""));
        assertEquals("", android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("Key", ""));
        // The remote list arrives non-empty.
        assertFalse(Splash_activity.selectedDatalist.isEmpty());
    }

    @Test
    public void failedFetchLeavesTheStaticsAlone() {
        String settings = System.getProperty("remote.config");
        // With the property cleared, the fetch has no source and fails.
        System.clearProperty("remote.config");
        try {
            // Preset values show that a failed fetch writes nothing over them.
            Splash_activity.interstitialAdUnitId = "kept";
            Splash_activity.vi_url = "http://127.0.0.1:8765/kept/";
            shadowOf(app).grantPermissions(STORAGE);
            Splash_activity splash = start();
            assertEquals("kept", Splash_activity.interstitialAdUnitId);
            assertEquals("http://127.0.0.1:8765/kept/", Splash_activity.vi_url);
            // The start goes on to the home screen all the same.
            assertEquals(Main_activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restored in finally so a failed assertion still leaves the property for the other
            // tests.
            System.setProperty("remote.config", settings);
        }
    }

    @Test
    public void aCrashWritesItsReport() throws Exception {
        CrashReportHandler handler = CrashReportHandler.getInstance();
        // Cleared so no earlier handler remains in the chain when the thread dies.
        handler.previousHandler = null;
        // A thread whose uncaught exception has a cause, to check that the cause chain reaches the
        // report.
        Thread thread = new Thread(() -> {
            try {
                // parseInt throws NumberFormatException with the message For input string: "root
                // cause".
                Integer.parseInt("root cause");
            } catch (NumberFormatException e) {
                throw new IllegalStateException("boom", e);
            }
        });
        thread.start();
        // The uncaught handler runs on the dying thread, so the report is written before join
        // returns.
        thread.join();
        File[] reports = CrashLog.getDir(app).listFiles();
        // Exactly one report is expected in CrashLog's directory.
        assertEquals(1, reports.length);
        String text = new String(java.nio.file.Files.readAllBytes(reports[0].toPath()), "UTF-8");
        // The report starts with the handler's own header and includes the standard "Caused by:"
        // line for the wrapped exception.
        assertTrue(text.startsWith("Crached:"));
        assertTrue(text.contains("Caused by: java.lang.NumberFormatException: For input string: \"root cause\""));
    }
}
