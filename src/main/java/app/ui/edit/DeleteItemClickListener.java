/*
 * Click handler of the collage editor that pauses playback first and then deletes the selected
 * collage layer.
 */
package app.ui.edit;

import android.view.View;

public class DeleteItemClickListener implements View.OnClickListener {
    public final CollageEditorFragment owner;

    public DeleteItemClickListener(CollageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pausePlayback();
        owner.deleteSelectedCollage();
    }
}
