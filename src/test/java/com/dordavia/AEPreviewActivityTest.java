/*
 * Drives the template preview screen the way a user reaches it. The setup walks from the splash to
 * home, taps the first template card, and builds AEPreviewActivity from the intent home started.
 * Each test then clicks a control and checks the activity's fields, shared statics or files on
 * disk. waitFor lets background work such as network calls keep pace by advancing the main looper
 * no faster than real time. stepUntil runs one queued task at a time so a test can act partway
 * through an export. The export tests set ExportConfigProvider's textWatermark themselves before
 * clicking export.
 */
package com.dordavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.online_video.TestServer;
import com.valnotec.videostatusmaker.Ae_cat_wise_videolist;
import com.valnotec.videostatusmaker.AppImpl;
import com.valnotec.videostatusmaker.Main_activity;
import com.valnotec.videostatusmaker.R;
import com.valnotec.videostatusmaker.fav.FavouriteStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.listeners.ExportConfigProvider;
import app.listeners.ExportHandler;
import app.listeners.ExportProgressListener;
import app.listeners.dialogs.ExportProgressDialog;
import app.listeners.watermark.CustomWatermark;

/** Template preview, online music and export run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class AEPreviewActivityTest {
    /**
     * The preview under test, built fresh for each test from the intent the home screen started
     * for a result.
     */
    private AEPreviewActivity activity;
    /**
     * Kept after setup so the category-tab test can start from the same home screen rather than
     * launching the app again.
     */
    private Main_activity home;

    /** From the app's start: splash (config, remote values), home, then a template card. */
    @Before
    public void openTemplateFromHome() {
        // The splash and home screens fetch config and lists from the local test server, so it
        // must be running before the first activity is built.
        TestServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front so the splash goes on to home instead of
        // starting the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PackageInfo pkg = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The package is given a signing certificate before the splash starts, since the splash
        // reads the first one.
        pkg.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        // peek leaves the started intent queued, so the next step can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        home = Robolectric.buildActivity(Main_activity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The home list fills asynchronously from the server, and position 0 has a view holder
        // only once items have arrived and been laid out.
        waitFor(() -> home.recyclerView.findViewHolderForAdapterPosition(0) != null);
        home.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A template card starts the preview for a result, so its intent is read from the
        // for-result queue; that intent carries the chosen template.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(AEPreviewActivity.class, open).setup().get();
        // Setup is ready once the adapter holds one item per picture slot and the player reports a
        // non-zero duration; a template with 3 pictures waits for 3 items.
        int slots = activity.templateInfo.getPictureNum();
        waitFor(() -> activity.mediaAdapter.getItemCount() == slots && activity.player.getDuration() > 0);
    }

    /** Runs the app until done, its clock no faster than real time (splash vs. remote config). */
    static void waitFor(BooleanSupplier done) {
        // The ceiling is 90 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 90000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round advances the virtual clock by 10 ms and then sleeps 10 ms of real time,
            // so posted work never runs ahead of threads that run in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the final assertion then decides the
                // outcome.
                break;
            }
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of returning silently.
        assertTrue(done.getAsBoolean());
    }

    /** Runs main-looper tasks one at a time, to stop an export between its steps. */
    static void stepUntil(BooleanSupplier done) {
        // Runs at most 200 tasks, checking the condition between each one, so the caller regains
        // control before the next step of an export runs.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Fails if 200 tasks pass without the condition becoming true.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the resource id the view's current drawable was created from, so an icon can be
     * compared with an R.drawable constant.
     */
    static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void previewPlaysAndPausesFromTheButton() {
        activity.playButton.performClick();
        assertTrue(activity.player.isPlaying());
        assertEquals(R.drawable.ic_pause, iconOf(activity.playButton));
        // 600 ms of looper time lets the seek-bar update run at least once while playing.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(activity.seekBar.getProgress() > 0);
        // The bar's max is the player duration times 1000, truncated to int; a duration of 12.5
        // gives a max of 12500.
        assertEquals(activity.seekBar.getMax(), (int) (activity.player.getDuration() * 1000));

        // The same button toggles playback, and its icon swaps back to play.
        activity.playButton.performClick();
        assertFalse(activity.player.isPlaying());
        assertEquals(R.drawable.ic_play, iconOf(activity.playButton));
    }

    @Test
    public void favouriteControlMarksAndUnmarks() {
        ImageView favourite = activity.findViewById(R.id.aeFavourite);
        favourite.performClick();
        // The state is read from FavouriteStore for this template, not from the view, so the click
        // is shown to persist.
        assertTrue(FavouriteStore.isFavourite(activity, activity.templateInfo));
        assertEquals(R.drawable.ae_fav_on, iconOf(favourite));
        favourite.performClick();
        assertFalse(FavouriteStore.isFavourite(activity, activity.templateInfo));
        assertEquals(R.drawable.ae_fav_off, iconOf(favourite));
    }

    @Test
    public void replacingAMediaItemUpdatesItsThumbnail() throws Exception {
        RecyclerView list = activity.findViewById(R.id.aeMediaList);
        // Slot 1 is used, and its current thumbnail path is saved to show that a replacement
        // produces a different one.
        String before = activity.mediaAdapter.items.get(1).thumbPath;
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking a slot starts the media picker for a result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectMedia_Activity_edit.class.getName(), pick.intent.getComponent().getClassName());

        // A real 40×30 PNG is written so the new thumbnail can be decoded and its width checked.
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picker's result carries paths under "media_list"; a single path is returned for a
        // single slot.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("media_list", picked));
        // The slot's media is replaced asynchronously, so the test waits until slot 1 points at
        // the picked file.
        waitFor(() -> photo.getPath().equals(activity.mediaAdapter.items.get(1).media.getMediaPath()));

        String thumb = activity.mediaAdapter.items.get(1).thumbPath;
        assertNotEquals(before, thumb);
        // A width of 40 shows the thumbnail was made from the new photo.
        assertEquals(40, BitmapFactory.decodeFile(thumb).getWidth());
    }

    @Test
    public void onlineMusicPickReturnsTheTrackAndResetClearsIt() throws Exception {
        // The music button opens a sheet; its online entry starts Music_online_act for a result.
        activity.changeMusicButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.onlinemusic).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        Music_online_act music = Robolectric.buildActivity(Music_online_act.class, open.intent).setup().get();
        // The track list loads from the test server in the background.
        waitFor(() -> music.tracks.size() > 0);
        ListView list = music.musicList;
        // Tapping the first row fetches that track, and the screen finishes once its result is
        // set.
        list.performItemClick(null, 0, 0);
        waitFor(music::isFinishing);
        Intent track = shadowOf(music).getResultIntent();
        // The result carries a local file path under "music_path", and that file must exist.
        assertTrue(new File(track.getStringExtra("music_path")).isFile());

        // The picker's result code and intent are handed back to the preview the way Android would
        // deliver them.
        shadowOf(activity).receiveResult(open.intent, shadowOf(music).getResultCode(), track);
        assertNotNull(activity.music);
        // Exactly one music entry is added to the virtual video, and the button shows the title
        // taken from "music_title".
        assertEquals(1, activity.virtualVideo.getMusics().size());
        assertEquals(track.getStringExtra("music_title"), activity.changeMusicButton.getText().toString());

        activity.changeMusicButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Reset, from the same sheet, clears both music fields and the virtual video's music and
        // restores the default button label.
        sheet.findViewById(R.id.btnResetMusic).performClick();
        assertNull(activity.music);
        assertNull(activity.selectedMusic);
        assertTrue(activity.virtualVideo.getMusics().isEmpty());
        assertEquals(activity.getString(R.string.ae_preview_change_music_btn), activity.changeMusicButton.getText().toString());
    }

    @Test
    public void localMusicPickShowsItsName() {
        // A document URI as a local picker returns it; the resolver is given a 64-byte stream for
        // it.
        Uri song = Uri.parse("content://com.android.providers.media.documents/document/audio%3A3");
        shadowOf(activity.getContentResolver()).registerInputStream(song, new ByteArrayInputStream(new byte[64]));
        // The cursor reports a first row and returns the same name for any column, so whichever
        // column the activity reads yields "My Song.mp3".
        shadowOf(activity.getContentResolver()).setCursor(song, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return "My Song.mp3"; }
            @Override public void close() { }
        });
        activity.changeMusicButton.performClick();
        // The sheet's local entry starts a system picker for a result, and that result carries the
        // chosen URI as its data.
        ShadowDialog.getLatestDialog().findViewById(R.id.changeMusic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(song));
        assertEquals("My Song.mp3", activity.changeMusicButton.getText().toString());
    }

    @Test
    public void onlineMusicFailureTellsTheUser() {
        // Points the music list at port 1 on localhost instead of the test server, so the request
        // fails.
        AppImpl.audioUrl = "http://127.0.0.1:1/musiclist";
        Music_online_act music = Robolectric.buildActivity(Music_online_act.class).setup().get();
        waitFor(() -> "Data Loading Failed...!".equals(ShadowToast.getTextOfLatestToast()));
        // progressDialog is static on Music_online_act, and it must be dismissed after a failure.
        assertFalse(Music_online_act.progressDialog.isShowing());
        assertTrue(music.tracks.isEmpty());
    }

    @Test
    public void exportWritesTheFileIntoCreationsWithTheWatermarkAndReturnsItsPath() throws Exception {
        // With the text watermark off, the image watermark is the one written into the video.
        ExportConfigProvider.getInstance().exportConfiguration.textWatermark = false;
        activity.findViewById(R.id.aeExport).performClick();
        // A finished export ends the activity with RESULT_OK and the output path under
        // "edit_result".
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File video = new File(shadowOf(activity).getResultIntent().getStringExtra("edit_result"));
        assertTrue(video.length() > 0);
        // The output must sit directly in the DCIM/creationsFolder directory.
        File creations = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), AppImpl.creationsFolder);
        assertEquals(creations.getAbsolutePath(), video.getParentFile().getAbsolutePath());
        byte[] mark = activity.getAssets().open("watermark2.png").readAllBytes();
        // ISO-8859-1 maps each byte to exactly one char, so contains works as a byte search for
        // the watermark2.png asset inside the video.
        String written = new String(Files.readAllBytes(video.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(written.contains(new String(mark, StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void exportFromACategoryTabOpensTheVideoPreview() {
        // Position 1 of home's tab list is a category tab, and clicking it starts
        // Ae_cat_wise_videolist normally, not for a result.
        waitFor(() -> home.tabRecyclerView.findViewHolderForAdapterPosition(1) != null);
        home.tabRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Ae_cat_wise_videolist list = Robolectric.buildActivity(Ae_cat_wise_videolist.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A card in the category list opens the preview for a result, just as home does.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        AEPreviewActivity preview = Robolectric.buildActivity(AEPreviewActivity.class, open).setup().get();
        waitFor(() -> preview.player.getDuration() > 0);
        preview.findViewById(R.id.aeExport).performClick();
        waitFor(preview::isFinishing);
        Intent result = shadowOf(preview).getResultIntent();
        // Delivering the preview's result to the list activity makes it start VideoPreviewActivity
        // with the exported path under "action_path".
        shadowOf(list).receiveResult(open, shadowOf(preview).getResultCode(), result);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(result.getStringExtra("edit_result"), next.getStringExtra("action_path"));
    }

    @Test
    public void cancelDuringExportAsksThenDeletesThePartialFile() {
        // Cleared so the wait below only sees the path set by this export.
        ExportHandler.outputPath = null;
        activity.findViewById(R.id.aeExport).performClick();
        // Tasks run one at a time until the output file exists and has bytes, which stops the
        // export before it completes.
        stepUntil(() -> ExportHandler.outputPath != null && new File(ExportHandler.outputPath).length() > 0);
        File partial = new File(ExportHandler.outputPath);
        // The export listener owns the progress dialog; the cast relies on it being an
        // ExportProgressListener.
        ExportProgressDialog progress = ((ExportProgressListener) activity.exportHandler.exportListener).progressDialog;
        // Cancel asks for confirmation first, and the partial file remains while the question is
        // shown.
        progress.findViewById(R.id.btnExportCancel).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.cancel_export), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        assertTrue(partial.exists());

        // Confirming deletes the partial file, dismisses the progress dialog and shows a toast,
        // while the preview stays open.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !partial.exists());
        assertFalse(activity.isFinishing());
        assertFalse(progress.isShowing());
        assertEquals(activity.getString(R.string.ae_export_canceled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textWatermarkIsDrawnWhenConfigured() {
        // Text watermark on, with the text the watermark must carry.
        ExportConfigProvider.getInstance().exportConfiguration.textWatermark = true;
        ExportConfigProvider.getInstance().exportConfiguration.watermarkText = "Video Status";
        activity.findViewById(R.id.aeExport).performClick();
        ExportProgressListener listener = (ExportProgressListener) activity.exportHandler.exportListener;
        // Steps until the progress dialog exists and has reported progress, by which point the
        // watermark has been attached to the export.
        stepUntil(() -> listener.progressDialog != null && listener.progressDialog.progress > 0);
        CustomWatermark watermark = (CustomWatermark) activity.exportHandler.virtualVideo.getWatermark();
        assertEquals("Video Status", watermark.text);
        // The text is rendered to a temporary image at tempWatermarkPath, which holds bytes while
        // the export runs.
        String temp = activity.exportHandler.tempWatermarkPath;
        assertTrue(new File(temp).length() > 0);
        waitFor(activity::isFinishing);
        // The temporary image is removed once the export finishes.
        assertFalse(new File(temp).exists());
        // Restores the shared config, since it outlives this test.
        ExportConfigProvider.getInstance().exportConfiguration.textWatermark = false;
    }
}
