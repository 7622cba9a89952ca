// Stand-in for the VECore video engine (not served by any registry). It keeps the scenes, watermark
// and trailer it is given and renders nothing: a snapshot paints a plain fill, and export writes the
// output file from its inputs (the media files' bytes in scene order, then the watermark image's
// and the trailer's), one step per file on the main looper with the ExportListener callbacks.
package com.vecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.vecore.base.lib.utils.FileUtils;
import com.vecore.listener.ExportListener;
import com.vecore.models.MediaInfo;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;
import com.vecore.models.Trailer;
import com.vecore.models.VideoConfig;
import com.vecore.models.Watermark;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VirtualVideo {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_EXPORT_CANCEL = -1;
    public static final int RESULT_CORE_ERROR_LOW_DISK = -2;
    public static final int RESULT_EXPORT_FAILED = -3;

    /** Plain fill of snapshots. */
    private static final int SNAPSHOT_COLOR = 0xFF606060;

    private final List<Scene> scenes = new ArrayList<>();
    private final List<Music> musics = new ArrayList<>();
    private final List<MediaObject> collages = new ArrayList<>();
    private Watermark watermark;
    private Trailer trailer;
    private float saturation = 1f;

    public static Scene createScene() {
        return new Scene();
    }

    /** Seconds the media file lasts, read from the file; -1 when it cannot be read. */
    public static float getMediaInfo(String path, VideoConfig config) {
        return MediaInfo.read(path).duration;
    }

    public void addScene(Scene scene) {
        scenes.add(scene);
    }

    /** A sound track laid on the video. */
    public void addMusic(Music music) {
        musics.add(music);
    }

    public List<Music> getMusics() {
        return musics;
    }

    /** A photo or video laid over the scenes in its show rect, over its timeline range. */
    public void addCollage(MediaObject media) {
        collages.add(media);
    }

    public List<MediaObject> getCollages() {
        return collages;
    }

    public void setWatermark(Watermark watermark) {
        this.watermark = watermark;
    }

    public Watermark getWatermark() {
        return watermark;
    }

    public void setTrailer(Trailer trailer) {
        this.trailer = trailer;
    }

    /** Colour saturation of the whole video: 0 grey, 1 as shot, 2 doubled. */
    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getSaturation() {
        return saturation;
    }

    /** Seconds: the scenes one after another. */
    public float getDuration() {
        float duration = 0;
        for (Scene scene : scenes) {
            duration += scene.getDuration();
        }
        return duration;
    }

    /** Hands this video to the player, which then reports prepared. */
    public void build(VirtualVideoView player) {
        MediaObject first = firstMedia();
        player.load(getDuration(), first == null ? 0 : first.getWidth(), first == null ? 0 : first.getHeight());
    }

    private MediaObject firstMedia() {
        for (Scene scene : scenes) {
            if (!scene.getAllMedia().isEmpty()) {
                return scene.getAllMedia().get(0);
            }
        }
        return null;
    }

    /** Paints a plain fill into the bitmap; true when there is media to show. */
    public boolean getSnapshot(Context context, float position, Bitmap bitmap, boolean accurate) {
        if (firstMedia() == null) {
            return false;
        }
        bitmap.eraseColor(SNAPSHOT_COLOR);
        return true;
    }

    public void export(final Context context, final String outputPath, VideoConfig config, final ExportListener listener) {
        final List<String> inputs = new ArrayList<>();
        for (Scene scene : scenes) {
            for (MediaObject media : scene.getAllMedia()) {
                inputs.add(media.getMediaPath());
            }
        }
        // The overlay image is loaded like any input (a text watermark draws its image on this call).
        String overlay = watermark == null ? null : watermark.getPath();
        if (overlay != null && FileUtils.isExist(context, overlay)) {
            inputs.add(overlay);
        }
        if (trailer != null) {
            inputs.add(trailer.getPath());
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final File out = new File(outputPath);
        handler.post(new Runnable() {
            int step = 0;

            @Override
            public void run() {
                if (step == 0) {
                    listener.onExportStart();
                    if (inputs.isEmpty()) {
                        listener.onExportEnd(RESULT_EXPORT_FAILED);
                        return;
                    }
                    File dir = out.getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    out.delete();
                }
                int result = append(context, inputs.get(step), out);
                step++;
                if (result == RESULT_SUCCESS && !listener.onExporting(step, inputs.size())) {
                    result = RESULT_EXPORT_CANCEL;
                }
                if (result != RESULT_SUCCESS) {
                    out.delete();
                    listener.onExportEnd(result);
                } else if (step == inputs.size()) {
                    listener.onExportEnd(RESULT_SUCCESS);
                } else {
                    handler.post(this);
                }
            }
        });
    }

    private static int append(Context context, String input, File out) {
        File in = new File(input);
        try (InputStream is = input.startsWith(FileUtils.ASSET) ? context.getAssets().open(input.substring(FileUtils.ASSET.length()))
                : new FileInputStream(in); OutputStream os = new FileOutputStream(out, true)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return RESULT_SUCCESS;
        } catch (IOException e) {
            File dir = out.getAbsoluteFile().getParentFile();
            return dir != null && dir.getUsableSpace() < in.length() ? RESULT_CORE_ERROR_LOW_DISK : RESULT_EXPORT_FAILED;
        }
    }

    public void release() {
        scenes.clear();
        musics.clear();
        collages.clear();
        watermark = null;
        trailer = null;
    }
}
