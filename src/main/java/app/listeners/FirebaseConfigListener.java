package app.listeners;

import android.os.Bundle;

import app.core.util.helper.UiHelper;
import app.listeners.utils.FileNamer;
import app.ui.handlers.AdManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordavia.Splash_activity;
import com.valnotec.videostatusmaker.AppImpl;

/**
 * Completion callback for the remote-config fetch started by Splash_activity; it copies ad
 * settings and URLs into Splash_activity's static fields.
 */
public class FirebaseConfigListener implements e.g.b.c.k.d_2<Void> {
    public final Splash_activity splashActivity;

    public FirebaseConfigListener(Splash_activity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void a(e.g.b.c.k.i_2<Void> task) {
        // The first branch logs the SUCCESS event and reads every value; the other branch only
        // logs FAILED, so the static fields keep whatever they held before.
        if (task.l()) {
            splashActivity.w = FirebaseAnalytics.getInstance(splashActivity);
            Bundle bundle = new Bundle();
            splashActivity.w.a("video_maker_FIREBASECONFIG_SUCCESS", bundle);

            splashActivity.y.a();
            Splash_activity.f0 = true; splashActivity.z = true;

            Splash_activity.K = UiHelper.appendConfigValue(splashActivity.y, "google_intrestial1_v2", UiHelper.newBuilder(""));
            Splash_activity.L = UiHelper.appendConfigValue(splashActivity.y, "google_intrestial2_v2", UiHelper.newBuilder(""));

            Splash_activity.M = UiHelper.appendConfigValue(splashActivity.y, "firebase_inter_v2", UiHelper.newBuilder(""));
            splashActivity.y.d("firebase_inter_v2");
            // String.matches needs the whole value to match, so only the exact lowercase "yes"
            // loads the ad; "Yes" or "yes " does not.
            if (Splash_activity.M.matches("yes")) {
                AdManager.loadInterstitial(splashActivity);
            }

            Splash_activity.N = UiHelper.appendConfigValue(splashActivity.y, "firebase_2ed_inter_v2", UiHelper.newBuilder(""));
            splashActivity.y.d("firebase_2ed_inter_v2");
            // Same exact "yes" rule, here for the second interstitial.
            if (Splash_activity.N.matches("yes")) {
                FileNamer.loadSecondInterstitial(splashActivity);
            }

            Splash_activity.F = UiHelper.appendConfigValue(splashActivity.y, "google_home_native", UiHelper.newBuilder(""));
            Splash_activity.G = UiHelper.appendConfigValue(splashActivity.y, "google_small_native", UiHelper.newBuilder(""));
            Splash_activity.H = UiHelper.appendConfigValue(splashActivity.y, "AppOpen_Ad", UiHelper.newBuilder(""));
            Splash_activity.J = UiHelper.appendConfigValue(splashActivity.y, "Rewarded_Interstitial", UiHelper.newBuilder(""));
            Splash_activity.I = UiHelper.appendConfigValue(splashActivity.y, "Google_banner", UiHelper.newBuilder(""));
            Splash_activity.P = UiHelper.appendConfigValue(splashActivity.y, "FB_Native_Banner", UiHelper.newBuilder(""));
            Splash_activity.O = UiHelper.appendConfigValue(splashActivity.y, "FB_Inter", UiHelper.newBuilder(""));
            Splash_activity.Q = UiHelper.appendConfigValue(splashActivity.y, "fb_banner", UiHelper.newBuilder(""));

            splashActivity.y.d("google_intrestial1_v2");
            splashActivity.y.d("google_intrestial2_v2");
            splashActivity.y.d("google_home_native");
            splashActivity.y.d("google_small_native");
            splashActivity.y.d("AppOpen_Ad");
            splashActivity.y.d("Rewarded_Interstitial");
            splashActivity.y.d("Google_banner");
            splashActivity.y.d("FB_Native_Banner");
            splashActivity.y.d("FB_Inter");
            splashActivity.y.d("fb_banner");

            AppImpl.audioUrl = UiHelper.appendConfigValue(splashActivity.y, "audio_url", new StringBuilder().append(""));
            splashActivity.y.d("audio_url");

            // S is replaced and stored under "encrypt" only while it still equals the placeholder
            // text, so a later callback leaves an already set value alone.
            if (Splash_activity.S.equals("YOUR_PLACEMENT_ID")) {
                Splash_activity.S = UiHelper.appendConfigValue(splashActivity.y, "encrypted", UiHelper.newBuilder(""));
                FileNamer.putEncrypted(splashActivity, "encrypt", Splash_activity.S);
            }

            // The remote value goes into W and is stored only when it differs from the saved
            // "vi_url"; when they match, W is not assigned here.
            if (!UiHelper.appendConfigValue(splashActivity.y, "video_url", UiHelper.newBuilder("")).equals(FileNamer.getVideoUrl(splashActivity, "vi_url"))) {
                Splash_activity.W = UiHelper.appendConfigValue(splashActivity.y, "video_url", UiHelper.newBuilder(""));
                FileNamer.putVideoUrl(splashActivity, "vi_url", Splash_activity.W);
            }

            // Same compare-then-store rule as video_url, here for Z and the saved "video_search"
            // value.
            if (!UiHelper.appendConfigValue(splashActivity.y, "video_urlvideo_search", UiHelper.newBuilder("")).equals(FileNamer.getVideoSearch(splashActivity, "video_search"))) {
                Splash_activity.Z = UiHelper.appendConfigValue(splashActivity.y, "video_urlvideo_search", UiHelper.newBuilder(""));
                FileNamer.putVideoSearch(splashActivity, "video_search", Splash_activity.Z);
            }
            String searchUrl = Splash_activity.Z;

            // The token and category values below follow the same rule for X and Y.
            if (!UiHelper.appendConfigValue(splashActivity.y, "video_url_token", UiHelper.newBuilder("")).equals(FileNamer.getVideoUrlToken(splashActivity, "video_url_token"))) {
                Splash_activity.X = UiHelper.appendConfigValue(splashActivity.y, "video_url_token", UiHelper.newBuilder(""));
                FileNamer.putVideoUrlToken(splashActivity, "video_url_token", Splash_activity.X);
            }

            if (!UiHelper.appendConfigValue(splashActivity.y, "video_url_cat", UiHelper.newBuilder("")).equals(FileNamer.getVideoUrlCategory(splashActivity, "video_url_cat"))) {
                Splash_activity.Y = UiHelper.appendConfigValue(splashActivity.y, "video_url_cat", UiHelper.newBuilder(""));
                FileNamer.putVideoUrlCategory(splashActivity, "video_url_cat", Splash_activity.Y);
            }

            Splash_activity.U = splashActivity.y.d("versionCode");
            Splash_activity.V = splashActivity.y.d("isupdate_dialog");
            String type = Splash_activity.U;

        } else {
            splashActivity.w = FirebaseAnalytics.getInstance(splashActivity);
            Bundle bundle = new Bundle();
            splashActivity.w.a("video_maker_FIREBASECONFIG_FAILED", bundle);
        }
    }
}
