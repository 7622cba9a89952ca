// Stand-in for Google Mobile Ads 19 (com.google.android.gms.ads.FullScreenContentCallback): full-screen ad show events.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
