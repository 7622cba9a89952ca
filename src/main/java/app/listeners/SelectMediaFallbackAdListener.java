/*
 * Ad listener for the media picker's fallback ad; onAdLoaded hides the activity's adLoadingView,
 * and every other callback is overridden with an empty body.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.dordavia.SelectMedia_Activity_edit;

/**
 * Only a successful load does anything: it hides the loading view. Clicks, closes, opens and
 * failures leave the screen as it is.
 */
public class SelectMediaFallbackAdListener extends AdListener {
    public final SelectMedia_Activity_edit activity;

    public SelectMediaFallbackAdListener(SelectMedia_Activity_edit activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void onAdLoaded() {
        // Runs on each successful load; adLoadingView must already be set on the activity.
        activity.adLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
    }
}
