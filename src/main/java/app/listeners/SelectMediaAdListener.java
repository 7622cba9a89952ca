/*
 * Swaps the media picker's placeholder for a native ad once it loads, and on any load error calls
 * the activity's static fallback loader.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.dordavia.SelectMedia_Activity_edit;

public class SelectMediaAdListener implements NativeAdListener {
    public final SelectMedia_Activity_edit activity;
    public final FrameLayout adView;
    public final FrameLayout placeholder;

    public SelectMediaAdListener(SelectMedia_Activity_edit activity, FrameLayout adView, FrameLayout placeholder) {
        this.activity = activity;
        this.adView = adView;
        this.placeholder = placeholder;
    }

    @Override public void onMediaDownloaded(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad) {
        adView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the placeholder's space in the layout.
        placeholder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // This listener changes no visibility on error.
        SelectMedia_Activity_edit.loadFallbackAd(activity);
    }
}
