/*
 * Runs the editor for a new video. onCreate clears the shared edit state, turns each path of the
 * "media_list" extra into a scene in the static sceneList, wires the player and controls, and
 * builds the first preview. Every edit reaches the preview through reload, which releases the
 * current VirtualVideo and fills a new one through fillVideo. sceneList, EditorConfig,
 * CollageStore and StickerStore are therefore what plays. Panels run inside this activity and
 * report back through onPanelClosed, while the clip and order screens change sceneList directly
 * and return through onActivityResult; export goes through ExportHandler with this activity as its
 * callback.
 */
package com.dordavia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dordavia.fragment.AudioInfo;
import com.dordavia.model.CollageInfo;
import com.dordavia.model.StickerInfo;
import com.dordavia.model.VideoOb;
import com.valnotec.videostatusmaker.AppImpl;
import com.valnotec.videostatusmaker.R;
import com.vecore.PlayerControl;
import com.vecore.VirtualVideo;
import com.vecore.VirtualVideoView;
import com.vecore.base.lib.ui.PreviewFrameLayout;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.listeners.BackClickListener;
import app.listeners.ConfirmDiscardListener;
import app.listeners.EditorConfig;
import app.listeners.EditorHost;
import app.listeners.EditorMenuToggleListener;
import app.listeners.ExitConfirmClickListener;
import app.listeners.ExportHandler;
import app.listeners.MakerFadeTouchListener;
import app.listeners.VideoMakerClickListener;
import app.listeners.PlayButtonClickListener;
import app.listeners.CenterPlayButtonClickListener;
import app.listeners.utils.MediaUtils;
import app.listeners.utils.TimeFormatter;
import app.ui.data.CollageStore;
import app.ui.data.StickerStore;
import app.ui.edit.AudioEditFragment;
import app.ui.edit.CollageFragment;
import app.ui.edit.SaturationFilterPanel;
import app.ui.edit.StickerPanel;

/**
 * The video maker's editor: plays the picked media as scenes, hosts the edit panels and the clip
 * screens, and exports the result.
 */
public class VideoMaker_Activity extends BaseActivity implements EditorHost, ExportHandler.ExportCallback {
    /**
     * Shared by the clip and order screens; an OK result from either one rebuilds the preview.
     */
    public static final int REQUEST_CLIPS = 11;

    /** The scenes being edited; the clip screens work on this same list. */
    public static ArrayList<Scene> sceneList = new ArrayList<>();

    public VirtualVideoView videoView;
    public VirtualVideo virtualVideo;
    public PreviewFrameLayout previewFrame;
    public ImageView playButton, centerPlayButton;
    public SeekBar progressBar;
    public TextView positionText, durationText;
    public AudioEditFragment audioFragment;
    /**
     * The panel shown in flEditorPanel, or null; onBackPressed uses it to choose between closing a
     * panel and leaving the editor.
     */
    public Fragment currentPanel;
    /**
     * When false, togglePlayback does nothing and both play buttons are disabled; panels switch it
     * through setPlayerEnabled.
     */
    public boolean playerEnabled = true;
    /**
     * Told of prepare, progress and completion; each loop walks a copy, so a listener may add or
     * remove listeners inside its callback.
     */
    public final ArrayList<EditorHost.PlayerListener> playerListeners = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_maker);
        AppImpl.editorActive = true;
        AppImpl.isVideoMaker = true;
        // A new video starts with no voice-over, filter, collage or stickers.
        EditorConfig.instance.audioInfos.clear();
        EditorConfig.instance.saturation = 1f;
        CollageStore.getList().clear();
        StickerStore.getList().clear();
        // Replaced at every start, so scenes from an earlier editor session do not carry over.
        sceneList = new ArrayList<>();
        ArrayList<String> paths = getIntent().getStringArrayListExtra("media_list");
        if (paths != null) {
            for (String path : paths) {
                Scene scene = VirtualVideo.createScene();
                // A path the engine rejects is skipped with a toast, so sceneList can hold fewer
                // scenes than there were paths.
                try {
                    MediaObject media = scene.addMedia(path);
                    media.setTag(VideoOb.of(path));
                    sceneList.add(scene);
                } catch (InvalidArgumentException e) {
                    Toast.makeText(this, R.string.media_exception, Toast.LENGTH_SHORT).show();
                }
            }
        }
        previewFrame = findViewById(R.id.rlPreview);
        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.ivPlayerState);
        centerPlayButton = findViewById(R.id.ivCenterPlay);
        progressBar = findViewById(R.id.sbEditor);
        positionText = findViewById(R.id.tvEditorCurrentPos);
        durationText = findViewById(R.id.tvEditorDuration);
        videoView.setPlayerListener(new PlayerControl.PlayerListener() {
            @Override
            public void onPlayerPrepared() {
                // Runs after every build. The length in ms is published in EditorConfig and
                // becomes the seek bar's range.
                int duration = getDuration();
                EditorConfig.instance.duration = duration;
                progressBar.setMax(duration);
                durationText.setText(TimeFormatter.format(duration, true, true));
                // Set only with a known height, so a zero height never gives an infinite ratio;
                // 1280×720 gives about 1.78.
                if (videoView.getVideoHeight() > 0) {
                    previewFrame.setAspectRatio(videoView.getVideoWidth() / (double) videoView.getVideoHeight());
                }
                for (EditorHost.PlayerListener listener : new ArrayList<>(playerListeners)) {
                    listener.onPlayerReady();
                }
            }

            @Override
            public void onGetCurrentPosition(float position) {
                // Converted to ms, the unit the seek bar, the label and the listeners all use.
                int ms = MediaUtils.toMillis(position);
                progressBar.setProgress(ms);
                positionText.setText(TimeFormatter.format(ms, true, true));
                for (EditorHost.PlayerListener listener : new ArrayList<>(playerListeners)) {
                    listener.onPlaybackProgress(ms, getDuration());
                }
            }

            @Override
            public void onPlayerCompletion() {
                showPlayState(false);
                for (EditorHost.PlayerListener listener : new ArrayList<>(playerListeners)) {
                    listener.onPlaybackStopped();
                }
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags seek. setProgress during playback also lands here with fromUser
                // false, and seeking then would fight the player.
                if (fromUser) {
                    seek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        playButton.setOnClickListener(new PlayButtonClickListener(this));
        centerPlayButton.setOnClickListener(new CenterPlayButtonClickListener(this));
        previewFrame.setOnClickListener(new VideoMakerClickListener(this));
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this));
        View confirm = findViewById(R.id.tvConfirm);
        confirm.setOnClickListener(new ExitConfirmClickListener(this));
        confirm.setOnTouchListener(new MakerFadeTouchListener(this));
        findViewById(R.id.ivMenuToggle).setOnClickListener(new EditorMenuToggleListener(this));
        View.OnClickListener menuListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick(v.getId());
            }
        };
        // All six items share one listener and are told apart by view id in onMenuClick.
        for (int id : new int[]{R.id.menuClips, R.id.menuOrder, R.id.menuAudio, R.id.menuCollage, R.id.menuFilter, R.id.menuSticker}) {
            View item = findViewById(id);
            item.setOnClickListener(menuListener);
            item.setOnTouchListener(new MakerFadeTouchListener(this));
        }
        ExportHandler.loadInterstitial(this);
        // Builds the first preview from the scenes just made; reload pauses and seeks, so the
        // views above must already be found.
        reload(true);
    }

    public void onMenuClick(int id) {
        // Paused first, so playback does not run behind a panel or another screen.
        pause();
        if (id == R.id.menuClips) {
            // Both screens edit sceneList in place and share one request code.
            startActivityForResult(new Intent(this, ClipEdit_Activity.class), REQUEST_CLIPS);
        } else if (id == R.id.menuOrder) {
            startActivityForResult(new Intent(this, ClipOrder_Activity.class), REQUEST_CLIPS);
        } else if (id == R.id.menuAudio) {
            audioFragment = new AudioEditFragment();
            showPanel(audioFragment);
        } else if (id == R.id.menuCollage) {
            showPanel(new CollageFragment());
        } else if (id == R.id.menuFilter) {
            showPanel(new SaturationFilterPanel());
        } else if (id == R.id.menuSticker) {
            showPanel(new StickerPanel());
        }
    }

    /** Shows a panel in place of the menu. */
    public void showPanel(Fragment panel) {
        currentPanel = panel;
        // Passing true hides the menu while the panel takes its place.
        toggleEditorMenu(true);
        findViewById(R.id.flEditorPanel).setVisibility(View.VISIBLE);
        // commitNow attaches the panel at once, so its views exist when this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.flEditorPanel, panel).commitNow();
    }

    @Override
    public void onPanelClosed(boolean saved) {
        // currentPanel is null when no panel is open, so a repeated close only resets the views.
        if (currentPanel != null) {
            getSupportFragmentManager().beginTransaction().remove(currentPanel).commitNow();
            currentPanel = null;
        }
        findViewById(R.id.flEditorPanel).setVisibility(View.GONE);
        toggleEditorMenu(false);
        // Playback is re-enabled on every close, in case the panel turned it off.
        setPlayerEnabled(true);
        // Only a saved close rebuilds from the stores; a cancel leaves the current build playing.
        if (saved) {
            reload(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLIPS && resultCode == RESULT_OK) {
            reload(true);
        }
    }

    /** Hides the editor menu when visible is true, shows it otherwise. */
    public void toggleEditorMenu(boolean visible) {
        findViewById(R.id.rlEditorMenuAndSubLayout).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void togglePlayback() {
        if (!playerEnabled) {
            return;
        }
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public void clickView(View view) {
        // A tap on the preview toggles playback.
        togglePlayback();
    }

    public void showPlayState(boolean playing) {
        playButton.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
        centerPlayButton.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    /** Hides the voice-over volume controls. */
    public void hideAudioFactor() {
        // Does nothing until a voice-over panel with its controls exists.
        if (audioFragment != null && audioFragment.audioControls != null) {
            audioFragment.controlsVisible = false;
            audioFragment.audioControls.setVisibility(View.GONE);
        }
    }

    /**
     * Exports, unless the voice-over panel is open: then its edits are discarded first, after the
     * user agrees.
     */
    public void onConfirmClick() {
        pause();
        // An open voice-over panel asks first. On yes ConfirmDiscardListener takes over; on no the
        // editor stays as it is.
        if (audioFragment != null && audioFragment.visible) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.audio_discard_edit)
                    .setPositiveButton(R.string.yes, new ConfirmDiscardListener(this))
                    .setNegativeButton(R.string.no, null)
                    .show();
            return;
        }
        // A voice-over panel that exists but is not visible is closed without saving before
        // export.
        if (audioFragment != null) {
            onPanelClosed(false);
            audioFragment = null;
        }
        // Nothing to export when every path failed or the clip screens removed all scenes.
        if (sceneList.isEmpty()) {
            Toast.makeText(this, R.string.select_medias, Toast.LENGTH_SHORT).show();
            return;
        }
        // Falls back to 1 when the preview height is still 0; 1920×1080 gives about 1.78.
        float aspectRatio = videoView.getVideoHeight() > 0 ? videoView.getVideoWidth() / (float) videoView.getVideoHeight() : 1f;
        new ExportHandler(this, this).startExport(0, aspectRatio, true);
    }

    @Override
    public void configure(VirtualVideo video) {
        // Export always includes the voice-over tracks.
        fillVideo(video, true);
    }

    /**
     * Adds content in a fixed order: scenes, saturation, collages, stickers, then voice-overs when
     * withAudio is true. Preview and export both come through here, so they carry the same edit.
     */
    public void fillVideo(VirtualVideo video, boolean withAudio) {
        for (Scene scene : sceneList) {
            video.addScene(scene);
        }
        video.setSaturation(EditorConfig.instance.saturation);
        for (CollageInfo collage : CollageStore.getList()) {
            video.addCollage(collage.media);
        }
        for (StickerInfo sticker : StickerStore.getList()) {
            // The art is an asset; the engine reads it from a copy in the cache.
            File art = new File(getCacheDir(), sticker.assetPath.replace('/', '_'));
            // The copy is rewritten on every fill. Replacing '/' with '_' keeps the name flat,
            // e.g. "stickers/star.png" becomes "stickers_star.png".
            try (InputStream in = getAssets().open(sticker.assetPath); OutputStream out = new FileOutputStream(art)) {
                AEPreviewActivity.copy(in, out);
                MediaObject media = new MediaObject(art.getPath());
                // Sticker times are in ms and the range is in seconds, so 1500 to 4000 becomes 1.5
                // to 4.0.
                media.setTimelineRange(sticker.start / 1000f, sticker.end / 1000f);
                video.addCollage(media);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (withAudio) {
            for (AudioInfo audioInfo : EditorConfig.instance.getAudioInfos()) {
                video.addMusic(audioInfo.createMusic());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel without saving; only when no panel is open does it ask
        // to leave.
        if (currentPanel != null) {
            onPanelClosed(false);
            audioFragment = null;
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_edit)
                .setPositiveButton(R.string.yes, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Cleared only when the user confirms leaving.
                        AppImpl.editorActive = false;
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground; nothing here resumes it on return.
        pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is paused before the video it plays is released.
        videoView.pause();
        if (virtualVideo != null) {
            virtualVideo.release();
            virtualVideo = null;
        }
    }

    // EditorHost: times in ms.

    @Override
    public int getDuration() {
        return MediaUtils.toMillis(videoView.getDuration());
    }

    @Override
    public int getPosition() {
        return MediaUtils.toMillis(videoView.getCurrentPosition());
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public void play() {
        videoView.start();
        // The icon follows the real player state, so a start that does not take effect leaves the
        // play icon showing.
        showPlayState(videoView.isPlaying());
    }

    @Override
    public void pause() {
        videoView.pause();
        showPlayState(false);
    }

    @Override
    public void seek(int position) {
        // The bar and label are set here too, because the bar's listener ignores changes made from
        // code, and a paused player sends no position updates.
        videoView.seekTo(MediaUtils.toSeconds(position));
        progressBar.setProgress(position);
        positionText.setText(TimeFormatter.format(position, true, true));
    }

    @Override
    public VirtualVideo getVideo() {
        return virtualVideo;
    }

    @Override
    public void setPlayerEnabled(boolean enabled) {
        // Only togglePlayback and the two buttons respect this; play and seek still work when
        // called directly.
        playerEnabled = enabled;
        playButton.setEnabled(enabled);
        centerPlayButton.setEnabled(enabled);
    }

    @Override
    public void reload(boolean withAudio) {
        // Read before the old video is released, so the playhead stays where it was.
        int position = getPosition();
        pause();
        if (virtualVideo != null) {
            virtualVideo.release();
        }
        virtualVideo = new VirtualVideo();
        fillVideo(virtualVideo, withAudio);
        virtualVideo.build(videoView);
        // Clamped to the new length: at 12000 ms with a new video only 8000 ms long, the playhead
        // goes to 8000.
        seek(Math.min(position, MediaUtils.toMillis(virtualVideo.getDuration())));
    }

    @Override
    public void addPlayerListener(EditorHost.PlayerListener listener) {
        // Adding the same listener twice is ignored, so it is told of each event once.
        if (!playerListeners.contains(listener)) {
            playerListeners.add(listener);
        }
    }

    @Override
    public void removePlayerListener(EditorHost.PlayerListener listener) {
        playerListeners.remove(listener);
    }
}
