/*
 * Animation listener for the splash: start and repeat are ignored, and the end starts
 * Main_activity, then finishes the splash so back does not return to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.animation.Animation;

import com.dordavia.Splash_activity;
import com.valnotec.videostatusmaker.Main_activity;

/**
 * When the splash logo animation ends, opens the home screen and closes the splash.
 */
public class SplashAnimationListener implements Animation.AnimationListener {
    public final Splash_activity activity;

    public SplashAnimationListener(Splash_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.startActivity(new Intent(activity, Main_activity.class));
        activity.finish();
    }
}
