/*
 * Shows a small native banner ad from the Facebook Audience Network SDK on the music screen and,
 * when that ad fails, falls back to a Google native ad in a different container. The success path
 * inflates the layout, fills the text and the ad choices control, then registers the views. The
 * failure path hands off to GoogleAdLoadedListener and AdFailListener, so a second failure ends
 * quietly.
 */
package app.listeners;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.utils.helpers.UiHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.dordavia.Music_online_act;
import com.dordavia.Splash_activity;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

public class MusicAdListener implements NativeAdListener {
    public final Music_online_act activity;
    public final NativeBannerAd nativeAd;

    public MusicAdListener(Music_online_act activity, NativeBannerAd nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override public void onMediaDownloaded(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad) {
        activity.adBackground.setBackgroundResource(R.drawable.ads_bg);
        // Unregistering first drops any views bound by an earlier load before this layout is
        // registered.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without attaching, so the parent's layout params apply, and then added by hand.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fbnative_small, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdLayout);
        // The choices container is emptied so only one options view sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // With no call to action the button turns INVISIBLE, keeping its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button are clickable; the icon view is passed separately as the
        // ad's icon.
        nativeAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Fall back to a Google native ad
        FrameLayout adContainer = activity.adContainer;
        Activity context = activity;
        // coll2, a static field on the splash activity, supplies the ad unit id.
        AdLoader.Builder builder = new AdLoader.Builder(context, Splash_activity.coll2);
        builder.forUnifiedNativeAd(new GoogleAdLoadedListener(activity, context, adContainer));
        UiHelper.loadAd(builder.withAdListener(new AdFailListener(activity)).build());
    }
}
