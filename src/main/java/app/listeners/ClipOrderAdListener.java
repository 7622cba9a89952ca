/*
 * Ad listener for ClipOrder_Activity that overrides only the load-failure callback, with an empty
 * body; every other event keeps AdListener's default.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.dordavia.ClipOrder_Activity;

/**
 * Ignores load failures, so a failed fallback ad leaves the clip order screen unchanged.
 */
public class ClipOrderAdListener extends AdListener {
    public final ClipOrder_Activity activity;

    public ClipOrderAdListener(ClipOrder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
