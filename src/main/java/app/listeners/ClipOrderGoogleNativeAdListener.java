/*
 * Renders a loaded Google unified native ad into the clip-order screen's frame. It inflates the
 * small Google native layout, registers the headline, image, body, call-to-action and icon views
 * with the UnifiedNativeAdView, and fills them from the ad. It then binds the ad and makes that
 * view the frame's only child. ClipOrderFbAdListener creates it as the fallback when the Facebook
 * ad fails.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dordavia.ClipOrder_Activity;
import com.valnotec.videostatusmaker.R;

import java.util.List;

public class ClipOrderGoogleNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ClipOrder_Activity activity;
    public final Activity hostActivity;
    public final FrameLayout frameLayout;

    public ClipOrderGoogleNativeAdListener(ClipOrder_Activity activity, Activity hostActivity, FrameLayout frameLayout) {
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The add layout gets the Google ad background, replacing the Facebook style.
        activity.addLayout.setBackgroundResource(R.drawable.ad_round22);
        // The layout is inflated with no parent. It is attached only at the end, after every field
        // is filled.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) hostActivity.getLayoutInflater().inflate(R.layout.googlenative_small, null);
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // Without an icon, the icon view is made INVISIBLE (4) so it keeps its space. Otherwise it
        // shows the drawable and is set VISIBLE (0).
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(4);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(0);
        }
        List<NativeAd.Image> list = unifiedNativeAd.getImages();
        // Only the first image is used. With an empty list, the image view keeps whatever the
        // layout gives it.
        if (list.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(list.get(0).getDrawable());
        }
        // setNativeAd runs after the asset views are registered and filled. The frame is then
        // cleared, so repeated loads leave a single ad view.
        adView.setNativeAd(unifiedNativeAd);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
