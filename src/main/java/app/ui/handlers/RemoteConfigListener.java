package app.ui.handlers;

import com.dordavia.Splash_activity;
import com.valnotec.videostatusmaker.AppImpl;
import com.valnotec.videostatusmaker.Main_activity;

import app.common.util.helpers.UiHelper;
import app.listeners.prefs.FileNamer;

/**
 * Completion callback for the remote config fetch that copies values into Splash_activity statics
 * and prefs.
 */
public class RemoteConfigListener implements e.g.b.c.k.d_2<Void> {
    public final Main_activity activity;
    
    public RemoteConfigListener(Main_activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(e.g.b.c.k.i_2<Void> task) {
        // Only a successful task is handled. On failure every static and pref keeps its previous
        // value.
        if (task.l()) {
            activity.remoteConfig.a();
            activity.configLoaded = true;
            activity.isFetching = true;
            if (1 == 1) {
                AppImpl.audioUrl = UiHelper.readRemoteString(activity.remoteConfig, "audio_url", new StringBuilder(""));
                // Overwritten and persisted under "encrypt" only while it still equals the literal
                // "YOUR_PLACEMENT_ID", so later fetches leave a replaced value alone.
                if (Splash_activity.encryptedPlacementId.equals("YOUR_PLACEMENT_ID")) {
                    FileNamer.putEncryptPref(activity, "encrypt", Splash_activity.encryptedPlacementId = UiHelper.readRemoteString(activity.remoteConfig, "encrypted", new StringBuilder("")));
                }
                // Each URL is assigned and stored only when the remote value differs from the
                // stored pref. When they are equal, the static field is not touched here.
                if (!UiHelper.readRemoteString(activity.remoteConfig, "video_url", new StringBuilder("")).equals(FileNamer.getPref(activity, "vi_url"))) {
                    FileNamer.putPref(activity, "vi_url", Splash_activity.videoMakerUrl = UiHelper.readRemoteString(activity.remoteConfig, "video_url", new StringBuilder("")));
                }
                // The remote key and the pref key differ here: the value is read from one and
                // stored under the other.
                if (!UiHelper.readRemoteString(activity.remoteConfig, "video_urlvideo_search", new StringBuilder("")).equals(FileNamer.getSearchPref(activity, "video_search"))) {
                    FileNamer.putSearchPref(activity, "video_search", Splash_activity.videoSearchUrl = UiHelper.readRemoteString(activity.remoteConfig, "video_urlvideo_search", new StringBuilder("")));
                }
                if (!UiHelper.readRemoteString(activity.remoteConfig, "video_url_token", new StringBuilder("")).equals(FileNamer.getTokenPref(activity, "video_url_token"))) {
                    FileNamer.putTokenPref(activity, "video_url_token", Splash_activity.videoUrlToken = UiHelper.readRemoteString(activity.remoteConfig, "video_url_token", new StringBuilder("")));
                }
                if (!UiHelper.readRemoteString(activity.remoteConfig, "video_url_cat", new StringBuilder("")).equals(FileNamer.getCatPref(activity, "video_url_cat"))) {
                    FileNamer.putCatPref(activity, "video_url_cat", Splash_activity.videoCatListUrl = UiHelper.readRemoteString(activity.remoteConfig, "video_url_cat", new StringBuilder("")));
                }
                // From here on, values are reassigned on every successful fetch and are not
                // persisted. Field names do not match remote keys one-to-one (e.g.
                // "Rewarded_Interstitial" goes to adMobAppId), so the key string is what binds
                // each value.
                Splash_activity.emptyUrl = activity.remoteConfig.d("versionCode");
                Splash_activity.flagThree = activity.remoteConfig.d("isupdate_dialog");
                Splash_activity.nativeAdUnitId2 = UiHelper.readRemoteString(activity.remoteConfig, "google_home_native", new StringBuilder(""));
                Splash_activity.nativeAdUnitId1 = UiHelper.readRemoteString(activity.remoteConfig, "google_small_native", new StringBuilder(""));
                Splash_activity.interstitialAdUnitId4 = UiHelper.readRemoteString(activity.remoteConfig, "google_intrestial1_v2", new StringBuilder(""));
                Splash_activity.interstitialAdUnitId5 = UiHelper.readRemoteString(activity.remoteConfig, "google_intrestial2_v2", new StringBuilder(""));
                Splash_activity.appOpenAdUnitId = UiHelper.readRemoteString(activity.remoteConfig, "AppOpen_Ad", new StringBuilder(""));
                Splash_activity.adMobAppId = UiHelper.readRemoteString(activity.remoteConfig, "Rewarded_Interstitial", new StringBuilder(""));
                Splash_activity.bannerAdUnitId = UiHelper.readRemoteString(activity.remoteConfig, "Google_banner", new StringBuilder(""));
                Splash_activity.carouselPlacementIdB = UiHelper.readRemoteString(activity.remoteConfig, "FB_Native_Banner", new StringBuilder(""));
                Splash_activity.carouselPlacementIdA = UiHelper.readRemoteString(activity.remoteConfig, "FB_Inter", new StringBuilder(""));
                Splash_activity.carouselPlacementIdC = UiHelper.readRemoteString(activity.remoteConfig, "fb_banner", new StringBuilder(""));
            }
        }
    }
}
