/*
 * Native ad listener for Thank_you_act. Only the failure callback is overridden, and its body is
 * empty; every other AdListener event keeps its default behavior.
 */
package app.ui.handlers;

import com.google.android.gms.ads.AdListener;
import com.valnotec.videostatusmaker.Thank_you_act;

/**
 * Ad listener of the exit screen's native ad; a failed load leaves the slot empty.
 */
public class AdLoadListener extends AdListener {
    public final Thank_you_act activity;

    public AdLoadListener(Thank_you_act activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
