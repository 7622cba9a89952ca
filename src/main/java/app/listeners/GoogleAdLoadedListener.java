/*
 * Fills a small native ad layout from a loaded Google Mobile Ads unified native ad and swaps it
 * into the given container. The context supplies the layout inflater, while the activity supplies
 * the background view that is restyled when an ad arrives.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dordavia.Music_online_act;
import com.valnotec.videostatusmaker.R;

import java.util.List;

public class GoogleAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Music_online_act activity;
    public final Activity context;
    public final FrameLayout adContainer;

    public GoogleAdLoadedListener(Music_online_act activity, Activity context, FrameLayout adContainer) {
        this.activity = activity;
        this.context = context;
        this.adContainer = adContainer;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        activity.adBackground.setBackgroundResource(R.drawable.ad_round22);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) context.getLayoutInflater()
                .inflate(R.layout.googlenative_small, null);

        // Each asset view is registered with the ad view before setNativeAd, so the SDK knows
        // which view shows which asset.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        // Without an icon the view is made INVISIBLE, keeping its space so the layout does not
        // shift.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        List<NativeAd.Image> images = unifiedNativeAd.getImages();
        // Only the first image is shown; with no images the image view keeps whatever the layout
        // gives it.
        if (!images.isEmpty()) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        adView.setNativeAd(unifiedNativeAd);
        // Clearing the container first means a repeat load replaces the previous ad instead of
        // stacking a second one.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
