// Stand-in for Google Mobile Ads 19's UnifiedNativeAd implementation (obfuscated e.g.b.c.g.a.l5), under the name the
// callers cast to: assets in fields, images in b, icon in c (its drawable in c.b). The ad service never hands one out.
package e.g.b.c.g.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class l5 extends UnifiedNativeAd {
    public final String headline;
    public final String body;
    public final String callToAction;
    public final List<NativeAd.Image> b;
    public final AdImage c;

    public l5(String headline, String body, String callToAction, List<NativeAd.Image> images, AdImage icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.b = images;
        this.c = icon;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public NativeAd.Image getIcon() {
        return c;
    }

    @Override
    public void destroy() {
    }

    /** An image asset with its drawable in b. */
    public static class AdImage extends NativeAd.Image {
        public final Drawable b;

        public AdImage(Drawable drawable) {
            this.b = drawable;
        }

        @Override
        public Drawable getDrawable() {
            return b;
        }
    }
}
