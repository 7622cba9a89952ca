/*
 * Keeps one shared interstitial ad. loadInterstitial builds it with the unit id in
 * Splash_activity.interstitialAdUnitId and requests it. Its listener records load failures in
 * adLoadFailed, mirrors open and close in AdState.adOpened, and starts a fresh load each time the
 * ad is closed. showInterstitial shows that ad when it is loaded; otherwise it tries
 * FileNamer.fallbackInterstitial and reloads only after a recorded failure.
 */
package app.ui.handlers;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dordavia.Splash_activity;
import com.valnotec.videostatusmaker.Main_activity;

import app.listeners.utils.FileNamer;

public class AdManager {
    /**
     * Replaced by every loadInterstitial call; null until the first one runs.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Written by the listener of the most recent ad; a successful load clears it again.
     */
    public static boolean adLoadFailed;

    public static void loadInterstitial(final Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(Splash_activity.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdState.adOpened = false;
                // Reloading on close means the next showInterstitial call can usually find a
                // loaded ad without waiting on a failure.
                loadInterstitial(activity);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLoadFailed = true;
            }

            @Override
            public void onAdLoaded() {
                adLoadFailed = false;
            }

            @Override
            public void onAdOpened() {
                AdState.adOpened = true;
            }

            @Override
            public void onAdClicked() {}

            @Override
            public void onAdLeftApplication() {}
        });
    }

    public static void showInterstitial(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Set just before show(), on both the primary and the fallback path.
            Main_activity.isRatingPending = true;
            interstitialAd.show();
        } else {
            // The fallback show and the retry below are independent checks, so both can happen on
            // one call; the retry depends only on adLoadFailed.
            if (FileNamer.fallbackInterstitial != null && FileNamer.fallbackInterstitial.isLoaded()) {
                Main_activity.isRatingPending = true;
                FileNamer.fallbackInterstitial.show();
            }
            if (adLoadFailed) {
                loadInterstitial(activity);
            }
        }
    }
}
