// Stand-in for Google Mobile Ads 19 (com.google.android.gms.ads.AdRequest): an ad request, built empty.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /** Error code the ad service reports when it has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    /** This stand-in never fills: every load ends here, run on the main looper as the service would. */
    static void reportNoFill(AdListener listener) {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
