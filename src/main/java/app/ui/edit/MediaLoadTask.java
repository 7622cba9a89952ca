/*
 * Prepares a picked MediaObject as a collage overlay for MediaPanel. It places the object in a
 * half-width rectangle at a random height, trims it to the video length, and starts it at the
 * host's current position. It then stores the object in the panel's CollageInfo and sends message
 * 120 to the panel's handler. host.loading is cleared on every path.
 */
package app.ui.edit;

import android.graphics.RectF;
import android.text.TextUtils;

import com.vecore.models.AspectRatioFitMode;
import com.vecore.models.MediaObject;
import com.vecore.models.MediaType;
import com.dordavia.model.CollageInfo;
import com.dordavia.ui.SubInfo;

import app.listeners.utils.MediaUtils;

public class MediaLoadTask implements Runnable {
    public final MediaPanel host;
    public final MediaObject mediaObject;

    public MediaLoadTask(MediaPanel host, MediaObject mediaObject) {
        this.host = host;
        this.mediaObject = mediaObject;
    }

    @Override
    public void run() {
        String mediaPath = MediaUtils.getMediaPath(host.getContext(), mediaObject);
        // A disabled panel or an empty path ends the task without building a CollageInfo.
        if(!host.enabled || TextUtils.isEmpty(mediaPath)) {
            host.loading = false;
            host.collageInfo = null;
            return;
        }
        // The rectangle keeps the media's aspect ratio at width 0.5. For 16:9 media the bottom is
        // 0.5 / 1.778 = 0.28125, and the top is shifted by a random amount in [0, 0.71875).
        RectF showRect = new RectF(0.0f, 0.0f, 0.5f, 0.5f);
        float aspectRatio = (float) mediaObject.getWidth() / (mediaObject.getHeight() +0f);
        showRect.bottom = showRect.width() / aspectRatio;
        showRect.offset(0.0f, (float) ((1.0f - showRect.bottom) * Math.random()));
        mediaObject.setShowRectF(showRect);
        float totalDuration = MediaUtils.toSeconds(host.editorHost.getDuration());
        // The clip length is the smaller of the media's own length and the video's length.
        mediaObject.setTimeRange(0.0f, Math.min(mediaObject.getIntrinsicDuration(), totalDuration));
        mediaObject.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING);
        if(mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            mediaObject.setClearImageDefaultAnimation(true);
        }
        mediaObject.setTimelineRange(MediaUtils.toSeconds(host.editorHost.getPosition()), totalDuration);
        // An existing CollageInfo is reused and only its media and path are replaced.
        if(host.collageInfo == null) {
            host.collageInfo = new CollageInfo(mediaObject, mediaPath, new SubInfo(
                    MediaUtils.toMillis(mediaObject.getTimelineFrom()),
                    MediaUtils.toMillis(mediaObject.getTimelineTo()),
                    mediaObject.hashCode()));
        } else {
            host.collageInfo.media = mediaObject;
            host.collageInfo.path = mediaPath;
        }
        host.loading = false;
        // enabled is checked again; if it is now false, the result is dropped instead of being
        // posted.
        if (host.enabled) {
            host.handler.sendEmptyMessage(120);
        } else {
            host.collageInfo = null;
        }

    }
}
