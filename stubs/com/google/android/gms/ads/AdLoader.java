// Stand-in for Google Mobile Ads 19 (com.google.android.gms.ads.AdLoader): loads native ads; never fills.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The native-ad listener is never called: the load fails on the main looper. */
    public void loadAd(AdRequest request) {
        AdRequest.post(new Runnable() {
            @Override
            public void run() {
                AdRequest.reportNoFill(adListener);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * Only the ad listener is kept; the library's loader also uses the context, unit id and
         * native listener to fetch and deliver ads.
         */
        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
