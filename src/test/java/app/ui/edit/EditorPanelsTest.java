/*
 * Opens VideoMaker_Activity on two copied photos and drives the audio, collage, filter and sticker
 * panels with clicks, drags and touches, advancing the main looper's clock by hand between steps.
 * Each test checks the panel's own state, what its confirm button commits to EditorConfig or the
 * stores, and what reaches the VirtualVideo. The timings rely on the project being 6000 ms long,
 * which the first audio test asserts.
 */
package app.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dordavia.VideoMaker_Activity;
import com.dordavia.fragment.AudioInfo;
import com.valnotec.videostatusmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;

import android.app.Activity;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.model.CollageInfo;
import com.dordavia.model.StickerInfo;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;
import com.vecore.VirtualVideo;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.listeners.EditorConfig;
import app.ui.data.CollageStore;
import app.ui.data.StickerStore;

/** The editor panels as the user runs them inside the video maker. */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {
    private ActivityController<VideoMaker_Activity> controller;
    private VideoMaker_Activity editor;

    @Before
    public void openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ArrayList<String> media = new ArrayList<>();
        // Two copies of the same asset give the editor its media list.
        for (int i = 0; i < 2; i++) {
            media.add(copyArt("stickers/box.png", new File(app.getCacheDir(), "photo" + i + ".png")));
        }
        Intent intent = new Intent(app, VideoMaker_Activity.class).putStringArrayListExtra("media_list", media);
        controller = Robolectric.buildActivity(VideoMaker_Activity.class, intent).setup();
        editor = controller.get();
        // Runs whatever the editor posted during setup before any test acts.
        idle(0);
    }

    static String copyArt(String asset, File out) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
             FileOutputStream os = new FileOutputStream(out)) {
            byte[] b = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the asset.
            for (int n; (n = in.read(b)) > 0; ) {
                os.write(b, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    static void idle(long ms) {
        // Advances the clock by ms so delayed work comes due, then runs everything queued at that
        // point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AudioEditFragment openAudio() {
        editor.findViewById(R.id.menuAudio).performClick();
        // Advances 300 ms so that work the click delayed has run before the panel's fields are
        // read.
        idle(300);
        return editor.audioFragment;
    }

    /** The user moves a timeline of width px to a time, as a drag that comes to rest there. */
    private static void dragTimelineTo(TimelineHorizontalScrollView line, int width, int time) {
        // Maps the time to a scroll offset in proportion to the timeline's width: with width 1200
        // and duration 6000, time 1000 scrolls to 200 px. Multiplying before dividing keeps small
        // times from rounding down to zero.
        line.scrollTo(time * width / line.duration, 0);
        // A lift after the scroll makes it a finished drag rather than a bare scroll.
        touch(line, MotionEvent.ACTION_UP, 1);
        idle(300);
    }

    private static void dragTimelineTo(AudioEditFragment f, int time) {
        dragTimelineTo(f.timelineScroll, f.timelineSizes[0], time);
    }

    private static void touch(View v, int action, float x) {
        // Down time and event time are both now; y is fixed at 1 and no meta keys are held.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 1, 0));
    }

    private static void touch(View v, int action) {
        touch(v, action, 1);
    }

    /** Holds the record button from the playhead for ms while the video plays. */
    private static void record(AudioEditFragment f, long ms) {
        View button = f.rootView.findViewById(R.id.iv_audio_record);
        touch(button, MotionEvent.ACTION_DOWN);
        idle(ms);
        touch(button, MotionEvent.ACTION_UP);
        // Runs what the release posted, such as closing the take.
        idle(0);
    }

    @Test
    public void recordingWhilePlayingIsKeptOnSure() {
        AudioEditFragment f = openAudio();
        assertEquals(6000, f.totalDuration);
        dragTimelineTo(f, 1000);
        assertEquals(1000, editor.getPosition());
        record(f, 2000);
        assertEquals(1, f.audioList.size());
        AudioInfo take = f.audioList.get(0);
        // The take starts where the playhead was and ends at the playhead after about 2000 ms of
        // playing, within 60 ms of 3025.
        assertEquals(1000, take.b);
        assertEquals(editor.getPosition(), take.c);
        assertTrue(Math.abs(take.c - 3025) <= 60);
        f.rootView.findViewById(R.id.ivSure).performClick();
        idle(0);
        assertEquals(1, EditorConfig.instance.audioInfos.size());
        assertEquals(1, editor.getVideo().getMusics().size());
        // The panel keeps times in ms but the video uses seconds, so 1000 ms becomes 1.0.
        assertEquals(1f, editor.getVideo().getMusics().get(0).getTimelineFrom(), 0.001f);
    }

    @Test
    public void cancelDropsTheRecording() {
        AudioEditFragment f = openAudio();
        dragTimelineTo(f, 1000);
        record(f, 1500);
        assertEquals(1, f.audioList.size());
        f.rootView.findViewById(R.id.ivCancel).performClick();
        idle(0);
        // Cancelling commits nothing, neither to the config nor to the video.
        assertTrue(EditorConfig.instance.audioInfos.isEmpty());
        assertTrue(editor.getVideo().getMusics().isEmpty());
    }

    @Test
    public void tooShortRecordingIsRefused() {
        AudioEditFragment f = openAudio();
        dragTimelineTo(f, 1000);
        // A press and release with no time between them gives a take too short to keep.
        record(f, 0);
        assertTrue(f.audioList.isEmpty());
        assertFalse(f.recording);
        assertEquals(editor.getString(R.string.record_audio_too_short_retry), ShadowToast.getTextOfLatestToast());
        // The refused take's file is deleted.
        assertFalse(f.audioFile.exists());
    }

    @Test
    public void leavingMidTakeStopsTheRecorderAndUnmutes() {
        AudioEditFragment f = openAudio();
        dragTimelineTo(f, 1000);
        touch(f.rootView.findViewById(R.id.iv_audio_record), MotionEvent.ACTION_DOWN);
        idle(500);
        AudioManager audio = (AudioManager) editor.getSystemService(Context.AUDIO_SERVICE);
        // The music stream stays muted while a take is recording.
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        File take = f.audioFile;
        controller.pause().stop().destroy();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // Tearing the screen down mid-take restores the stream and deletes the unfinished file.
        assertFalse(take.exists());
    }

    @Test
    public void takeRunningIntoTheEndIsClosedThere() {
        AudioEditFragment f = openAudio();
        dragTimelineTo(f, 5000);
        record(f, 3000);
        assertEquals(1, f.audioList.size());
        // Starting at 5000 and holding for 3000 would end at 8000; the take is cut at the 6000 ms
        // end instead.
        assertEquals(5000, f.audioList.get(0).b);
        assertEquals(6000, f.audioList.get(0).c);
    }

    @Test
    public void pressOnATakeDeletesItAndLateStartsAreRefused() {
        AudioEditFragment f = openAudio();
        dragTimelineTo(f, 1000);
        record(f, 2000);
        dragTimelineTo(f, 2000);
        record(f, 1000);
        // Pressing record at 2000, inside the first take, deletes that take and adds no new one.
        assertTrue(f.audioList.isEmpty());
        dragTimelineTo(f, 5900);
        // At 5900 only 100 ms remain, so the start is refused with a dialog instead of a take.
        record(f, 1000);
        assertTrue(f.audioList.isEmpty());
        assertEquals(editor.getString(R.string.addaudio_video_between_failed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** Adds the photo at the playhead through the panel's picker page. */
    private void addCollage(CollageFragment f, String photo) {
        f.findViewById(R.id.btn_add_item).performClick();
        idle(0);
        f.BgFragment.getView().findViewById(R.id.btnPickMedia).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The picker must ask for images only.
        assertEquals("image/*", pick.intent.getType());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
        // The photo loads while the test thread sleeps, polled up to 200 times at 10 ms each;
        // afterwards what the load posted is run.
        for (int i = 0; i < 200 && f.mediaPanel.loading; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle(0);
    }

    @Test
    public void collageIsAddedAtThePlayheadToTheEndAndDeleted() throws Exception {
        editor.findViewById(R.id.menuCollage).performClick();
        idle(300);
        CollageFragment f = (CollageFragment) editor.currentPanel;
        String photo = copyArt("stickers/star.png", new File(editor.getCacheDir(), "layer.png"));
        // timelineOffsets[0] serves as the timeline's width for the drag.
        dragTimelineTo(f.priview_subtitle_line, f.timelineOffsets[0], 2000);
        addCollage(f, photo);
        dragTimelineTo(f.priview_subtitle_line, f.timelineOffsets[0], 4000);
        addCollage(f, photo);
        assertEquals(2, f.mData.list.size());
        CollageInfo first = f.mData.list.get(0);
        assertEquals(2000, first.subInfo.start);
        // A collage runs from the playhead to the end of the 6000 ms video.
        assertEquals(6000, first.subInfo.end);
        assertEquals(4000, f.mSelectedCollage.subInfo.start);
        assertEquals(View.VISIBLE, f.layAdd.getVisibility());
        // Deletes the selected collage, the one added second, and leaves the first.
        f.findViewById(R.id.btn_del_item).performClick();
        assertEquals(1, f.mData.list.size());
        assertEquals(first, f.mData.list.get(0));
        f.findViewById(R.id.btnRight).performClick();
        idle(0);
        assertEquals(1, CollageStore.getList().size());
        assertEquals(1, editor.getVideo().getCollages().size());
        // The committed collage starts at 2 s, matching the first one's 2000 ms.
        assertEquals(2f, editor.getVideo().getCollages().get(0).getTimelineFrom(), 0.001f);
    }

    @Test
    public void saturationFollowsTheBarAndIsApplied() {
        editor.findViewById(R.id.menuFilter).performClick();
        idle(300);
        SaturationFilterPanel f = (SaturationFilterPanel) editor.currentPanel;
        SeekBar bar = f.seekBar;
        // The usable track excludes the padding, so the touches below land inside it.
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        assertTrue(track > 0);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingLeft() + track / 2);
        touch(bar, MotionEvent.ACTION_UP, bar.getPaddingLeft() + track / 2);
        assertEquals(1f, f.saturation, 0.001f);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingLeft() + track * 3 / 4);
        touch(bar, MotionEvent.ACTION_UP, bar.getPaddingLeft() + track * 3 / 4);
        // Both points fit a value of twice the touched fraction of the track: 0.5 gives 1.0 and
        // 0.75 gives 1.5.
        assertEquals(1.5f, f.saturation, 0.001f);
        assertTrue(f.enableCheckBox.isChecked());
        // Moving the bar turns the filter on and applies it to the video before anything is
        // confirmed.
        assertEquals(1.5f, editor.getVideo().getSaturation(), 0.001f);
        f.findViewById(R.id.ivSure).performClick();
        idle(0);
        assertEquals(1.5f, EditorConfig.instance.saturation, 0.001f);
        assertEquals(1.5f, editor.getVideo().getSaturation(), 0.001f);
    }

    @Test
    public void stickerPickSeeksAndApplies() {
        // Puts the playhead at 2500 ms before the sticker panel opens.
        editor.seek(2500);
        editor.findViewById(R.id.menuSticker).performClick();
        idle(300);
        StickerPanel f = (StickerPanel) editor.currentPanel;
        RecyclerView list = f.rootView.findViewById(R.id.rvSticker);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // After the pick the position reads 2501, one past the 2500 at which the sticker starts.
        assertEquals(2501, editor.getPosition());
        assertEquals(1, f.stickers.size());
        StickerInfo sticker = f.stickers.get(0);
        assertEquals(2500f, sticker.start, 0.001f);
        assertEquals(6000, sticker.end);
        f.findViewById(R.id.ivSure).performClick();
        idle(0);
        assertEquals(1, StickerStore.getList().size());
        VirtualVideo video = new VirtualVideo();
        // Configuring a fresh video shows that the stored sticker reaches it as a collage running
        // from 2.5 s to 6 s.
        editor.configure(video);
        assertEquals(1, video.getCollages().size());
        assertEquals(2.5f, video.getCollages().get(0).getTimelineFrom(), 0.001f);
        assertEquals(6f, video.getCollages().get(0).getTimelineTo(), 0.001f);
    }
}
