/*
 * Lists tracks from the server at AppImpl.audioUrl and, on a tap, downloads the chosen file into
 * the cache directory and returns its path and title to the caller. Both network steps run in
 * MusicLoader on a plain background thread and come back through runOnUiThread to showTracks or
 * returnTrack, which dismiss the static progressDialog that showProgress opened before the thread
 * started. A native banner ad is requested only while the device is online.
 */
package com.dordavia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.valnotec.videostatusmaker.AppImpl;
import com.valnotec.videostatusmaker.R;
import com.vecore.base.cache.HttpImageFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.listeners.MusicAdListener;
import app.listeners.MusicLoadFailedRunnable;

/**
 * Online music: the track list from the server (remote "audio_url"); a tap downloads the track
 * and returns it ("music_path", "music_title") to the caller.
 */
public class Music_online_act extends AppCompatActivity {
    /** Shown while the list or a track loads; shared with MusicLoadFailedRunnable. */
    public static Dialog progressDialog;

    public ListView musicList;
    public ArrayAdapter<Track> musicAdapter;
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    public final ArrayList<Track> tracks = new ArrayList<>();
    public View adBackground;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout adContainer;

    /**
     * One row of the list; ArrayAdapter shows it through toString.
     */
    public static class Track {
        public String title;
        public String artist;
        /**
         * Seconds, shown as minutes and seconds.
         */
        public int duration;
        public String url;

        @Override
        public String toString() {
            // E.g. 185 gives 185 / 60 = 3 and 185 % 60 = 5, padded to 05, so the row reads title -
            // artist (3:05); a missing title or artist shows as empty text.
            return title + " - " + artist + " (" + duration / 60 + ":" + String.format("%02d", duration % 60) + ")";
        }
    }

    /**
     * Loads the track list (track == null) or downloads one track, off the main thread; a failure
     * posts MusicLoadFailedRunnable.
     */
    public static class MusicLoader implements Runnable {
        public final Music_online_act activity;
        /**
         * null means load the list; otherwise this is the track to download.
         */
        public final Track track;

        public MusicLoader(Music_online_act activity, Track track) {
            this.activity = activity;
            this.track = track;
        }

        @Override
        public void run() {
            try {
                if (track == null) {
                    // The whole body is decoded as UTF-8 and parsed before any UI change, so a bad
                    // response leaves the list as it was and goes to the catch.
                    final List<Track> list = parse(new String(download(AppImpl.audioUrl), "UTF-8"));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.showTracks(list);
                        }
                    });
                } else {
                    // The file is named from the last segment of the URL's path, e.g. a path
                    // ending in /songs/a.mp3 gives music_a.mp3; tracks with the same file name
                    // share one cache file, and each download overwrites it.
                    final File file = new File(activity.getCacheDir(), "music_" + new File(new URL(track.url).getPath()).getName());
                    // try-with-resources closes the file even when the write fails.
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(download(track.url));
                    }
                    // The path is handed to the activity only after the file is fully written and
                    // closed.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.returnTrack(track, file.getAbsolutePath());
                        }
                    });
                }
            } catch (Exception e) {
                // Any failure, whether network, JSON or file, is reported on the UI thread.
                activity.runOnUiThread(new MusicLoadFailedRunnable(this));
            }
        }

        public static byte[] download(String url) throws Exception {
            // getInputStream throws for HTTP error statuses, so those reach the caller's catch
            // like any other I/O error.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The whole response is held in memory before it is returned.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                AEPreviewActivity.copy(in, out);
                return out.toByteArray();
            } finally {
                // Disconnects whether reading succeeded or threw.
                connection.disconnect();
            }
        }

        public static List<Track> parse(String json) throws Exception {
            // Expects an object with a data array; a missing or non-array data throws and fails
            // the load.
            JSONArray data = new JSONObject(json).getJSONArray("data");
            List<Track> list = new ArrayList<>();
            for (int n = 0; n < data.length(); n++) {
                JSONObject item = data.getJSONObject(n);
                Track track = new Track();
                // title, artist and duration are optional ("" or 0 when absent), but url is
                // required: one item without it fails the whole list.
                track.title = item.optString("title");
                track.artist = item.optString("artist");
                track.duration = item.optInt("duration");
                track.url = item.getString("url");
                list.add(track);
            }
            return list;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_online);
        findViewById(R.id.musicBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        musicList = findViewById(R.id.musicList);
        // Rows are inflated from item_online_music, with each Track's toString set on tvMusicItem.
        musicAdapter = new ArrayAdapter<>(this, R.layout.item_online_music, R.id.tvMusicItem, tracks);
        musicList.setAdapter(musicAdapter);
        musicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showProgress();
                // Each tap starts its own thread; the non-cancelable dialog shown first covers the
                // list until it is dismissed.
                new Thread(new MusicLoader(Music_online_act.this, tracks.get(position))).start();
            }
        });

        adBackground = findViewById(R.id.musicAdBackground);
        nativeAdLayout = findViewById(R.id.musicNativeAd);
        adContainer = findViewById(R.id.musicAdContainer);
        if (HttpImageFetcher.isOnline(this)) {
            NativeBannerAd nativeBannerAd = new NativeBannerAd(this, Splash_activity.adsnative2);
            nativeBannerAd.setAdListener(new MusicAdListener(this, nativeBannerAd));
            nativeBannerAd.loadAd();
        }

        // The list load starts at once, behind the same kind of dialog a track download uses.
        showProgress();
        new Thread(new MusicLoader(this, null)).start();
    }

    public void showProgress() {
        // Each call makes a new dialog and stores it in the static field, so dismiss reaches only
        // the latest one.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside touches don't close it.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.dordavia_progress_dialog);
        ((TextView) progressDialog.findViewById(R.id.tvMessage)).setText(R.string.music_loading);
        progressDialog.show();
    }

    public void showTracks(List<Track> list) {
        progressDialog.dismiss();
        // Clears and refills the shared list rather than swapping it, then notifies the adapter to
        // redraw.
        tracks.clear();
        tracks.addAll(list);
        musicAdapter.notifyDataSetChanged();
    }

    public void returnTrack(Track track, String path) {
        progressDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("music_path", path);
        intent.putExtra("music_title", track.title);
        // The returned path points at the file MusicLoader wrote under getCacheDir.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
