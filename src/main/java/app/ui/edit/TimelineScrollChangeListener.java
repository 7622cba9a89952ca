/*
 * One listener type serves both panels. The constructor used leaves exactly one fragment field
 * non-null, and onScrollChange branches on which one it is.
 */
package app.ui.edit;

import android.view.View;

import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;
import com.valnotec.videostatusmaker.R;

/**
 * A scroll of the timeline by the user pauses playback, so the player does not move the timeline
 * under the finger. Serves the voice-over and the collage panel.
 */
public class TimelineScrollChangeListener implements View.OnScrollChangeListener {
    public final AudioEditFragment audioFragment;
    public final CollageEditorFragment collageFragment;

    public TimelineScrollChangeListener(AudioEditFragment fragment) {
        this.audioFragment = fragment;
        this.collageFragment = null;
    }

    public TimelineScrollChangeListener(CollageEditorFragment fragment) {
        this.audioFragment = null;
        this.collageFragment = fragment;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Requires v to be a TimelineHorizontalScrollView. Scrolls with appScroll set return here;
        // only the other scrolls may pause playback.
        if (((TimelineHorizontalScrollView) v).appScroll) {
            return;
        }
        if (audioFragment != null) {
            // A scroll during a take never pauses, so recording goes on. This branch pauses the
            // host and resets the icon itself, while the collage branch leaves both to
            // pausePlayback.
            if (!audioFragment.recording && audioFragment.editorHost.isPlaying()) {
                audioFragment.editorHost.pause();
                audioFragment.playButton.setImageResource(R.drawable.edit_music_play);
            }
        } else if (collageFragment.mHost.isPlaying()) {
            collageFragment.pausePlayback();
        }
    }
}
