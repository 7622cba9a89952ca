/*
 * Shows a loaded Google unified native ad inside a given frame. It sets the creation screen's
 * add-layout background and inflates a small native layout. The layout's headline, image, body,
 * call-to-action and icon views are mapped onto the ad view, and the ad's text and images are
 * copied into them. The ad is then attached, and the result replaces whatever the frame held. The
 * creation activity and the plain activity are kept apart: the first gets the background change,
 * the second does the inflating.
 */
package app.creation.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valnotec.videostatusmaker.Creation.CreationActivity;
import com.valnotec.videostatusmaker.R;

import java.util.List;

public class UnifiedNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CreationActivity creationActivity;
    public final Activity activity;
    public final FrameLayout container;

    public UnifiedNativeAdLoadedListener(CreationActivity creationActivity, Activity activity, FrameLayout container) {
        this.creationActivity = creationActivity;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        creationActivity.addLayout.setBackgroundResource(R.drawable.ad_round22);
        @SuppressLint("InflateParams")
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.googlenative_small, null);
        UnifiedNativeAdView unifiedNativeAdView = adView;
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.appinstall_headline1));
        unifiedNativeAdView.setImageView(unifiedNativeAdView.findViewById(R.id.appinstall_image));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.appinstall_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.appinstall_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.appinstall_app_icon));

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        // An ad without an icon hides the icon view but keeps its space in the layout.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView())
                    .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        List<NativeAd.Image> images = unifiedNativeAd.getImages();
        // Only the first image is shown; with an empty list the image view keeps whatever the
        // layout gave it.
        if (images.size() > 0)
            ((ImageView) unifiedNativeAdView.getImageView())
                    .setImageDrawable(images.get(0).getDrawable());

        // Called only after every asset view is mapped and filled, so the ad is bound to the
        // finished views.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        // Clearing first means the frame holds only this ad view, even if it held an earlier ad or
        // other content.
        container.removeAllViews();
        container.addView(unifiedNativeAdView);
    }
}
