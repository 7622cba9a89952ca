/*
 * Runs when a remote config fetch completes; a failed fetch changes nothing. On success it
 * activates the fetched values, sets the activity's configLoaded and isFetching flags, and copies
 * values into static fields of AppImpl and Splash_activity. Four values are also saved through
 * FileNamer, but only when the fetched string differs from the one stored under the same key. The
 * "encrypted" value is read and saved only while Splash_activity.enc still equals
 * "YOUR_PLACEMENT_ID".
 */
package app.ui.handlers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.dordavia.Splash_activity;
import com.valnotec.videostatusmaker.AppImpl;
import com.valnotec.videostatusmaker.Main_activity;

import app.common.utils.helpers.UiHelper;
import app.listeners.utils.FileNamer;

public class RemoteConfigListener implements OnCompleteListener<Void> {
    public final Main_activity activity;
    
    public RemoteConfigListener(Main_activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // activate() makes the fetched values the ones returned by the reads below; without it
            // they would still return the previously active set.
            activity.remoteConfig.activate();
            activity.configLoaded = true;
            activity.isFetching = true;
            if (1 == 1) {
                AppImpl.audioUrl = UiHelper.readRemoteString(activity.remoteConfig, "audio_url", new StringBuilder(""));
                if (Splash_activity.enc.equals("YOUR_PLACEMENT_ID")) {
                    // The assignment inside the call sets Splash_activity.enc and saves the same
                    // string under "encrypt". After one successful fetch this branch is skipped
                    // for the rest of the process, unless the remote value is itself
                    // "YOUR_PLACEMENT_ID".
                    FileNamer.putEncryptPref(activity, "encrypt", Splash_activity.enc = UiHelper.readRemoteString(activity.remoteConfig, "encrypted", new StringBuilder("")));
                }
                // Stored and remote values are compared under the same key they are saved with.
                // For stored "a": a remote "a" writes nothing and leaves Splash_activity.vi_url as
                // it was, while a remote "b" sets both the preference and vi_url to "b".
                if (!UiHelper.readRemoteString(activity.remoteConfig, "video_url", new StringBuilder("")).equals(FileNamer.loadVideoUrl(activity, "vi_url"))) {
                    FileNamer.saveVideoUrl(activity, "vi_url", Splash_activity.vi_url = UiHelper.readRemoteString(activity.remoteConfig, "video_url", new StringBuilder("")));
                }
                if (!UiHelper.readRemoteString(activity.remoteConfig, "video_urlvideo_search", new StringBuilder("")).equals(FileNamer.loadVideoSearch(activity, "video_search"))) {
                    // The remote key "video_urlvideo_search" differs from the preference key
                    // "video_search"; the value lands in Splash_activity.maidsearchurl.
                    FileNamer.saveVideoSearch(activity, "video_search", Splash_activity.maidsearchurl = UiHelper.readRemoteString(activity.remoteConfig, "video_urlvideo_search", new StringBuilder("")));
                }
                if (!UiHelper.readRemoteString(activity.remoteConfig, "video_url_token", new StringBuilder("")).equals(FileNamer.loadVideoUrlToken(activity, "video_url_token"))) {
                    // Same compare-then-save step; the remote key and the preference key are both
                    // "video_url_token".
                    FileNamer.saveVideoUrlToken(activity, "video_url_token", Splash_activity.as_videos_url_token = UiHelper.readRemoteString(activity.remoteConfig, "video_url_token", new StringBuilder("")));
                }
                if (!UiHelper.readRemoteString(activity.remoteConfig, "video_url_cat", new StringBuilder("")).equals(FileNamer.loadVideoCatUrl(activity, "video_url_cat"))) {
                    // Same step for "video_url_cat", which CategoryLoader later uses as the base
                    // address of its category request.
                    FileNamer.saveVideoCatUrl(activity, "video_url_cat", Splash_activity.video_url_cat = UiHelper.readRemoteString(activity.remoteConfig, "video_url_cat", new StringBuilder("")));
                }
                // From here on, values are reassigned on every successful fetch and are not
                // persisted. Field names do not match remote keys one-to-one (e.g.
                // "Rewarded_Interstitial" goes to firebaseAppid), so the key string is what binds
                // each value.
                Splash_activity.datanotfound = activity.remoteConfig.getString("versionCode");
                // Like the line above, this calls getString directly instead of going through
                // readRemoteString.
                Splash_activity.adsOnoOff = activity.remoteConfig.getString("isupdate_dialog");
                Splash_activity.homefirstnativeid = UiHelper.readRemoteString(activity.remoteConfig, "google_home_native", new StringBuilder(""));
                Splash_activity.coll2 = UiHelper.readRemoteString(activity.remoteConfig, "google_small_native", new StringBuilder(""));
                // AdManager.loadInterstitial passes this value to setAdUnitId, so a new unit id
                // only affects ads loaded after this point.
                Splash_activity.interstitialAdUnitId = UiHelper.readRemoteString(activity.remoteConfig, "google_intrestial1_v2", new StringBuilder(""));
                Splash_activity.adgoingon = UiHelper.readRemoteString(activity.remoteConfig, "google_intrestial2_v2", new StringBuilder(""));
                Splash_activity.homesecondnativeid_app_open = UiHelper.readRemoteString(activity.remoteConfig, "AppOpen_Ad", new StringBuilder(""));
                Splash_activity.firebaseAppid = UiHelper.readRemoteString(activity.remoteConfig, "Rewarded_Interstitial", new StringBuilder(""));
                Splash_activity.banner = UiHelper.readRemoteString(activity.remoteConfig, "Google_banner", new StringBuilder(""));
                Splash_activity.adsnative2 = UiHelper.readRemoteString(activity.remoteConfig, "FB_Native_Banner", new StringBuilder(""));
                Splash_activity.adsnative1 = UiHelper.readRemoteString(activity.remoteConfig, "FB_Inter", new StringBuilder(""));
                Splash_activity.adsnative3 = UiHelper.readRemoteString(activity.remoteConfig, "fb_banner", new StringBuilder(""));
            }
        }
    }
}
