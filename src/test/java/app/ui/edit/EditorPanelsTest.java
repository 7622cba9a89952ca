package app.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.listeners.EditorConfig;

/** The editor panels (J15) as the user runs them inside the video maker. */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {
    private VideoMaker_Activity editor;

    @Before
    public void openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ArrayList<String> media = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            media.add(copyArt("stickers/box.png", new File(app.getCacheDir(), "photo" + i + ".png")));
        }
        Intent intent = new Intent(app, VideoMaker_Activity.class).putStringArrayListExtra("media_list", media);
        editor = Robolectric.buildActivity(VideoMaker_Activity.class, intent).setup().get();
        idle(0);
    }

    static String copyArt(String asset, File out) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
             FileOutputStream os = new FileOutputStream(out)) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                os.write(b, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AudioEditFragment openAudio() {
        editor.findViewById(R.id.menuAudio).performClick();
        idle(300);
        return editor.audioFragment;
    }

    /** The user moves the timeline to a time, as a drag that comes to rest there. */
    private static void dragTimelineTo(AudioEditFragment f, int time) {
        f.timelineScroll.scrollTo(time * f.timelineSizes[0] / f.totalDuration, 0);
        touch(f.timelineScroll, MotionEvent.ACTION_UP);
        idle(300);
    }

    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /** Holds the record button from the playhead for ms while the video plays. */
    private static void record(AudioEditFragment f, long ms) {
        View button = f.rootView.findViewById(R.id.iv_audio_record);
        touch(button, MotionEvent.ACTION_DOWN);
        idle(ms);
        touch(button, MotionEvent.ACTION_UP);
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
        assertEquals(1000, take.b);
        assertEquals(editor.getPosition(), take.c);
        assertTrue(Math.abs(take.c - 3025) <= 60);
        f.rootView.findViewById(R.id.ivSure).performClick();
        idle(0);
        assertEquals(1, EditorConfig.instance.audioInfos.size());
        assertEquals(1, editor.getVideo().getMusics().size());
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
        assertTrue(EditorConfig.instance.audioInfos.isEmpty());
        assertTrue(editor.getVideo().getMusics().isEmpty());
    }

    @Test
    public void tooShortRecordingIsRefused() {
        AudioEditFragment f = openAudio();
        dragTimelineTo(f, 1000);
        record(f, 0);
        assertTrue(f.audioList.isEmpty());
        assertFalse(f.recording);
        assertEquals(editor.getString(R.string.record_audio_too_short_retry), ShadowToast.getTextOfLatestToast());
        assertFalse(f.audioFile.exists());
    }
}
