package app.listeners;

import com.dordavia.Online_videoactivity;
import com.dordavia.Splash_activity;

import app.common.utils.helpers.UiHelper;

public class OnlineVideoLoadCallback implements e.g.b.c.k.d_2<Void> {
    public final Online_videoactivity activity;

    public OnlineVideoLoadCallback(Online_videoactivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.g.b.c.k.i_2<Void> task) {
        // Nothing changes unless task.l() is true. In that case configFetched is set and the
        // "encrypted" value is stored on Splash_activity.
        if (task.l()) {
            activity.remoteConfig.a();
            activity.configFetched = true;
            StringBuilder sb = UiHelper.newBuilder("");
            Splash_activity.encryptedPlacementId = UiHelper.appendString(activity.remoteConfig, "encrypted", sb);
        }
    }
}
