/*
 * Builds a thumbnail for one media item in the background, then puts the updated item back into
 * the activity's list. onBackground wraps the MediaObject in a single-scene VirtualVideo, takes a
 * snapshot at 1.0 into a bitmap the size of the media, and writes it as a PNG to a new Temp path.
 * onEnd then replaces the adapter entry and refreshes. mediaInfo.media is set even when no
 * snapshot is taken, and thumbPath only when one is.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.vecore.VirtualVideo;
import com.vecore.base.lib.utils.BitmapUtils;
import com.vecore.base.lib.utils.ThreadPoolUtils;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;
import com.dordavia.AEPreviewActivity;
import com.dordavia.model.AEMediaInfo;

import app.listeners.utils.FileNamer;

import java.io.IOException;

public class AEPreviewSnapshotTask extends ThreadPoolUtils.ThreadPoolRunnable {
    public final AEPreviewActivity activity;
    public final MediaObject mediaObject;
    public final AEMediaInfo mediaInfo;

    public AEPreviewSnapshotTask(AEPreviewActivity activity, MediaObject mediaObject, AEMediaInfo mediaInfo) {
        this.activity = activity;
        this.mediaObject = mediaObject;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public void onBackground() {
        Bitmap snap = Bitmap.createBitmap(mediaObject.getWidth(), mediaObject.getHeight(), Bitmap.Config.ARGB_8888);
        VirtualVideo video = new VirtualVideo();
        Scene scene = VirtualVideo.createScene();
        scene.addMedia(mediaObject);
        video.addScene(scene);
        mediaInfo.media = mediaObject;
        if (video.getSnapshot(activity, 1.0f, snap, true)) {
            String path = FileNamer.nextFileName("Temp", "png");
            try {
                BitmapUtils.saveBitmapToFile(snap, 100, path);
            } catch (IOException e) {
                // The path is kept even when the write fails.
            }
            mediaInfo.thumbPath = path;
        }
        // Both the video and the bitmap are released whether the snapshot succeeded or not. The
        // bitmap is recycled only after it has been saved.
        video.release();
        snap.recycle();
    }

    @Override
    public void onEnd() {
        AEPreviewActivity activity = this.activity;
        // currentIndex is read when onEnd runs, not when the task was created, so the item lands
        // at whatever index is current at that moment.
        activity.mediaAdapter.replaceItem(activity.currentIndex, mediaInfo);
        activity.refresh(true);
    }
}
