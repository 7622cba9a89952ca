/*
 * Static helper for storage locations and small saved values. Paths hang off rootDir, which
 * initialize sets to the app's external files folder, or to its internal files folder when there
 * is none; getRootDir initializes it lazily from AppImpl.instance. New file names come from
 * System.currentTimeMillis, and folders are created on demand. The class also registers finished
 * videos in the media store, keeps server URLs in a lazily opened preferences file, and loads a
 * fallback interstitial ad.
 */
package app.listeners.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dordavia.Splash_activity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valnotec.videostatusmaker.AppImpl;

import java.io.File;

import app.thumbnail.VideoThumbnailTask;
import app.ui.handlers.AdCloseListener;

/**
 * File names and folders of the app, the saved server URLs and the second interstitial.
 */
public class FileNamer {
    /**
     * Opened by urlPrefs on first use and reused after that; all the URL getters and setters share
     * it.
     */
    public static SharedPreferences videoUrlPrefs;
    /**
     * Opened on the first putEncryptPref call.
     */
    public static SharedPreferences encryptPrefs;
    /**
     * Replaced with a new ad object each time loadSecondInterstitial runs.
     */
    public static InterstitialAd fallbackInterstitial;
    /**
     * Null until initialize or getRootDir runs.
     */
    public static File rootDir;

    /**
     * Sets the app's working folder (external files dir of the app, else its files dir).
     */
    public static void initialize(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // below.
        File dir = context.getApplicationContext().getExternalFilesDir(null);
        rootDir = dir != null ? dir : context.getApplicationContext().getFilesDir();
        // The mkdirs result is ignored; it is also false when the folder already exists.
        rootDir.mkdirs();
    }

    public static File getRootDir() {
        if (rootDir == null) {
            initialize(AppImpl.instance);
        }
        return rootDir;
    }

    /** The folder of the exported videos: DCIM/AppImpl.creationsFolder, where My creations lists them. */
    public static File getCreationDir() {
        // This is the public DCIM folder, so the videos can be seen outside the app's private
        // storage.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), AppImpl.creationsFolder);
        dir.mkdirs();
        return dir;
    }

    /** A new file path in the app's "Temp" folder, e.g. Temp/recording_1700000000000.mp3. */
    public static String nextFileName(String prefix, String extension) {
        File dir = new File(getRootDir(), "Temp");
        dir.mkdirs();
        // Names differ only by the millisecond, so two calls with the same prefix and extension in
        // the same millisecond return the same path.
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "." + extension).getAbsolutePath();
    }

    /** A new file path in dir, or in the Temp folder when dir is empty. */
    public static String createFilePath(String dir, String extension) {
        if (TextUtils.isEmpty(dir)) {
            return nextFileName("file", extension);
        }
        new File(dir).mkdirs();
        // The folder is created first so the caller can open the returned path for writing at
        // once.
        return new File(dir, "file_" + System.currentTimeMillis() + "." + extension).getAbsolutePath();
    }

    /** A new .mp4 path in dir, or in the creations folder when dir is empty. */
    public static String createVideoPath(String dir) {
        File folder = TextUtils.isEmpty(dir) ? getCreationDir() : new File(dir);
        folder.mkdirs();
        return new File(folder, "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /**
     * Duration, width and height of a saved video, recorded in the media store; VideoThumbnailTask
     * then replaces the gallery thumbnail with a rendered frame.
     */
    public static void saveVideoInfo(Context context, String path, int duration, int width, int height) {
        ContentValues values = new ContentValues();
        // DATA holds the absolute file path. The media store reads DURATION as milliseconds.
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.DURATION, duration);
        values.put(MediaStore.Video.Media.WIDTH, width);
        values.put(MediaStore.Video.Media.HEIGHT, height);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // insert can return null; in that case no thumbnail work starts.
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            // The thumbnail is rendered on a plain background thread that gets the application
            // context, not the calling activity.
            new Thread(new VideoThumbnailTask(context.getApplicationContext(), uri, path, width, height)).start();
        }
    }

    /** Logo bytes for the camera configuration; the app ships no logo. */
    public static byte[] getLogoBytes() {
        return null;
    }

    public static void updatePlayState(Activity activity, ImageView playButton) {
        // Sets the button's selected state to true on every call.
        playButton.setSelected(true);
    }

    // Server URLs, saved in the "videourl" prefs.
    public static SharedPreferences urlPrefs(Context context) {
        if (videoUrlPrefs == null) {
            // The application context keeps this static field from holding an activity; mode 0 is
            // MODE_PRIVATE.
            videoUrlPrefs = context.getApplicationContext().getSharedPreferences("videourl", 0);
        }
        return videoUrlPrefs;
    }

    public static void saveVideoUrl(Context context, String key, String value) {
        urlPrefs(context).edit().putString(key, value).apply();
    }

    public static String loadVideoUrl(Context context, String key) {
        // A missing key returns an empty string, not null.
        return urlPrefs(context).getString(key, "");
    }

    /**
     * All four save/load pairs write to the same preferences file, so they share one key space and
     * only the key keeps their values apart.
     */
    public static void saveVideoSearch(Context context, String key, String value) {
        urlPrefs(context).edit().putString(key, value).apply();
    }

    public static String loadVideoSearch(Context context, String key) {
        return urlPrefs(context).getString(key, "");
    }

    public static void saveVideoUrlToken(Context context, String key, String value) {
        urlPrefs(context).edit().putString(key, value).apply();
    }

    public static String loadVideoUrlToken(Context context, String key) {
        return urlPrefs(context).getString(key, "");
    }

    public static void saveVideoCatUrl(Context context, String key, String value) {
        urlPrefs(context).edit().putString(key, value).apply();
    }

    public static String loadVideoCatUrl(Context context, String key) {
        return urlPrefs(context).getString(key, "");
    }

    /** The remote "encrypted" value, saved in the "encyp" prefs (read by Splash_activity). */
    public static void putEncryptPref(Context context, String key, String value) {
        if (encryptPrefs == null) {
            encryptPrefs = context.getApplicationContext().getSharedPreferences("encyp", 0);
        }
        // apply writes to disk in the background; reads in the same process see the new value at
        // once.
        encryptPrefs.edit().putString(key, value).apply();
    }

    /**
     * Loads the second interstitial (unit adgoingon); AdManager shows it when its own ad is not
     * loaded.
     */
    public static void loadSecondInterstitial(Activity activity) {
        // Each call creates a new InterstitialAd and replaces the one held in
        // fallbackInterstitial.
        fallbackInterstitial = new InterstitialAd(activity);
        fallbackInterstitial.setAdUnitId(Splash_activity.adgoingon);
        fallbackInterstitial.loadAd(new AdRequest.Builder().build());
        fallbackInterstitial.setAdListener(new AdCloseListener(activity));
    }

    /** A shown interstitial cannot be shown again, so a close loads the next one. */
    public static void resumeAfterAd(Activity activity) {
        loadSecondInterstitial(activity);
    }
}
