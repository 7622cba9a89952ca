/*
 * Shows a Facebook native banner ad on the clip-order screen, and falls back to a Google native ad
 * if it fails. On load, it inflates the small native layout into the activity's nativeAdLayout,
 * fills the text fields and the call-to-action from the ad, and registers the view for clicks. On
 * error, it builds an AdLoader with the Splash_activity.coll2 unit id, and
 * ClipOrderGoogleNativeAdListener renders the ad that loader returns into the activity's
 * frameLayout. The click, impression and media callbacks do nothing.
 */
package app.listeners;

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
import com.dordavia.ClipOrder_Activity;
import com.dordavia.Splash_activity;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;

import app.common.utils.helpers.UiHelper;

public class ClipOrderFbAdListener implements NativeAdListener {
    public final ClipOrder_Activity activity;
    public final NativeBannerAd nativeAd;

    public ClipOrderFbAdListener(ClipOrder_Activity activity, NativeBannerAd nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Facebook ad background is set before any view is added; the Google fallback sets a
        // different drawable.
        activity.addLayout.setBackgroundResource(R.drawable.ads_bg);
        // Unregistering first drops any view bound to this ad earlier, so
        // registerViewForInteraction below binds only the new view.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated against nativeAdLayout for its layout params, with attachToRoot
        // false, and then added explicitly. Each load adds another child without clearing
        // nativeAdLayout.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fbnative_small, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(adView);
        LinearLayout choicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdLayout);
        // The choices container is emptied and the AdOptionsView is placed at index 0.
        choicesContainer.removeAllViews();
        choicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // to registerViewForInteraction separately.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Fall back to a Google native ad when the Facebook ad fails
        ClipOrder_Activity activity = this.activity;
        FrameLayout frameLayout = activity.frameLayout;
        AdLoader.Builder builder = new AdLoader.Builder(activity, Splash_activity.coll2);
        builder.forUnifiedNativeAd(new ClipOrderGoogleNativeAdListener(activity, activity, frameLayout));
        // ClipOrderAdListener receives the Google loader's own events, and UiHelper.loadAd is
        // given the built loader.
        UiHelper.loadAd(builder.withAdListener(new ClipOrderAdListener(activity)).build());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
