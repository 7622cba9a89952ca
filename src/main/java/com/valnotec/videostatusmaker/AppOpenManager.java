/*
 * Keeps at most one loaded app-open ad and shows it when the app returns to the foreground. It
 * registers for lifecycle callbacks when constructed and starts a load. Started activities are
 * tracked in a set, so an onActivityStarted call that finds the set empty marks a return from the
 * background. A dismissed ad is dropped and another is loaded. A failed load is left alone until
 * the next fetchAd call.
 */
package com.valnotec.videostatusmaker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dordavia.Splash_activity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ui.handlers.AdState;

import java.util.HashSet;
import java.util.Set;

/**
 * App-open ad: one per process, created by the home screen. It loads an ad and shows it when the
 * app comes back to the foreground, unless another ad is open.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static AppOpenManager instance;
    /**
     * Static, and set only by the show callbacks here.
     */
    public static boolean isShowingAd = false;
    public final AppImpl app;
    public AppOpenAd appOpenAd;
    /**
     * The activity an ad is shown over; it is set on start and resume and cleared on destroy.
     */
    public Activity currentActivity;
    public final Set<Activity> startedActivities = new HashSet<>();

    public AppOpenManager(AppImpl app) {
        instance = this;
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public void fetchAd() {
        // One ad at a time: a loaded ad is kept until it is shown.
        if (appOpenAd != null) {
            return;
        }
        AppOpenAd.load(app, Splash_activity.homesecondnativeid_app_open, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError error) {
                    }
                });
    }

    public void showAdIfAvailable() {
        // Any blocker, such as another ad being open or there being no activity, skips the show
        // but still asks for an ad. That request does nothing if an ad is already loaded.
        if (isShowingAd || AdState.adOpened || appOpenAd == null || currentActivity == null) {
            fetchAd();
            return;
        }
        appOpenAd.show(currentActivity, new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
                Main_activity.isAppOpenShown = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // An app-open ad is shown once, so it is dropped and a new one is loaded.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
    }

    // An activity starting while none of this app's is started means the app came to the foreground.
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (startedActivities.isEmpty()) {
            showAdIfAvailable();
        }
        // Added after the check, so the check sees the state from before this activity started.
        startedActivities.add(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities.remove(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            // Cleared only if it is still the current activity, so a later activity that took its
            // place is kept.
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
