/*
 * Google ad listener for the fallback native ad request; it keeps the creation activity, and its
 * load-failure callback does nothing.
 */
package app.creation.ads;

import com.google.android.gms.ads.AdListener;
import com.valnotec.videostatusmaker.Creation.CreationActivity;

public class AdLoadFailureListener extends AdListener {

    public final CreationActivity activity;

    public AdLoadFailureListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
