/*
 * Turns picked file paths into editor scenes and inserts them into the clip editor's lists. Each
 * non-null path becomes a one-media scene tagged with a VideoOb built from its path; a path that
 * throws gets a toast and is skipped. When the scenes list ends up empty, a toast is shown and the
 * editor's lists are left unchanged.
 */
package app.listeners;

import com.vecore.VirtualVideo;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;
import com.dordavia.ClipEdit_Activity;
import com.dordavia.model.VideoOb;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ImportMediaTask implements Runnable {
    public final ClipEdit_Activity activity;
    public final ArrayList mediaPaths;
    public final ArrayList scenes;

    public ImportMediaTask(ClipEdit_Activity activity, ArrayList mediaPaths, ArrayList scenes) {
        this.activity = activity;
        this.mediaPaths = mediaPaths;
        this.scenes = scenes;
    }

    @Override
    public void run() {
        // Set before any import, so it stays true even when every path fails.
        activity.mediaChanged = true;
        Iterator iterator = mediaPaths.iterator();
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            if (path != null) {
                Scene scene = VirtualVideo.createScene();
                try {
                    MediaObject media = scene.addMedia(path);
                    if (media != null) {
                        media.setTag(VideoOb.of(media.getMediaPath()));
                        // A scene is kept only when addMedia returns a media object.
                        scenes.add(scene);
                    }
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                    activity.showToast(activity.getString(R.string.media_exception));
                }
            }
        }

        if (scenes.size() == 0) {
            activity.showToast(activity.getString(R.string.select_medias));
            return;
        }

        // Insert after the chosen position, or append when none is set (-1)
        for (int i = 0; i < scenes.size(); i++) {
            Scene scene = (Scene) scenes.get(i);
            int insertIndex = activity.insertPosition;
            // With insertPosition 2 and three scenes, indexes 2, 3 and 4 keep the picked order;
            // with -1 each scene goes to the current end.
            if (insertIndex != -1) {
                insertIndex += i;
            } else {
                insertIndex = activity.sceneList.size();
            }
            // Both lists receive the same insert at the same index, and the append index is read
            // from sceneList, so the two must stay the same length.
            activity.sceneAdapter.scenes.add(insertIndex, scene);
            activity.sceneList.add(insertIndex, scene);
        }

        activity.onScenesChanged();
        activity.updatePreview();
        activity.selectItem(activity.currentIndex);
    }
}
