/*
 * Runs when the remote config fetch task completes. On success it logs a success event, activates
 * the fetched values and sets firebaseLogged and fullmode. It then copies a series of remote
 * strings into static fields of Splash_activity, and starts the first or second interstitial load
 * when the matching flag equals "yes". The enc, video, search, token and category values are also
 * saved through FileNamer: enc only while it still holds the placeholder, the others only when the
 * saved copy differs. On failure only the analytics instance is set and a failure event is logged.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.os.Bundle;

import app.common.utils.helpers.UiHelper;
import app.listeners.utils.FileNamer;
import app.ui.handlers.AdManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordavia.Splash_activity;
import com.valnotec.videostatusmaker.AppImpl;

public class FirebaseConfigListener implements OnCompleteListener<Void> {
    public final Splash_activity splashActivity;

    public FirebaseConfigListener(Splash_activity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            splashActivity.com = FirebaseAnalytics.getInstance(splashActivity);
            Bundle bundle = new Bundle();
            splashActivity.com.logEvent("video_maker_FIREBASECONFIG_SUCCESS", bundle);

            splashActivity.mFirebaseRemoteConfig.activate();
            // Both flags are set only on the success path.
            Splash_activity.firebaseLogged = true; splashActivity.fullmode = true;

            Splash_activity.interstitialAdUnitId = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "google_intrestial1_v2", UiHelper.newBuilder(""));
            Splash_activity.adgoingon = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "google_intrestial2_v2", UiHelper.newBuilder(""));

            Splash_activity.adshome = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "firebase_inter_v2", UiHelper.newBuilder(""));
            splashActivity.mFirebaseRemoteConfig.getString("firebase_inter_v2");
            // matches is a whole-string regex match, so only exactly "yes" starts the load, and
            // the load runs after adshome has been stored.
            if (Splash_activity.adshome.matches("yes")) {
                AdManager.loadInterstitial(splashActivity);
            }

            Splash_activity.adsgoingon = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "firebase_2ed_inter_v2", UiHelper.newBuilder(""));
            splashActivity.mFirebaseRemoteConfig.getString("firebase_2ed_inter_v2");
            // Same whole-string check, this time starting the second interstitial through
            // FileNamer.
            if (Splash_activity.adsgoingon.matches("yes")) {
                FileNamer.loadSecondInterstitial(splashActivity);
            }

            // Unit ids for native, app open, rewarded, banner and other ad formats are stored in
            // static fields for other screens to read.
            Splash_activity.homefirstnativeid = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "google_home_native", UiHelper.newBuilder(""));
            Splash_activity.coll2 = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "google_small_native", UiHelper.newBuilder(""));
            Splash_activity.homesecondnativeid_app_open = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "AppOpen_Ad", UiHelper.newBuilder(""));
            Splash_activity.firebaseAppid = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "Rewarded_Interstitial", UiHelper.newBuilder(""));
            Splash_activity.banner = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "Google_banner", UiHelper.newBuilder(""));
            Splash_activity.adsnative2 = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "FB_Native_Banner", UiHelper.newBuilder(""));
            Splash_activity.adsnative1 = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "FB_Inter", UiHelper.newBuilder(""));
            Splash_activity.adsnative3 = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "fb_banner", UiHelper.newBuilder(""));

            splashActivity.mFirebaseRemoteConfig.getString("google_intrestial1_v2");
            splashActivity.mFirebaseRemoteConfig.getString("google_intrestial2_v2");
            splashActivity.mFirebaseRemoteConfig.getString("google_home_native");
            splashActivity.mFirebaseRemoteConfig.getString("google_small_native");
            splashActivity.mFirebaseRemoteConfig.getString("AppOpen_Ad");
            splashActivity.mFirebaseRemoteConfig.getString("Rewarded_Interstitial");
            splashActivity.mFirebaseRemoteConfig.getString("Google_banner");
            splashActivity.mFirebaseRemoteConfig.getString("FB_Native_Banner");
            splashActivity.mFirebaseRemoteConfig.getString("FB_Inter");
            splashActivity.mFirebaseRemoteConfig.getString("fb_banner");

            // This value goes into AppImpl rather than Splash_activity.
            AppImpl.audioUrl = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "audio_url", new StringBuilder().append(""));
            splashActivity.mFirebaseRemoteConfig.getString("audio_url");

            // enc is replaced and stored under "encrypt" only while it still equals the placeholder
            // text, so a later callback leaves an already set value alone.
            if (Splash_activity.enc.equals("YOUR_PLACEMENT_ID")) {
                Splash_activity.enc = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "encrypted", UiHelper.newBuilder(""));
                FileNamer.putEncryptPref(splashActivity, "encrypt", Splash_activity.enc);
            }

            // The remote value goes into vi_url and is stored only when it differs from the saved
            // "vi_url"; when they match, vi_url is not assigned here.
            if (!UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "video_url", UiHelper.newBuilder("")).equals(FileNamer.loadVideoUrl(splashActivity, "vi_url"))) {
                Splash_activity.vi_url = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "video_url", UiHelper.newBuilder(""));
                FileNamer.saveVideoUrl(splashActivity, "vi_url", Splash_activity.vi_url);
            }

            // Same compare-then-store rule as video_url, here for maidsearchurl and the saved
            // "video_search" value.
            if (!UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "video_urlvideo_search", UiHelper.newBuilder("")).equals(FileNamer.loadVideoSearch(splashActivity, "video_search"))) {
                Splash_activity.maidsearchurl = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "video_urlvideo_search", UiHelper.newBuilder(""));
                FileNamer.saveVideoSearch(splashActivity, "video_search", Splash_activity.maidsearchurl);
            }

            // The token and category values below follow the same rule for as_videos_url_token and
            // video_url_cat.
            if (!UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "video_url_token", UiHelper.newBuilder("")).equals(FileNamer.loadVideoUrlToken(splashActivity, "video_url_token"))) {
                Splash_activity.as_videos_url_token = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "video_url_token", UiHelper.newBuilder(""));
                FileNamer.saveVideoUrlToken(splashActivity, "video_url_token", Splash_activity.as_videos_url_token);
            }

            if (!UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "video_url_cat", UiHelper.newBuilder("")).equals(FileNamer.loadVideoCatUrl(splashActivity, "video_url_cat"))) {
                Splash_activity.video_url_cat = UiHelper.readRemoteString(splashActivity.mFirebaseRemoteConfig, "video_url_cat", UiHelper.newBuilder(""));
                FileNamer.saveVideoCatUrl(splashActivity, "video_url_cat", Splash_activity.video_url_cat);
            }

            // These two values are read directly with getString rather than through
            // readRemoteString, and are assigned on every success.
            Splash_activity.datanotfound = splashActivity.mFirebaseRemoteConfig.getString("versionCode");
            Splash_activity.adsOnoOff = splashActivity.mFirebaseRemoteConfig.getString("isupdate_dialog");
        } else {
            // The failure path logs its own event and leaves every remote value field unchanged.
            splashActivity.com = FirebaseAnalytics.getInstance(splashActivity);
            Bundle bundle = new Bundle();
            splashActivity.com.logEvent("video_maker_FIREBASECONFIG_FAILED", bundle);
        }
    }
}
