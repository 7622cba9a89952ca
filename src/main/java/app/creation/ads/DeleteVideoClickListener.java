/*
 * Click handler for a video row's delete button. It asks for confirmation in a two-button dialog.
 * On Yes it removes the file at the bound position from disk and from the adapter's path list,
 * then refreshes the affected rows; No only dismisses the dialog.
 */
package app.creation.ads;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.listeners.utils.DialogUtils;

import java.io.File;

public class DeleteVideoClickListener implements View.OnClickListener {
    public final VideoListAdapter holder;
    /**
     * Adapter index captured when the row was bound, used both to find the file and to remove its
     * entry from the list.
     */
    public final int position;

    public DeleteVideoClickListener(VideoListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.buildAlertDialog(
                holder.activity,
                "",
                "Do you want to delete this video ?", "No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }, "Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        // The path is read when Yes is pressed, not when the row was bound, so it
                        // is whatever sits at this index in the list at that moment.
                        File file = new File(holder.videoPaths.get(position));
                        // A file already gone counts as deleted, so its row goes too. If the
                        // delete fails, the list is not changed and the dialog stays open.
                        boolean success = !file.exists() || file.delete();
                        if (success) {
                            holder.videoPaths.remove(position);
                            holder.notifyItemRemoved(position);
                            // Rebinding every row from the removed index onward gives each row new
                            // listeners with its shifted position; e.g. after removing index 2 of
                            // 5, the old index 3 is rebound as 2.
                            holder.notifyItemRangeChanged(position, holder.videoPaths.size());
                            dialog.cancel();
                            Toast.makeText(holder.activity,
                                    "Delete Sucessfully", Toast.LENGTH_SHORT).show();
                        }

                    }
                }).show();
    }
}
