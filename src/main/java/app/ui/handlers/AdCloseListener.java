/*
 * Keeps the shared AdState.adOpened flag in step with an ad's open and close events, and once the
 * ad closes hands the activity to FileNamer.resumeAfterAd; the other ad events do nothing.
 */
package app.ui.handlers;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import app.listeners.utils.FileNamer;

public class AdCloseListener extends AdListener {
    public final Activity activity;
    
    public AdCloseListener(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdClosed() {
        // The flag is cleared before resumeAfterAd runs, so anything reading AdState during that
        // call already sees the ad as closed.
        AdState.adOpened = false;
        FileNamer.resumeAfterAd(activity);
    }
    
    @Override
    public void onAdOpened() {
        AdState.adOpened = true;
    }
    
    @Override
    public void onAdClicked() {}
    
    @Override
    public void onAdFailedToLoad(int errorCode) {}
    
    @Override
    public void onAdLeftApplication() {}
    
    @Override
    public void onAdLoaded() {}
}
