package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.dordavia.Online_videoactivity;
import com.dordavia.Splash_activity;

import app.common.utils.helpers.UiHelper;

public class OnlineVideoLoadCallback implements OnCompleteListener<Void> {
    public final Online_videoactivity activity;

    public OnlineVideoLoadCallback(Online_videoactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Nothing changes unless task.isSuccessful() is true. In that case configFetched is set and the
        // "encrypted" value is stored on Splash_activity.
        if (task.isSuccessful()) {
            activity.remoteConfig.activate();
            activity.configFetched = true;
            StringBuilder sb = UiHelper.newBuilder("");
            Splash_activity.enc = UiHelper.readRemoteString(activity.remoteConfig, "encrypted", sb);
        }
    }
}
