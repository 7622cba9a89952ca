/*
 * Robolectric tests for the "my creations" list. Before each test, storage is reset and six files
 * are written into the creations folder under DCIM. Only the three 4096-byte .mp4 files qualify:
 * the 100-byte mp4, the .tmp file and the .txt file are left out. The list is ordered by name,
 * descending. rowView lays the RecyclerView out so row views exist to click. deviceStorage is also
 * called by the preview screen tests so FileProvider URIs resolve in both.
 */
package com.valnotec.videostatusmaker.Creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.VideoPreviewActivity;
import com.online_video.TestServer;
import com.valnotec.videostatusmaker.AppImpl;
import com.valnotec.videostatusmaker.Main_activity;
import com.valnotec.videostatusmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import app.creation.ads.MediaScanCallback;
import app.creation.ads.VideoListAdapter;

/** My creations: list, open, share and delete of saved videos. */
@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {
    private File folder;

    /**
     * Writes size zero bytes to the named file, replacing any earlier content, and returns the
     * file.
     */
    static File write(File dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** DCIM inside external storage as on a device; FileProvider forgets earlier tests' roots. */
    public static void deviceStorage() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Points the external storage root at DCIM's parent, so everything under DCIM falls inside
        // it.
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        // Clearing FileProvider's private static sCache by reflection makes it rebuild its roots
        // from the new external directory. Without this, an earlier test's root would be reused.
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void putVideos() throws Exception {
        deviceStorage();
        // The creations live in the AppImpl.creationsFolder subfolder of DCIM.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), AppImpl.creationsFolder);
        folder.mkdirs();
        // The files are written out of name order (1, 3, 2), so the expected 3, 2, 1 order comes
        // from sorting rather than write order.
        write(folder, "video_1.mp4", 4096);
        write(folder, "video_3.mp4", 4096);
        write(folder, "video_2.mp4", 4096);
        write(folder, "video_9.mp4", 100);       // too small
        write(folder, "video_8.mp4.tmp", 4096);  // not an mp4
        write(folder, "notes.txt", 4096);
    }

    private CreationActivity open() {
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().visible().get();
        // Idling runs any work posted during setup before the test inspects the list.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View rowView(CreationActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_videolist);
        // Measuring and laying out at 1080×4000 makes the RecyclerView bind its rows. Otherwise
        // findViewHolderForAdapterPosition could return no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void homeOpensTheListOfMp4FilesNewestNameFirst() {
        TestServer.ensureRunning();
        Main_activity home = Robolectric.buildActivity(Main_activity.class).setup().get();
        home.findViewById(R.id.creation).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class, started).setup().get();
        // CreationActivity.videoPaths is static and ordered by descending name. The filtered-out
        // files are absent.
        assertEquals(Arrays.asList(new File(folder, "video_3.mp4").getPath(), new File(folder, "video_2.mp4").getPath(),
                new File(folder, "video_1.mp4").getPath()), CreationActivity.videoPaths);
        assertEquals(View.GONE, activity.notCreatedText.getVisibility());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void emptyFolderShowsTheNotice() {
        // Only the files are deleted; the folder itself still exists.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        CreationActivity activity = open();
        assertEquals(View.VISIBLE, activity.notCreatedText.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void cardOpensThePreviewWithItsPath() {
        CreationActivity activity = open();
        // With descending order, position 1 is video_2.mp4, the path expected in the extra.
        rowView(activity, 1, R.id.card).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(new File(folder, "video_2.mp4").getPath(), started.getStringExtra("action_path"));
        assertTrue(VideoListAdapter.pendingSelection);
    }

    @Test
    public void deleteAsksThenRemovesFileAndRow() {
        CreationActivity activity = open();
        File second = new File(folder, "video_2.mp4");
        rowView(activity, 1, R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling leaves both the file and its row.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(second.exists());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());

        rowView(activity, 1, R.id.delete).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming deletes the file, drops the row and the videoPaths entry, and closes the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(second.exists());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertFalse(CreationActivity.videoPaths.contains(second.getPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareScansTheFileThenSendsItsContentUri() {
        CreationActivity activity = open();
        String path = new File(folder, "video_3.mp4").getPath();
        rowView(activity, 0, R.id.share).performClick();
        // Sharing first requests a media scan of the file. Robolectric records the path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        // The system scanner reports back (Robolectric's only records the request).
        VideoListAdapter adapter = (VideoListAdapter) activity.recyclerView.getAdapter();
        // The callback is called with the adapter and activity and a null URI. The following idle
        // lets any posted work start the chooser.
        new MediaScanCallback(adapter, activity).onScanCompleted(path, null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The result is an ACTION_CHOOSER intent wrapping the SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider content URI for video_3.mp4, not a raw file path.
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("video_3.mp4"));
    }
}
