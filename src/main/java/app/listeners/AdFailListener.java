/*
 * Ignores native ad load failures: the failure callback is empty, so nothing retries and no
 * further fallback is tried.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.dordavia.Music_online_act;

public class AdFailListener extends AdListener {
    public final Music_online_act activity;
    public AdFailListener(Music_online_act activity) { this.activity = activity; }
    @Override public void onAdFailedToLoad(int i) {}
}
