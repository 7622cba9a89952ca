/*
 * Lets the user set a crop box over the first media of one scene in VideoMaker_Activity.sceneList,
 * preview the clip and write the result back to that same MediaObject. onCreate reads the scene
 * index from the "index" extra, takes the saved mode from the media's VideoOb tag and any saved
 * clip rectangle into cropRect, then hands this activity to listener classes that work through its
 * public fields. applyAspectMode turns a mode into a ratio for CropView, refreshPreview rebuilds
 * the VirtualVideo player, and onDone writes the tag and clip rectangle before finishing with
 * RESULT_OK.
 */
package com.dordavia;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dordavia.model.VideoOb;
import com.dordavia.ui.CropView;
import com.valnotec.videostatusmaker.R;
import com.vecore.VirtualVideo;
import com.vecore.VirtualVideoView;
import com.vecore.base.lib.ui.PreviewFrameLayout;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;

import app.listeners.CropAspectClickListener;
import app.listeners.CropPlayerListener;
import app.listeners.CropResetListener;
import app.listeners.CropRotateModeMinusOneListener;
import app.listeners.CropRotateModeMinusTwoListener;
import app.listeners.CropRotateResetListener;

/**
 * Crops one scene's media: aspect free / 1:1 / 16:9 / 9:16 / original, reset, and done writes the
 * crop to the media and the mode to its VideoOb tag.
 */
public class CropRotate_Activity extends BaseActivity {
    /**
     * The scene's own media object, so onDone changes its clip rectangle in place and the editor
     * sees the crop without reading any result data.
     */
    public MediaObject media;
    /**
     * The same object as media's tag, so writing aspectMode here updates the tag.
     */
    public VideoOb cropInfo;
    /**
     * Rebuilt by refreshPreview, which releases the previous one first; onDestroy releases the
     * last one.
     */
    public VirtualVideo virtualVideo;
    public VirtualVideoView videoView;
    public View doneButton;
    public ImageView playButton;
    public CropView cropView;
    /**
     * Set while playback hides the crop box and cleared again by onPlaybackCompleted.
     */
    public boolean cropViewHidden = false;
    public RadioGroup aspectGroup;
    /** The crop box the mode starts from; empty gives a fresh centred box. */
    public final RectF cropRect = new RectF();
    /** True once the user moved the box. */
    public boolean cropModified = false;
    /**
     * Working mode, copied from the tag in onCreate and written back only by onDone, so leaving by
     * back leaves the tag as it was.
     */
    public int aspectMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_rotate);
        // The index is 0 when the extra is absent, and only the scene's first media is cropped.
        Scene scene = VideoMaker_Activity.sceneList.get(getIntent().getIntExtra("index", 0));
        media = scene.getAllMedia().get(0);
        // Media with no tag, or a tag of another type, gets a fresh VideoOb built from its path,
        // replacing whatever tag it had.
        if (!(media.getTag() instanceof VideoOb)) {
            media.setTag(VideoOb.of(media.getMediaPath()));
        }
        cropInfo = (VideoOb) media.getTag();
        aspectMode = cropInfo.aspectMode;
        // set copies the values into cropRect, so moving the box never touches the media's own
        // rectangle before onDone.
        if (media.getClipRectF() != null) {
            cropRect.set(media.getClipRectF());
        }
        videoView = findViewById(R.id.videoView);
        cropView = findViewById(R.id.cropView);
        // Any move of the box marks the crop as modified, which onDone uses to decide whether
        // original mode keeps a clip rectangle.
        cropView.listener = new CropView.OnCropChangeListener() {
            @Override
            public void onCropChanged() {
                cropModified = true;
            }
        };
        aspectGroup = findViewById(R.id.rgCropProportion);
        doneButton = findViewById(R.id.tvDone);
        playButton = findViewById(R.id.ivPlayerState);
        // Matches the preview frame to the media's shape, e.g. 1920x1080 gives 1920 / 1080.0 ≈
        // 1.778; a zero height is skipped and the frame keeps its layout ratio.
        if (media.getHeight() > 0) {
            ((PreviewFrameLayout) findViewById(R.id.rlCropPreview)).setAspectRatio(media.getWidth() / (double) media.getHeight());
        }
        findViewById(R.id.rbCropFree).setOnClickListener(new CropAspectClickListener(this));
        findViewById(R.id.rbProportion1x1).setOnClickListener(new CropRotateResetListener(this));
        findViewById(R.id.rbProportion169).setOnClickListener(new CropRotateModeMinusOneListener(this));
        findViewById(R.id.rbProportion916).setOnClickListener(new CropRotateModeMinusTwoListener(this));
        findViewById(R.id.rbCropOriginal).setOnClickListener(new CropResetListener(this));
        findViewById(R.id.tvResetAll).setOnClickListener(new CropResetListener(this));
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        // setOnClickListener makes a view clickable, so this call has to come after it for the
        // done button to start disabled.
        doneButton.setClickable(false);
        videoView.setPlayerListener(new CropPlayerListener(this));
        refreshPreview(false);
    }

    /** Sets the crop box for mode (1 free, 2 1:1, -1 16:9, -2 9:16, other original). */
    public void applyAspectMode(int mode) {
        // Stored before the ratio is chosen, so onDone saves whichever mode was applied last.
        aspectMode = mode;
        float ratio;
        // Free mode passes ratio 0; for the default branch, e.g. 1280x720 media gives 1280 / 720 ≈
        // 1.778, the same as 16:9, and media with zero height gets 0 as free mode does.
        switch (mode) {
            case 1: ratio = 0; break;
            case 2: ratio = 1; break;
            case -1: ratio = 16f / 9f; break;
            case -2: ratio = 9f / 16f; break;
            default: ratio = media.getHeight() > 0 ? media.getWidth() / (float) media.getHeight() : 0; break;
        }
        cropView.setCrop(media.getWidth(), media.getHeight(), ratio, cropRect);
    }

    /** Builds the preview again; restart rewinds it. */
    public void refreshPreview(boolean restart) {
        // Pauses and releases the previous VirtualVideo before building a new one, so only one is
        // alive; on the first call there is none to release.
        videoView.pause();
        if (virtualVideo != null) {
            virtualVideo.release();
        }
        virtualVideo = new VirtualVideo();
        Scene preview = VirtualVideo.createScene();
        // Adds the scene's own media object rather than a copy.
        preview.addMedia(media);
        virtualVideo.addScene(preview);
        virtualVideo.build(videoView);
        if (restart) {
            videoView.seekTo(0);
        }
        // A fresh build is not playing, so the button goes back to the play icon.
        playButton.setImageResource(R.drawable.ic_play);
    }

    public void togglePlayback() {
        // Pausing reuses onPlaybackCompleted to bring the box back and restore the play icon, the
        // same state the end of playback leaves.
        if (videoView.isPlaying()) {
            videoView.pause();
            onPlaybackCompleted();
        } else {
            // The box hides while the clip plays.
            cropViewHidden = true;
            cropView.setVisibility(View.GONE);
            videoView.start();
            playButton.setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * Also called from togglePlayback when the user pauses.
     */
    public void onPlaybackCompleted() {
        cropViewHidden = false;
        cropView.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.ic_play);
    }

    public void showErrorToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void onDone() {
        // The mode goes to the tag even when the clip rectangle is cleared below.
        cropInfo.aspectMode = aspectMode;
        // Original without a moved box shows the whole frame.
        if (aspectMode != 1 && aspectMode != 2 && aspectMode != -1 && aspectMode != -2 && !cropModified) {
            media.setClipRectF(null);
        } else {
            // A copy, so later changes to cropView.crop can't reach the media.
            media.setClipRectF(new RectF(cropView.crop));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback, then releases the last VirtualVideo built by refreshPreview.
        videoView.pause();
        if (virtualVideo != null) {
            virtualVideo.release();
        }
    }
}
