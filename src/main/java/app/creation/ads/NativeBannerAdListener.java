/*
 * Facebook native banner ad callbacks for the creation screen. When the banner loads, a small ad
 * layout is inflated into the activity's native ad container. Advertiser name, social context,
 * sponsored label and call-to-action text are filled in, and the view is registered so that taps
 * on the title and button reach the ad. When the banner fails, a Google native ad request is built
 * instead, and its loaded ad is placed in the activity's ad frame by
 * UnifiedNativeAdLoadedListener.
 */
package app.creation.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.dordavia.Splash_activity;
import com.valnotec.videostatusmaker.Creation.CreationActivity;
import com.valnotec.videostatusmaker.R;

import app.common.utils.helpers.UiHelper;

import java.util.ArrayList;

public class NativeBannerAdListener implements NativeAdListener {
    public final CreationActivity activity;
    public final NativeBannerAd nativeBannerAd;

    public NativeBannerAdListener(CreationActivity activity, NativeBannerAd nativeBannerAd) {
        this.activity = activity;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Falls back to a Google native ad
        CreationActivity activity = this.activity;
        FrameLayout adFrame = activity.adFrame;
        AdLoader.Builder builder = new AdLoader.Builder(activity, Splash_activity.coll2);
        builder.forUnifiedNativeAd(new UnifiedNativeAdLoadedListener(activity, activity, adFrame));
        // Failures of this fallback request go to AdLoadFailureListener, whose failure callback is
        // empty, so the frame is left as it was.
        UiHelper.loadAd(builder.withAdListener(new AdLoadFailureListener(activity)).build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        CreationActivity activity = this.activity;
        activity.addLayout.setBackgroundResource(R.drawable.ads_bg);

        // Clears any earlier binding of this ad before it is registered again on the freshly
        // inflated view at the end of this method.
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The container is passed only for layout params, with attachToRoot false; the view is
        // attached explicitly on the next line, and each load adds one more child.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fbnative_small,
                activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The AdChoices view replaces anything already in its container and takes the first slot.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed in the ad's icon slot, and only the title and the call-to-action
        // button are registered as clickable.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
