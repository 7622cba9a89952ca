/*
 * Drives the app from the splash to the home screen, then hands the home screen an export result
 * and checks what reaches a test ContentProvider registered as the media store. The provider
 * records the inserted row and answers the thumbnail lookup for id 7 with a cache file path. The
 * test then polls until that file has been written and checks its decoded size.
 */
package app.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.dordavia.Splash_activity;
import com.online_video.TestServer;
import com.valnotec.videostatusmaker.Main_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** An exported video back on the home screen gets a gallery entry whose thumbnail is a rendered frame. */
@RunWith(RobolectricTestRunner.class)
public class VideoThumbnailTaskTest {

    /** The device's media store: takes inserts and has a thumbnail row for video 7. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Last values passed to insert; the test reads the video's path, width and duration from
         * them.
         */
        ContentValues inserted;
        /**
         * Path returned for video 7's thumbnail row, set by the test before the export result
         * arrives.
         */
        String thumbPath;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            // Every insert is given id 7, the only id the thumbnail query below answers for.
            return ContentUris.withAppendedId(uri, 7);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Thumbnails.DATA});
            // Any other URI or id yields an empty cursor with the same column.
            if (uri.equals(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI) && args != null && "7".equals(args[0])) {
                cursor.addRow(new Object[]{thumbPath});
            }
            return cursor;
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1500 times, about 15 seconds of sleeps, idling the main looper on each
        // pass so results posted from background work get delivered; the final assert fails the
        // test on timeout.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void exportResultOnHomeRecordsTheVideoAndRendersItsThumbnail() throws Exception {
        TestServer.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PackageInfo pkg = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Gives the installed package one signature so that a signature lookup on it finds a
        // value.
        pkg.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        // Waits until the splash has started its next screen; that started intent then builds the
        // home screen.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Main_activity home = Robolectric.buildActivity(Main_activity.class, shadowOf(splash).getNextStartedActivity()).setup().get();

        // Registered under the media store's authority, so the app's MediaStore inserts and
        // queries reach this provider.
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File thumb = new File(app.getCacheDir(), "thumb_7.jpg");
        media.thumbPath = thumb.getPath();
        File video = new File(app.getFilesDir(), "export.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Zero bytes are enough: the file only has to exist, and its size and length come from
            // the metadata registered below.
            out.write(new byte[4096]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), 18, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), 19, "360");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), 9, "5000");

        // The insert is checked right after this call, so it happens within the call; the
        // thumbnail is waited for separately.
        home.onActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("edit_result", video.getPath()));
        assertEquals(video.getPath(), media.inserted.getAsString(MediaStore.Video.Media.DATA));
        assertEquals(640, (int) media.inserted.getAsInteger(MediaStore.Video.Media.WIDTH));
        assertEquals(5000, (int) media.inserted.getAsInteger(MediaStore.Video.Media.DURATION));

        // The thumbnail task renders at half size into the stored thumbnail file.
        waitFor(() -> thumb.length() > 0);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(thumb.getPath(), size);
        // Halving the registered 640 by 360 frame gives 320 by 180.
        assertEquals(320, size.outWidth);
        assertEquals(180, size.outHeight);
    }
}
