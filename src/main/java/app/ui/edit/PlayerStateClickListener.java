/*
 * Play toggle of the collage editor. Pausing goes through the owner's pausePlayback. Playing calls
 * the host directly and sets the pause icon here.
 */
package app.ui.edit;

import android.view.View;

import com.valnotec.videostatusmaker.R;

public class PlayerStateClickListener implements View.OnClickListener {
    public final CollageEditorFragment owner;

    public PlayerStateClickListener(CollageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.mHost.isPlaying()) {
            owner.pausePlayback();
        } else {
            owner.mHost.play();
            owner.ivPlayerState.setImageResource(R.drawable.ic_pause);
        }
    }
}
