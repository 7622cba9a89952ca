/*
 * Ad listener for the preview screen's Google fallback ad. It ignores a failed load, and every
 * other event keeps AdListener's default.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.dordavia.VideoPreviewActivity;

public class VideoPreviewAdListener extends AdListener {
    public final VideoPreviewActivity activity;

    public VideoPreviewAdListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errCode) {
    }
}
