// Stand-in for Google Mobile Ads 19 (com.google.android.gms.ads.formats.NativeAd): holds the Image asset type.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
