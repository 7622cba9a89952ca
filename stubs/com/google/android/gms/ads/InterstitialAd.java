// Stand-in for Google Mobile Ads 19 (com.google.android.gms.ads.InterstitialAd): a full-screen ad that never fills.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports failure on the main looper to the listener set by then (callers set it after loadAd). */
    public void loadAd(AdRequest request) {
        // No unit id is needed here, whereas the library's loadAd throws when none was set.
        AdRequest.post(new Runnable() {
            @Override
            public void run() {
                AdRequest.reportNoFill(adListener);
            }
        });
    }

    /** No ad ever loads here. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing: there is never a loaded ad. */
    public void show() {
    }
}
