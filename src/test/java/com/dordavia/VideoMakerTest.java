/*
 * Runs the video maker flow and its clip screens on media files made in setUp. Two sticker PNGs
 * are copied from assets and a 60-byte MP4 header is written, and FakeMediaStore serves these
 * paths under the "media" authority. One test walks splash, home, picker, editor and export, then
 * hands the result back to home. The other tests seed VideoMaker_Activity.sceneList, the static
 * list every clip screen reads and writes, open one screen directly and check the list after Done.
 * The picker's limits come from SelectMedia_Activity_edit's static remainingCount and
 * existingCount, set either by ClipEdit_Activity or by the test.
 */
package com.dordavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.model.VideoOb;
import com.online_video.TestServer;
import com.valnotec.videostatusmaker.Main_activity;
import com.valnotec.videostatusmaker.R;
import com.vecore.VirtualVideo;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The video maker and its clip screens, run as the user runs them. */
@RunWith(RobolectricTestRunner.class)
public class VideoMakerTest {
    /** The device's media store: two photos and a video. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates sees the lists setUp assigns.
         */
        static List<String> images, videos;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the DATA column, with one row per path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // URIs containing "/images/" get the photos; every other URI gets the videos.
            for (String path : uri.toString().contains("/images/") ? images : videos) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private String photo1, photo2, video;

    @Before
    public void setUp() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        photo1 = copyArt("box.png", new File(dir, "p1.png"));
        photo2 = copyArt("star.png", new File(dir, "p2.png"));
        // A 6-second video.
        video = writeMp4(new File(dir, "v1.mp4"), 6);
        FakeMediaStore.images = Arrays.asList(photo1, photo2);
        FakeMediaStore.videos = Arrays.asList(video);
        // Registered under "media", the authority MediaStore URIs use, so the picker's queries
        // reach this provider.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    static String copyArt(String name, File out) throws Exception {
        // Copies stickers/name from assets, replacing any leftover file, and returns the absolute
        // path.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("stickers/" + name)) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return out.getAbsolutePath();
    }

    /** The smallest MP4 the engine reads: moov/mvhd with the length, trak/tkhd with 640x360. */
    static String writeMp4(File out, int seconds) throws Exception {
        // 60 bytes: an 8-byte moov header, plus a 28-byte mvhd (8 header, 4 version and flags, 8
        // zero, 4 timescale, 4 duration), plus a 24-byte trak holding a 16-byte tkhd.
        ByteBuffer b = ByteBuffer.allocate(60);
        // A timescale of 1000 makes the duration count milliseconds, so 6 seconds is written as
        // 6000; width and height are 16.16 fixed point, hence 640 << 16.
        b.putInt(60).put("moov".getBytes()).putInt(28).put("mvhd".getBytes()).putInt(0).putLong(0)
                .putInt(1000).putInt(seconds * 1000)
                .putInt(24).put("trak".getBytes()).putInt(16).put("tkhd".getBytes()).putInt(640 << 16).putInt(360 << 16);
        Files.write(out.toPath(), b.array());
        return out.getAbsolutePath();
    }

    static void idle(long ms) {
        // Advances the virtual clock and runs the tasks that fall due; idle(0) runs only what is
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Scene scene(String path) throws Exception {
        // A one-media scene tagged with VideoOb.of(path), the tag the crop screen keeps its aspect
        // mode in.
        Scene scene = VirtualVideo.createScene();
        scene.addMedia(path).setTag(VideoOb.of(path));
        return scene;
    }

    static void editorScenes(Scene... scenes) {
        // A fresh ArrayList copy, because Arrays.asList is fixed-size and the twenty-item test
        // adds to the list.
        VideoMaker_Activity.sceneList = new ArrayList<>(Arrays.asList(scenes));
    }

    static String path(Scene scene) {
        // The path of the scene's first media.
        return scene.getAllMedia().get(0).getMediaPath();
    }

    /** Taps the tile at position in the picker's grid for adapter. */
    static void tapTile(SelectMedia_Activity_edit picker, RecyclerView.Adapter adapter, int position) {
        for (int i = 0; i < picker.pager.getChildCount(); i++) {
            // Each pager child is a grid, and only the grid bound to the given adapter is tapped.
            RecyclerView grid = (RecyclerView) picker.pager.getChildAt(i);
            if (grid.getAdapter() == adapter) {
                // Measures and lays the grid out at 1080×1080 so the position has a view holder to
                // click.
                int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
                grid.measure(spec, spec);
                grid.layout(0, 0, 1080, 1080);
                grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            }
        }
    }

    @Test
    public void homeToPickerToEditorToExportedVideoOnHome() throws Exception {
        TestServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PackageInfo pkg = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        pkg.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        // Up to 500 rounds of 100 ms looper time plus 10 ms real time, until the splash starts
        // home.
        for (int i = 0; i < 500 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            idle(100);
            Thread.sleep(10);
        }
        Main_activity home = Robolectric.buildActivity(Main_activity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Create Video starts the picker for a result; toPicker is kept to deliver the editor's
        // result back to home.
        home.findViewById(R.id.videocreate).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(home).getNextStartedActivityForResult();
        SelectMedia_Activity_edit picker = Robolectric.buildActivity(SelectMedia_Activity_edit.class, toPicker.intent).setup().get();
        // The photo tab moves the pager to page 1.
        picker.photoTab.performClick();
        assertEquals(1, picker.pager.getCurrentItem());
        tapTile(picker, picker.photoAdapter, 0);
        tapTile(picker, picker.photoAdapter, 1);
        // The counter shows picks against the cap of 20.
        assertEquals("2 / 20", picker.countText.getText().toString());
        picker.findViewById(R.id.btnSelect).performClick();
        Intent toEditor = shadowOf(picker).getNextStartedActivity();
        // The picker forwards its result slot to the editor and finishes, so the editor's result
        // goes to home.
        assertTrue((toEditor.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(picker.isFinishing());

        VideoMaker_Activity editor = Robolectric.buildActivity(VideoMaker_Activity.class, toEditor).setup().get();
        idle(0);
        // Each picked photo becomes one scene.
        assertEquals(2, VideoMaker_Activity.sceneList.size());
        assertEquals(6000, editor.getDuration());
        editor.findViewById(R.id.ivPlayerState).performClick();
        assertTrue(editor.isPlaying());
        idle(1000);
        // After 1000 ms of looper time, at least 900 have played.
        assertTrue(editor.getPosition() >= 900);
        // The centre button pauses as well.
        editor.findViewById(R.id.ivCenterPlay).performClick();
        assertFalse(editor.isPlaying());

        // Saving with the voice-over panel open asks first, then drops its edits and exports.
        editor.findViewById(R.id.menuAudio).performClick();
        // Lets the voice-over panel finish opening.
        idle(300);
        // Confirming with a panel open asks first, so the editor does not finish yet.
        editor.findViewById(R.id.tvConfirm).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(editor.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        // Accepting drops the panel, exports and finishes with the path under "edit_result".
        assertNull(editor.currentPanel);
        assertTrue(editor.isFinishing());
        ShadowActivity editorShadow = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, editorShadow.getResultCode());
        String out = editorShadow.getResultIntent().getStringExtra("edit_result");
        // The photos' bytes, then the configured watermark image's.
        long watermark = editor.getAssets().open("watermark2.png").readAllBytes().length;
        assertEquals(new File(photo1).length() + new File(photo2).length() + watermark, new File(out).length());
        // Home gets the editor's result on the picker's request and starts the preview with that
        // path under "action_path".
        shadowOf(home).receiveResult(toPicker.intent, Activity.RESULT_OK, editorShadow.getResultIntent());
        assertEquals(out, shadowOf(home).getNextStartedActivity().getStringExtra("action_path"));
    }

    @Test
    public void pickerWithoutPicksToastsAndReturnsPicksToACaller() {
        // Built without an intent, the picker takes its limits from these statics: one slot, none
        // already used.
        SelectMedia_Activity_edit.remainingCount = 1;
        SelectMedia_Activity_edit.existingCount = 0;
        SelectMedia_Activity_edit picker = Robolectric.buildActivity(SelectMedia_Activity_edit.class).setup().get();
        // Select with nothing picked shows a toast and keeps the screen open.
        picker.findViewById(R.id.btnSelect).performClick();
        assertEquals("Please select media", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        tapTile(picker, picker.videoAdapter, 0);
        picker.findViewById(R.id.btnSelect).performClick();
        // Opened this way, Select starts nothing and returns the picks under "media_list".
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(video, shadowOf(picker).getResultIntent().getStringArrayListExtra("media_list").get(0));
    }

    @Test
    public void addingMediaBeyondTwentyToasts() throws Exception {
        // An empty list, then 19 photo scenes.
        editorScenes();
        for (int i = 0; i < 19; i++) {
            VideoMaker_Activity.sceneList.add(scene(photo1));
        }
        ClipEdit_Activity clips = Robolectric.buildActivity(ClipEdit_Activity.class).setup().get();
        clips.findViewById(R.id.tvAddMedia).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(clips).getNextStartedActivityForResult();
        // ClipEdit_Activity sets the remaining count to 20 − 19 = 1 before starting the picker.
        assertEquals(1, SelectMedia_Activity_edit.remainingCount);
        SelectMedia_Activity_edit picker = Robolectric.buildActivity(SelectMedia_Activity_edit.class, toPicker.intent).setup().get();
        tapTile(picker, picker.photoAdapter, 0);
        tapTile(picker, picker.photoAdapter, 1);
        // The second tap is over the limit, so it shows a toast and is not added; the counter
        // reads 19 existing plus 1 picked.
        assertEquals("You can select at most 1 items.", ShadowToast.getTextOfLatestToast());
        assertEquals("20 / 20", picker.countText.getText().toString());
        picker.findViewById(R.id.btnSelect).performClick();
        shadowOf(clips).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(20, clips.sceneAdapter.getCount());
        // The pick is appended at index 19.
        assertEquals(photo1, path(VideoMaker_Activity.sceneList.get(19)));

        // Cleared so the null check below sees only what the second tap starts.
        shadowOf(clips).clearNextStartedActivities();
        clips.findViewById(R.id.tvAddMedia).performClick();
        // At 20 scenes, Add Media shows a toast and starts nothing.
        assertEquals("Maximam 20 Items Selected.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(clips).getNextStartedActivity());
    }

    @Test
    public void textReturnsASceneAfterTheSelectedOne() throws Exception {
        editorScenes(scene(photo1), scene(photo2));
        ClipEdit_Activity clips = Robolectric.buildActivity(ClipEdit_Activity.class).setup().get();
        // Selects the first scene, after which the text card is inserted.
        clips.selectItem(0);
        clips.findViewById(R.id.tvAddText).performClick();
        ShadowActivity.IntentForResult toText = shadowOf(clips).getNextStartedActivityForResult();
        // The text screen is started with request code 10.
        assertEquals(10, toText.requestCode);
        Text_Activity text = Robolectric.buildActivity(Text_Activity.class, toText.intent).setup().get();
        // Done with empty text shows a toast and returns nothing.
        text.findViewById(R.id.tvDone).performClick();
        assertEquals("Please type some text", ShadowToast.getTextOfLatestToast());
        text.textInput.setText("Happy birthday");
        text.findViewById(R.id.tvDone).performClick();
        // The rendered card's path comes back under "text_path".
        String card = shadowOf(text).getResultIntent().getStringExtra("text_path");
        shadowOf(clips).receiveResult(toText.intent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        assertEquals(3, VideoMaker_Activity.sceneList.size());
        // The card is inserted at index 1, right after the selected scene, pushing photo2 to index
        // 2.
        assertEquals(card, path(VideoMaker_Activity.sceneList.get(1)));
        assertEquals(photo2, path(VideoMaker_Activity.sceneList.get(2)));
    }

    @Test
    public void cropAspectButtonsSetTheModeAndResetClearsIt() throws Exception {
        editorScenes(scene(photo1));
        MediaObject media = VideoMaker_Activity.sceneList.get(0).getAllMedia().get(0);
        // "index" picks scene 0 of sceneList for the crop screen.
        Intent intent = new Intent().putExtra("index", 0);
        CropRotate_Activity crop = Robolectric.buildActivity(CropRotate_Activity.class, intent).setup().get();
        idle(0);
        assertTrue(crop.doneButton.isClickable());
        assertEquals(R.id.rbCropOriginal, crop.aspectGroup.getCheckedRadioButtonId());
        // The media's full size, to check that reset covers the whole frame.
        float w = media.getWidth(), h = media.getHeight();
        crop.findViewById(R.id.rbProportion169).performClick();
        // 16:9 sets aspect mode −1, and the crop rectangle's ratio is 16/9 ≈ 1.78 within 0.01.
        assertEquals(-1, crop.aspectMode);
        assertEquals(16f / 9f, crop.cropView.crop.width() / crop.cropView.crop.height(), 0.01f);
        crop.findViewById(R.id.tvResetAll).performClick();
        // Reset sets mode 0 and the crop back to (0, 0, w, h).
        assertEquals(0, crop.aspectMode);
        assertEquals(new RectF(0, 0, w, h), crop.cropView.crop);
        crop.findViewById(R.id.rbProportion1x1).performClick();
        idle(0);
        // Done with 1:1 writes a square clip rectangle to the media and mode 2 into its VideoOb
        // tag.
        crop.findViewById(R.id.tvDone).performClick();
        RectF clip = media.getClipRectF();
        assertEquals(clip.width(), clip.height(), 0.01f);
        assertEquals(2, ((VideoOb) media.getTag()).aspectMode);

        // Opened again, the screen starts from the saved mode; Original then done shows the whole frame.
        crop = Robolectric.buildActivity(CropRotate_Activity.class, intent).setup().get();
        // A new screen reads the saved mode, so 1:1 starts checked.
        idle(0);
        assertEquals(R.id.rbProportion1x1, crop.aspectGroup.getCheckedRadioButtonId());
        crop.findViewById(R.id.rbCropOriginal).performClick();
        idle(0);
        crop.findViewById(R.id.tvDone).performClick();
        // Original followed by Done clears the clip rectangle to null and the mode to 0.
        assertNull(media.getClipRectF());
        assertEquals(0, ((VideoOb) media.getTag()).aspectMode);
    }

    @Test
    public void durationAndSpeedChangeTheSceneFromTheClipScreen() throws Exception {
        // Scene 0 is a photo and scene 1 a video; selection starts at scene 0, which is why Speed
        // is refused.
        editorScenes(scene(photo1), scene(video));
        ClipEdit_Activity clips = Robolectric.buildActivity(ClipEdit_Activity.class).setup().get();
        clips.findViewById(R.id.tvSpeed).performClick();
        assertEquals("Speed applies to videos only.", ShadowToast.getTextOfLatestToast());
        clips.findViewById(R.id.tvDuration).performClick();
        ShadowActivity.IntentForResult toDuration = shadowOf(clips).getNextStartedActivityForResult();
        ImageDuration_Activity duration = Robolectric.buildActivity(ImageDuration_Activity.class, toDuration.intent).setup().get();
        ((SeekBar) duration.findViewById(R.id.sbDuration)).setProgress(45);
        assertEquals("5.0 s", duration.durationText.getText().toString());
        duration.findViewById(R.id.tvDone).performClick();
        // Done writes the duration straight into the scene, with no result needed.
        assertEquals(5f, VideoMaker_Activity.sceneList.get(0).getDuration(), 0.001f);

        clips.selectItem(1);
        clips.findViewById(R.id.tvDuration).performClick();
        assertEquals("Duration applies to photos only.", ShadowToast.getTextOfLatestToast());
        clips.findViewById(R.id.tvSpeed).performClick();
        ShadowActivity.IntentForResult toSpeed = shadowOf(clips).getNextStartedActivityForResult();
        VideoSpeed_Activity speed = Robolectric.buildActivity(VideoSpeed_Activity.class, toSpeed.intent).setup().get();
        // The fifth speed button is 2×, so the 6-second video scene then lasts 6 / 2 = 3 s.
        speed.speedGroup.getChildAt(4).performClick();
        speed.findViewById(R.id.tvDone).performClick();
        assertEquals(2f, VideoMaker_Activity.sceneList.get(1).getAllMedia().get(0).getSpeed(), 0f);
        assertEquals(3f, VideoMaker_Activity.sceneList.get(1).getDuration(), 0.001f);
        shadowOf(clips).receiveResult(toSpeed.intent, Activity.RESULT_OK, null);
        // Back returns RESULT_OK to whoever opened the clip screen.
        clips.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(clips).getResultCode());
    }

    @Test
    public void reorderChangesTheEditorsOrder() throws Exception {
        Scene a = scene(photo1), b = scene(photo2), c = scene(video);
        editorScenes(a, b, c);
        ClipOrder_Activity order = Robolectric.buildActivity(ClipOrder_Activity.class).setup().get();
        // Moving index 0 to 2 changes only the screen's own order; sceneList stays the same until
        // Done.
        order.moveScene(0, 2);
        assertEquals(a, VideoMaker_Activity.sceneList.get(0));
        // Done writes the new order b, c, a into sceneList and returns RESULT_OK.
        order.findViewById(R.id.tvDone).performClick();
        assertEquals(b, VideoMaker_Activity.sceneList.get(0));
        assertEquals(c, VideoMaker_Activity.sceneList.get(1));
        assertEquals(a, VideoMaker_Activity.sceneList.get(2));
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
    }
}
