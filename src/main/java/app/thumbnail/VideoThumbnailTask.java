/*
 * Renders a thumbnail for one video and writes it over the file the media store keeps as that
 * video's thumbnail. The media store id comes from the URI's last path segment. A vecore
 * VirtualVideo, holding a single scene with the video at path, takes a snapshot into a bitmap half
 * the given width and height. That bitmap is saved at quality 100 to the thumbnail path the media
 * store lists for the id. If the video can't be opened, it returns without saving.
 */
package app.thumbnail;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.vecore.VirtualVideo;
import com.vecore.base.lib.utils.BitmapUtils;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;

public class VideoThumbnailTask implements Runnable {

    public final Context context;
    public final Uri uri;
    public final String path;
    public final int width;
    public final int height;

    public VideoThumbnailTask(Context con, Uri uri,String path,int width,int height) {
        this.context = con;
        this.uri = uri;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        String id = uri.getPath();
        // For example, a URI path ending in /video/media/42 gives id 42; Long.parseLong below
        // throws if the last segment is not a number.
        id = id.substring(id.lastIndexOf("/") + 1, id.length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Asks the system for its thumbnail of this video; the bitmap itself is not used
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                context.getContentResolver(), Long.parseLong(id),
                MediaStore.Video.Thumbnails.MINI_KIND, options);
        if (bitmap != null) {
            bitmap.recycle();
        }

        VirtualVideo videoEditor = new VirtualVideo();
        try {
            Scene scene = VirtualVideo.createScene();
            MediaObject mediaObject = null;
            try {
                mediaObject = new MediaObject(path);
            } catch (InvalidArgumentException e) {
                // An unreadable video gets no rendered thumbnail.
                e.printStackTrace();
                return;
            }
            scene.addMedia(mediaObject);
            videoEditor.addScene(scene);
            // Half the requested size in each dimension, e.g. 640 by 480 gives 320 by 240; a width
            // or height under 2 becomes 0, and createBitmap throws.
            bitmap = Bitmap.createBitmap(width/2,height/2, Bitmap.Config.ARGB_8888);
            // A false result from getSnapshot skips the save, and the bitmap and editor are still
            // freed in the finally block.
            if (videoEditor.getSnapshot(context,0.2f,bitmap,false)) {
                // Overwrites the stored thumbnail file with the snapshot
                Cursor thumbCursor = context.getContentResolver().query(
                        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                        new String[]{id}, null);
                if (thumbCursor!=null) {
                    if (thumbCursor.moveToFirst()) {
                        // Only the first matching row is used if the media store holds more than
                        // one thumbnail for the id.
                        String thumbPath = thumbCursor.getString(thumbCursor
                                .getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        try {
                            // A failed save is only printed; the cursor is still closed below.
                            BitmapUtils.saveBitmapToFile(bitmap,100,thumbPath);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    thumbCursor.close();
                }

            }
        } finally {
            // Runs on every path, a failed snapshot or a throw included, so the bitmap and the
            // editor are always freed.
            if (bitmap != null) {
                bitmap.recycle();
            }
            videoEditor.release();
        }
    }
}
