/*
 * Previews and exports an AE template. onCreate wires the player, seek bar, slot list, music,
 * favourite and export controls; loadTemplate then downloads the template's zip on a background
 * thread, and onTemplateLoaded fills one slot per picture back on the UI thread. Any change to the
 * slots or the music goes through reloadPreview, which rebuilds a VirtualVideo with
 * handleExportConfig, the same filling the export uses, so the preview matches the export. One
 * VirtualVideo is owned at a time: the old one is released before a new one is built and again on
 * destroy. Picker results come back by request code in onActivityResult.
 */
package com.dordavia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.model.AEMediaInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valnotec.videostatusmaker.AppImpl;
import com.valnotec.videostatusmaker.R;
import com.valnotec.videostatusmaker.fav.FavouriteStore;
import com.vecore.Music;
import com.vecore.VirtualVideo;
import com.vecore.VirtualVideoView;
import com.vecore.base.lib.utils.ThreadPoolUtils;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.listeners.AEPreviewCallback;
import app.listeners.AEPreviewLoadListener;
import app.listeners.AEPreviewPlayClickListener;
import app.listeners.AEPreviewPlayerListener;
import app.listeners.AEPreviewSnapshotTask;
import app.listeners.ExportHandler;
import app.listeners.MixSeekBarListener;
import app.listeners.MusicDialogListener;
import app.listeners.adapter.AEAdapter;
import app.listeners.utils.FileNamer;
import app.listeners.utils.MediaUtils;
import app.listeners.utils.TimeFormatter;

/**
 * Preview of an AE template (extra "ae_template_info"): the template's media play in the
 * player, each slot can be replaced from the media picker, the music changed or mixed, and the
 * result exported; a finished export returns "edit_result" to the caller.
 */
public class AEPreviewActivity extends AppCompatActivity {
    /**
     * Request codes telling the three picker results apart in onActivityResult.
     */
    public static final int REQUEST_MEDIA = 301;
    public static final int REQUEST_LOCAL_MUSIC = 302;
    public static final int REQUEST_ONLINE_MUSIC = 303;

    /** When set, a finished export returns its result at once, without an interstitial. */
    public static boolean skipInterstitial;

    public String tag = "AEPreviewActivity";
    public AETemplateInfo templateInfo;
    public boolean clickLocked;
    public VirtualVideoView player;
    public VirtualVideo virtualVideo;
    public ImageView playButton;
    public View loadingView;
    public SeekBar seekBar;
    public TextView progressText;
    public TextView durationText;
    public AEAdapter mediaAdapter;
    /** The slot whose replacement is being picked. */
    public int currentIndex;
    public TextView changeMusicButton;
    public View changeMusicView;
    public View onlineMusicView;
    public Music music;
    /** Path of the chosen music file; null means the template plays without music. */
    public String selectedMusic;
    /**
     * Mix factor for the music, copied into the Music object whenever it is built and whenever a
     * video is filled; starts at 50.
     */
    public int mixFactor = 50;
    public TextView mixFactorText;
    public ImageView favouriteButton;
    public FirebaseAnalytics firebaseAnalytics;
    public ExportHandler exportHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppImpl.isVideoMaker = false;
        setContentView(R.layout.activity_ae_preview);
        templateInfo = getIntent().getParcelableExtra("ae_template_info");

        player = findViewById(R.id.aePlayer);
        playButton = findViewById(R.id.aePlay);
        loadingView = findViewById(R.id.aeLoading);
        seekBar = findViewById(R.id.aeSeekBar);
        progressText = findViewById(R.id.aeProgress);
        durationText = findViewById(R.id.aeDuration);
        changeMusicButton = findViewById(R.id.aeChangeMusic);
        mixFactorText = findViewById(R.id.aeMixFactor);
        favouriteButton = findViewById(R.id.aeFavourite);
        ((TextView) findViewById(R.id.aeTitle)).setText(templateInfo.getTitle());

        player.setPlayerListener(new AEPreviewPlayerListener(this, player));
        playButton.setOnClickListener(new AEPreviewPlayClickListener(this, player));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek the player; setProgress from updateProgress reports
                // fromUser false, so playback updates do not feed back into seeking.
                if (fromUser) {
                    // The bar's progress is converted with MediaUtils.toSeconds for the player.
                    player.seekTo(MediaUtils.toSeconds(progress));
                    updateProgress(AEPreviewActivity.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        mediaAdapter = new AEAdapter(new AEPreviewCallback(this));
        RecyclerView mediaList = findViewById(R.id.aeMediaList);
        mediaList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mediaList.setAdapter(mediaAdapter);

        changeMusicButton.setOnClickListener(new MusicDialogListener(this));
        SeekBar mixSeekBar = findViewById(R.id.aeMixSeekBar);
        // Set before the listener is attached, so the initial value does not fire
        // MixSeekBarListener.
        mixSeekBar.setProgress(mixFactor);
        mixFactorText.setText(Integer.toString(mixFactor));
        mixSeekBar.setOnSeekBarChangeListener(new MixSeekBarListener(this));

        showFavourite(FavouriteStore.isFavourite(this, templateInfo));
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle returns the new state, which the icon then shows.
                showFavourite(FavouriteStore.toggle(AEPreviewActivity.this, templateInfo));
            }
        });
        findViewById(R.id.aeBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        exportHandler = new ExportHandler(this, new AEPreviewLoadListener(this));
        ExportHandler.loadInterstitial(this);
        findViewById(R.id.aeExport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayback();
                exportHandler.startExport(0, templateInfo.getCoverAspect(), true);
            }
        });

        loadTemplate();
    }

    public void showFavourite(boolean favourite) {
        favouriteButton.setImageResource(favourite ? R.drawable.ae_fav_on : R.drawable.ae_fav_off);
        favouriteButton.setSelected(favourite);
    }

    /**
     * Downloads the template zip into the cache and fills every picture slot with its images in
     * turn; the preview then plays them.
     */
    public void loadTemplate() {
        loadingView.setVisibility(View.VISIBLE);
        // Each template gets its own cache folder by ID, so files of different templates do not
        // mix; loading the same template again writes over the same names.
        final File dir = new File(getCacheDir(), "ae_" + templateInfo.getID());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> images = new ArrayList<>();
                try {
                    // If the folder can't be made, writing the first file throws and the load
                    // counts as failed.
                    dir.mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(templateInfo.getAssetUrl()).openConnection();
                    try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                        ZipEntry entry;
                        while ((entry = zip.getNextEntry()) != null) {
                            // Only the last part of the entry name is kept, so every file lands
                            // directly in dir whatever folders the zip holds; same-named entries
                            // from different folders write over each other.
                            File file = new File(dir, new File(entry.getName()).getName());
                            // Folder entries carry no data and are skipped.
                            if (entry.isDirectory()) {
                                continue;
                            }
                            try (OutputStream out = new FileOutputStream(file)) {
                                copy(zip, out);
                            }
                            // Only pictures count as slot images, matched on the lower-cased name:
                            // a.PNG, b.jpeg and c.webp qualify, d.gif does not.
                            if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp)")) {
                                images.add(file.getAbsolutePath());
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    // Any failure, including one midway through the zip, empties the list, so a
                    // partial download is reported as a failure instead of filling slots.
                    images.clear();
                }
                // Paths are sorted so the slot order follows the file names, not the order of
                // entries in the zip.
                Collections.sort(images);
                // Views are touched only on the UI thread, so the result is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onTemplateLoaded(images);
                    }
                });
            }
        }).start();
    }

    public void onTemplateLoaded(List<String> images) {
        // The download may finish after the screen is closed; the result is then dropped.
        if (isFinishing()) {
            return;
        }
        if (images.isEmpty()) {
            loadingView.setVisibility(View.GONE);
            Toast.makeText(this, R.string.ae_template_load_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // A picture count of zero or less means one slot per image.
        int count = templateInfo.getPictureNum() > 0 ? templateInfo.getPictureNum() : images.size();
        List<AEMediaInfo> items = new ArrayList<>();
        for (int n = 0; n < count; n++) {
            // Images are reused in turn when there are more slots than images: five slots with
            // images a and b give a, b, a, b, a.
            String path = images.get(n % images.size());
            try {
                items.add(new AEMediaInfo(new MediaObject(path), path));
            } catch (InvalidArgumentException e) {
                // A file the engine rejects leaves out that slot, so the list can be shorter than
                // count.
                e.printStackTrace();
            }
        }
        mediaAdapter.setItems(items);
        reloadPreview(false);
    }

    /** Builds the video from the slots and the music (as the export does) and gives it to the player. */
    public void reloadPreview(boolean play) {
        pausePlayback();
        if (virtualVideo != null) {
            // Only one VirtualVideo is held; the old one is released before it is replaced.
            virtualVideo.release();
        }
        virtualVideo = new VirtualVideo();
        handleExportConfig(this, virtualVideo);
        // The player is rewound before the new video is built into it.
        player.seekTo(0);
        virtualVideo.build(player);
        if (play) {
            player.start();
            playButton.setImageResource(R.drawable.ic_pause);
            FileNamer.updatePlayState(this, playButton);
        }
    }

    /** The list changed: show it and rebuild the preview. */
    public void refresh(boolean play) {
        mediaAdapter.notifyDataSetChanged();
        reloadPreview(play);
    }

    public void pausePlayback() {
        player.pause();
        playButton.setImageResource(R.drawable.ic_play);
        playButton.setSelected(false);
    }

    public void clearMusic() {
        // Only the Music object is dropped; the preview keeps its current build until
        // reloadPreview runs.
        music = null;
    }

    public void setMusic(String path, String title) {
        selectedMusic = path;
        music = new Music(path);
        // The mix factor is applied, then the preview is rebuilt and started, so the new music is
        // heard at once.
        music.setMixFactor(mixFactor);
        changeMusicButton.setText(title);
        reloadPreview(true);
    }

    /** A tap on a slot: pick one replacement in the media picker. */
    public void pickMedia(int position) {
        currentIndex = position;
        pausePlayback();
        // Static fields of the picker are set before it starts, remainingCount to 1 and
        // existingCount to 0, for the single slot at currentIndex.
        SelectMedia_Activity_edit.remainingCount = 1;
        SelectMedia_Activity_edit.existingCount = 0;
        startActivityForResult(new Intent(this, SelectMedia_Activity_edit.class), REQUEST_MEDIA);
    }

    public static void updateProgress(AEPreviewActivity activity, int position) {
        activity.seekBar.setProgress(position);
        activity.progressText.setText(TimeFormatter.format(position, true, true));
    }

    /** Fills a video with one scene per slot, then the music with its mix factor. */
    public static void handleExportConfig(AEPreviewActivity activity, VirtualVideo video) {
        for (AEMediaInfo info : activity.mediaAdapter.items) {
            // Slots without media are skipped, so they add no scene.
            if (info.media != null) {
                Scene scene = VirtualVideo.createScene();
                scene.addMedia(info.media);
                video.addScene(scene);
            }
        }
        if (activity.music != null) {
            // The factor is copied again because mixFactor may have changed since the Music was
            // made.
            activity.music.setMixFactor(activity.mixFactor);
            video.addMusic(activity.music);
        }
    }

    public static void handleExportCancel(AEPreviewActivity activity) {
        Toast.makeText(activity, R.string.ae_export_canceled, Toast.LENGTH_SHORT).show();
    }

    public static void openLocalMusic(AEPreviewActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        activity.startActivityForResult(intent, REQUEST_LOCAL_MUSIC);
    }

    public static void openOnlineMusic(AEPreviewActivity activity) {
        activity.startActivityForResult(new Intent(activity, Music_online_act.class), REQUEST_ONLINE_MUSIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_MEDIA) {
            ArrayList<String> paths = data.getStringArrayListExtra("media_list");
            if (paths == null || paths.isEmpty()) {
                return;
            }
            try {
                // Only the first path is used, since pickMedia asks the picker for one.
                MediaObject mediaObject = new MediaObject(paths.get(0));
                // The work continues on a ThreadPoolUtils thread in AEPreviewSnapshotTask, given
                // this activity, the new MediaObject and an empty AEMediaInfo.
                ThreadPoolUtils.execute(new AEPreviewSnapshotTask(this, mediaObject, new AEMediaInfo()));
            } catch (InvalidArgumentException e) {
                // A path the engine rejects shows media_exception and leaves the slot as it was.
                Toast.makeText(this, R.string.media_exception, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_LOCAL_MUSIC && data.getData() != null) {
            // The picked document is copied to a file the engine can read.
            String path = FileNamer.nextFileName("music", "mp3");
            // Both streams close when the block ends, whether the copy succeeded or failed.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(path)) {
                copy(in, out);
                // setMusic runs only after the whole copy succeeded.
                setMusic(path, titleOf(data.getData()));
            } catch (Exception e) {
                // A failed open or copy leaves the previous music in place.
                Toast.makeText(this, R.string.media_exception, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_ONLINE_MUSIC) {
            // The online music screen returns the file path and title as extras.
            setMusic(data.getStringExtra("music_path"), data.getStringExtra("music_title"));
        }
    }

    public String titleOf(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // The display name is used when the provider gives one; a null or empty cursor falls
            // back to the Uri's last path segment.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uri.getLastPathSegment();
        }
    }

    public static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream; the 8 KB buffer is written only as far as each
        // read filled it.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground.
        pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video built for the preview.
        if (virtualVideo != null) {
            virtualVideo.release();
        }
    }
}
