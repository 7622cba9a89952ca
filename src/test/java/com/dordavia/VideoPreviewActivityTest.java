/*
 * Robolectric tests for the video preview screen. Before each test, storage is reset through
 * CreationActivityTest.deviceStorage and a small file is written into DCIM. open() then starts the
 * activity with that file's path in the "action_path" extra. Each test acts on the activity's
 * public fields: playback controls (prepare, seek drag, tap to pause and play, completion, pause
 * and resume), the share button's chooser with a FileProvider content URI, and back navigation
 * when no ad is loaded.
 */
package com.dordavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.view.View;

import com.valnotec.videostatusmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import com.valnotec.videostatusmaker.Creation.CreationActivityTest;

import app.creation.ads.VideoListAdapter;
import app.ui.handlers.AdState;

/** Video preview: share through the FileProvider and leave. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {
    private File video;

    @Before
    public void saveVideo() throws Exception {
        // This must run first. It makes DCIM lie inside the external storage root and clears
        // FileProvider's cached roots, so the share test's content URI is built from this test's
        // directories.
        CreationActivityTest.deviceStorage();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        video = new File(dir, "video_1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file holds 4096 zero bytes. The playback length used later comes from the
            // MediaInfo registered in the first test, not from this content.
            out.write(new byte[4096]);
        }
    }

    private ActivityController<VideoPreviewActivity> controller;

    private VideoPreviewActivity open() {
        // Sets the same static flag that the creations list leaves true after a card tap, so the
        // screen opens as it does from that list.
        VideoListAdapter.pendingSelection = true;
        Intent intent = new Intent().putExtra("action_path", video.getPath());
        intent.setClassName("com.valnotec.videostatusmaker", VideoPreviewActivity.class.getName());
        // setup() runs the activity through create, start and resume. The controller is kept so a
        // test can later pause and resume it.
        controller = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Returns the resource id the shadowed drawable was created from, so icon checks compare
     * directly with R.drawable ids.
     */
    static int iconOf(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsTheFileWithTimesSeekAndPauseOnTap() throws Exception {
        VideoPreviewActivity activity = open();
        ShadowVideoView player = shadowOf(activity.vvPriview);
        assertEquals(video.getPath(), player.getVideoPath());
        // The player reports the file ready.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(video.getPath());
        media.prepare();
        // Calls the listener the activity registered on the VideoView, just as the view would.
        // After this the activity is playing, the seek bar max equals the 3000 ms duration, and
        // the label reads "00:03" (3000 ms shown as minutes:seconds).
        player.getOnPreparedListener().onPrepared(media);
        assertTrue(activity.vvPriview.isPlaying());
        assertEquals(3000, activity.sbEditor.getMax());
        assertEquals("00:03", activity.tvEditorDuration.getText().toString());
        assertEquals(R.drawable.ic_pause, iconOf(activity.playStateIcon));

        SeekBar.OnSeekBarChangeListener drag = activity.seekBarListener;
        // Touching the seek bar pauses playback, so the player does not move the bar while it is
        // dragged.
        drag.onStartTrackingTouch(activity.sbEditor);
        assertFalse(activity.vvPriview.isPlaying());
        // fromUser is true, so progress 2000 seeks the player to 2000 ms and the current-position
        // label becomes "00:02".
        drag.onProgressChanged(activity.sbEditor, 2000, true);
        assertEquals(2000, activity.vvPriview.getCurrentPosition());
        assertEquals("00:02", activity.tvEditorCurrentPos.getText().toString());
        drag.onStopTrackingTouch(activity.sbEditor);
        assertTrue(activity.vvPriview.isPlaying());

        // Each tap on the frame toggles playback. A pause shows the visible play icon, and the
        // next tap resumes.
        activity.previewFrame.performClick();
        assertFalse(activity.vvPriview.isPlaying());
        assertEquals(R.drawable.ic_play, iconOf(activity.playStateIcon));
        assertEquals(View.VISIBLE, activity.playStateIcon.getVisibility());
        activity.previewFrame.performClick();
        assertTrue(activity.vvPriview.isPlaying());

        // On completion the progress returns to 0 and the play icon is shown.
        player.getOnCompletionListener().onCompletion(media);
        assertEquals(0, activity.sbEditor.getProgress());
        assertEquals(R.drawable.ic_play, iconOf(activity.playStateIcon));
        // Away (e.g. sharing) at the start and back: a tap plays again.
        controller.pause().resume();
        // Even after an activity pause and resume at position 0, a tap still starts playback.
        activity.previewFrame.performClick();
        assertTrue(activity.vvPriview.isPlaying());
    }

    @Test
    public void moreShareSendsTheVideoContentUri() {
        VideoPreviewActivity activity = open();
        activity.findViewById(R.id.moreshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the real SEND intent in EXTRA_INTENT. Its type and stream are
        // checked next.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".fileprovider". The URI path ends with the file
        // name, because DCIM is under the configured external root.
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("video_1.mp4"));
    }

    @Test
    public void backClosesTheScreenWhenNoAdIsLoaded() {
        VideoPreviewActivity activity = open();
        // With no ad loaded, back finishes the screen directly and AdState.adOpened stays false.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(AdState.adOpened);
    }
}
