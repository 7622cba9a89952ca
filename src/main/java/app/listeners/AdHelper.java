/*
 * Shows the shared interstitial when one is loaded and ties the screen's exit to it. With
 * ACTION_CLOSE the activity finishes after the ad closes, or immediately if no ad is ready.
 * AdState.adOpened tracks whether the ad is on screen, and each close reloads AdManager's
 * interstitial.
 */
package app.listeners;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.handlers.AdManager;
import app.ui.handlers.AdState;

/**
 * Interstitial on leaving a screen: the screen closes when the ad is closed, or at once when no
 * ad is loaded.
 */
public class AdHelper {
    // Action that closes the screen.
    public static final int ACTION_CLOSE = 102;
    /** The screen the last interstitial was asked for. */
    public static Activity lastActivity;

    public static void showInterstitial(final Activity activity, final int action) {
        // Recorded before the ad check, so it changes even when no ad is shown.
        lastActivity = activity;
        InterstitialAd ad = AdManager.interstitialAd;
        if (ad != null && ad.isLoaded()) {
            // The listener is replaced on every call, so only the latest caller's activity and
            // action run on close.
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    AdState.adOpened = true;
                }

                @Override
                public void onAdClosed() {
                    AdState.adOpened = false;
                    if (action == ACTION_CLOSE) {
                        activity.finish();
                    }
                    // A shown interstitial cannot be shown again.
                    AdManager.loadInterstitial(activity);
                }
            });
            ad.show();
        } else if (action == ACTION_CLOSE) {
            activity.finish();
        }
    }
}
