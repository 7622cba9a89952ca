/*
 * Lets the user choose how long the first media of one scene shows, previewing it before the value
 * is committed. The duration field holds the choice: the seek bar updates it and its label while
 * dragging, and build, run when a drag ends, plays a fresh copy of the photo trimmed to that
 * length. Only the done button writes the duration into the scene's media, so leaving by back
 * keeps the old length.
 */
package com.dordavia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valnotec.videostatusmaker.R;
import com.vecore.VirtualVideo;
import com.vecore.VirtualVideoView;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;

import app.listeners.ImageDurationPlayerListener;

/**
 * Sets how long a photo scene lasts (0.5 to 10 s in 0.1 s steps) and previews it.
 */
public class ImageDuration_Activity extends BaseActivity {
    /**
     * Seek bar progress 0 stands for this many seconds.
     */
    public static final float MIN_DURATION = 0.5f;

    public MediaObject media;
    public VirtualVideo virtualVideo;
    /** The player. */
    public VirtualVideoView player;
    /** Playback progress, in ms. */
    public SeekBar playProgress;
    /** The preview's total length. */
    public TextView playDurationText;
    public SeekBar durationBar;
    public TextView durationText;
    /**
     * Seconds; starts as the media's current duration and is the value done writes back.
     */
    public float duration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_duration);
        // The index is 0 when the extra is absent, and only the scene's first media is changed.
        Scene scene = VideoMaker_Activity.sceneList.get(getIntent().getIntExtra("index", 0));
        media = scene.getAllMedia().get(0);
        duration = media.getDuration();
        player = findViewById(R.id.videoView);
        playProgress = findViewById(R.id.sbPlayProgress);
        playDurationText = findViewById(R.id.tvPlayDuration);
        durationBar = findViewById(R.id.sbDuration);
        durationText = findViewById(R.id.tvDuration);
        player.setPlayerListener(new ImageDurationPlayerListener(this));
        // Progress p stands for MIN_DURATION + p / 10 seconds.
        durationBar.setMax(95);
        // E.g. a 3.0 s photo gives round(2.5 * 10) = 25; out-of-range lengths are clamped by the
        // bar to 0 or 95 while duration keeps its exact value until the bar moves. No listener is
        // attached yet, so this does not call setDuration and round the stored value.
        durationBar.setProgress(Math.round((duration - MIN_DURATION) * 10));
        durationText.setText(getString(R.string.duration_seconds, duration));
        durationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step is 0.1 s, e.g. progress 25 gives 0.5 + 2.5 = 3.0 s; only the field and
                // its label change while dragging.
                setDuration(MIN_DURATION + progress / 10f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The preview is rebuilt once when the drag ends, not on every step.
                build();
            }
        });
        View.OnClickListener playListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        };
        // Both play controls share one listener, so either toggles the same playback.
        findViewById(R.id.ivPlayerState).setOnClickListener(playListener);
        findViewById(R.id.playpause).setOnClickListener(playListener);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the chosen length to the scene's own media only here; leaving by back
                // leaves the media unchanged.
                media.setTimeRange(0, duration);
                setResult(RESULT_OK);
                finish();
            }
        });
        build();
    }

    public void setDuration(float seconds) {
        duration = seconds;
        durationText.setText(getString(R.string.duration_seconds, seconds));
    }

    /** Previews the photo for the chosen duration. */
    public void build() {
        // Pauses and releases the previous preview, so each rebuild leaves one VirtualVideo alive.
        player.pause();
        if (virtualVideo != null) {
            virtualVideo.release();
        }
        // The preview plays a copy so the scene keeps its duration until done.
        MediaObject preview;
        // If the copy can't be made, preview_error is shown and no new preview is built.
        try {
            preview = new MediaObject(media.getMediaPath());
        } catch (Exception e) {
            showToast(R.string.preview_error);
            return;
        }
        // Trims the copy to 0 to duration seconds, the same range done later sets on the media.
        preview.setTimeRange(0, duration);
        Scene scene = VirtualVideo.createScene();
        scene.addMedia(preview);
        virtualVideo = new VirtualVideo();
        virtualVideo.addScene(scene);
        virtualVideo.build(player);
        // A fresh preview starts from the beginning, so the progress bar and both play icons are
        // reset with it and the overlay play button is shown.
        player.seekTo(0);
        playProgress.setProgress(0);
        setViewImage(R.id.ivPlayerState, R.drawable.ic_play);
        setViewImage(R.id.playpause, R.drawable.ic_play);
        setViewVisible(R.id.playpause, true);
    }

    public void togglePlayback() {
        // Pausing shows the overlay play button again; starting hides it while playing.
        if (player.isPlaying()) {
            player.pause();
            setViewImage(R.id.ivPlayerState, R.drawable.ic_play);
            setViewImage(R.id.playpause, R.drawable.ic_play);
            setViewVisible(R.id.playpause, true);
        } else {
            player.start();
            setViewImage(R.id.ivPlayerState, R.drawable.ic_pause);
            setViewVisible(R.id.playpause, false);
        }
    }

    /** Shows a message. */
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /** Sets the image of view id. */
    public void setViewImage(int id, int drawable) {
        ((ImageView) findViewById(id)).setImageResource(drawable);
    }

    /** Shows or hides view id. */
    public void setViewVisible(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the last preview, if build ever made one.
        player.pause();
        if (virtualVideo != null) {
            virtualVideo.release();
        }
    }
}
