/*
 * Plays one video in a preview screen with a seek bar, a play/pause overlay icon, share buttons,
 * an optional native banner ad and a rating dialog. The video comes from the launching intent,
 * either as a VIEW data URI or as a file path extra, and onCreate wires every listener before
 * handing that source to the VideoView. Playback state moves only through pausePlayback and
 * resumePlayback, which stop or restart a self-posting runnable that mirrors the play position
 * into the seek bar and time label. The isPaused flag blocks restarts while the activity is in the
 * background, and isCompleted ends the progress loop once the end is reached. When
 * pendingSelection is false, the screen also logs an analytics event and asks the media scanner to
 * index the file.
 */
package com.dordavia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vecore.base.lib.ui.PreviewFrameLayout;
import com.valnotec.videostatusmaker.AppImpl;
import com.valnotec.videostatusmaker.Main_activity;
import com.valnotec.videostatusmaker.R;

import app.listeners.CancelClickListener;
import app.listeners.ShareTouchListener;
import app.listeners.PreviewFadeTouchListener;
import app.listeners.PreviewTouchFadeListener;
import app.listeners.ShareClickListener;
import app.listeners.RatingClickListener;
import app.listeners.VideoPreviewFbAdListener;
import app.listeners.utils.TimeFormatter;
import app.listeners.utils.MediaUtils;
import app.listeners.AdHelper;
import app.ui.handlers.AdState;
import app.creation.ads.VideoListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class VideoPreviewActivity extends BaseActivity {
    public ImageView btnRight;
    /**
     * Set by the completion listener and cleared by resumePlayback; while true, progressUpdater
     * stops rescheduling itself.
     */
    public boolean isCompleted;
    public ImageView playStateIcon,facebookshare,inmstagram,moreshare,whasapp;
    public PreviewFrameLayout previewFrame;
    public TextView tvEditorDuration;
    public VideoView vvPriview;

    /**
     * Routes taps on the preview frame to clickView, which toggles between pause and play.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
       public void onClick(View view) {
           VideoPreviewActivity.this.clickView(view);
        }
   };

    //for ads
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout add_lay;
    public FrameLayout frame;

    /**
     * Holds the path from the "action_path" extra; it stays null when the screen was opened with a
     * VIEW intent, and the share buttons and media-scan step read it.
     */
    public String filePath;

    /**
     * Reschedules itself on the VideoView's handler every 100 ms before updating the UI, so the
     * chain runs until isCompleted is set or removeCallbacks drops it. Callers remove it before
     * posting again, so only one chain runs at a time.
     */
    public Runnable progressUpdater = new Runnable() {
       public void run() {
           if (!VideoPreviewActivity.this.isCompleted) {
               int currentPosition = VideoPreviewActivity.this.vvPriview.getCurrentPosition();
               VideoPreviewActivity.this.vvPriview.postDelayed(this, 100);
               VideoPreviewActivity.this.sbEditor.setProgress(currentPosition);
               VideoPreviewActivity.this.tvEditorCurrentPos.setText(VideoPreviewActivity.this.formatTime(currentPosition));
           }
        }
   };

    public SeekBar sbEditor;
    public TextView tvEditorCurrentPos;


    /**
     * Suspends the progress loop while the user drags, so the runnable cannot move the thumb back
     * to the old playback position during the drag.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
       boolean wasPlaying;

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic setProgress calls from progressUpdater arrive with fromUser false and
            // are ignored here, so they do not trigger a seek.
            if (fromUser) {
                VideoPreviewActivity.this.tvEditorCurrentPos.setText(TimeFormatter.format(progress, false, true));
                VideoPreviewActivity.this.vvPriview.removeCallbacks(VideoPreviewActivity.this.progressUpdater);
                VideoPreviewActivity.this.vvPriview.seekTo(progress);
            }
       }

        // Records whether the video was playing when the drag began, so that releasing the thumb
        // restores exactly that state.
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (VideoPreviewActivity.this.vvPriview.isPlaying()) {
                VideoPreviewActivity.this.pausePlayback();
                this.wasPlaying = true;
            } else {
                this.wasPlaying = false;
            }
        }

        // If the video was already paused, the progress loop stays removed and the labels keep the
        // last dragged position until the next play.
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (this.wasPlaying) {
                VideoPreviewActivity.this.resumePlayback();
            }
       }
   };

    /**
     * True between onPause and onResume; resumePlayback does nothing while it is set, including an
     * automatic start from onPrepared.
     */
    public boolean isPaused = false;
    /**
     * Position in milliseconds captured in onPause; -1 means nothing to restore, and onResume
     * restores it only when it is above zero.
     */
    public int savedPosition = -1;
    public int count = 0;

    public FirebaseAnalytics firebaseAnalytics;
    public SharedPreferences ratingPrefs;
    public SharedPreferences.Editor ratingPrefsEditor;

    /**
     * getApplicationInfo throws NameNotFoundException when no package with that name exists, and
     * that exception is the only path to false.
     */
    public static boolean isAppInstalled(VideoPreviewActivity activity, String packageName) {
        boolean installed;
        PackageManager packageManager = activity.getPackageManager();
        try {
            packageManager.getApplicationInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
            installed = false;
        }
        return installed;
    }

    public String formatTime(int progress) {
        return TimeFormatter.format(progress, false, true);
    }

    /**
     * Does nothing when the video is not playing, so a repeated call cannot remove the icon or
     * callbacks a second time.
     */
    public void pausePlayback() {
        if (this.vvPriview.isPlaying()) {
            this.vvPriview.pause();
            this.playStateIcon.setImageResource(R.drawable.ic_play);
            this.playStateIcon.setVisibility(View.VISIBLE);
            this.vvPriview.removeCallbacks(this.progressUpdater);
        }
    }

    /**
     * Clearing isCompleted before start lets the freshly posted progressUpdater keep rescheduling
     * itself; removing it first prevents a second parallel chain.
     */
    public void resumePlayback() {
        if (!this.isPaused) {
            this.isCompleted = false;
            this.vvPriview.start();
            this.playStateIcon.setImageResource(R.drawable.ic_pause);
            this.playStateIcon.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));
            this.playStateIcon.setVisibility(View.INVISIBLE);
            this.vvPriview.removeCallbacks(this.progressUpdater);
            this.vvPriview.post(this.progressUpdater);
        }
    }

    /**
     * Overrides the BaseActivity hook; the choice depends on the VideoView's live playing state
     * rather than on a stored flag.
     */
    @Override
    public void clickView(View view) {
        if (this.vvPriview.isPlaying()) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    /**
     * Removes the progress runnable first so a pending tick cannot write the old position to the
     * seek bar after the seek.
     */
    public void seekToPosition(int msec) {
        this.vvPriview.removeCallbacks(this.progressUpdater);
        this.vvPriview.seekTo(msec);
    }

    /**
     * Pauses the video before leaving. The ad flag is reset, and then either an interstitial is
     * requested with code 102 or closeHelper closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        VideoView videoView = this.vvPriview;
        if (videoView != null && videoView.isPlaying()) {
            pausePlayback();
        }
        AdState.adOpened = false;
        if (AdState.adsEnabled) {
            AdHelper.showInterstitial(this, 102);
        } else {
            closeHelper.close();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ad flags are set to true on entry, so a later back press takes the interstitial
        // path unless other code clears adsEnabled.
        AdState.adOpened = true;
        AdState.adsEnabled = true;
        pageTitle = getString(R.string.priview_title);
        setContentView(R.layout.activity_video_prieview);
        Intent intent = getIntent();
        // Must run before the playback listeners are used, because it fills filePath as a side
        // effect when the intent is not a VIEW intent.
        Uri videoUri = readVideoSource(intent);
        this.previewFrame = (PreviewFrameLayout) findViewById(R.id.rlPreview);
        this.btnRight = (ImageView) findViewById(R.id.btnRight);
        this.tvEditorCurrentPos = (TextView) findViewById(R.id.tvEditorCurrentPos);
        this.tvEditorDuration = (TextView) findViewById(R.id.tvEditorDuration);
        this.sbEditor = (SeekBar) findViewById(R.id.sbEditor);
        this.playStateIcon = (ImageView) findViewById(R.id.ivPlayerState);
        this.vvPriview = (VideoView) findViewById(R.id.vvPriview);

        // Runs the normal back handling and then finishes the activity recorded in
        // AdHelper.lastActivity, unless that activity is a Main_activity.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                Activity lastActivity = AdHelper.lastActivity;
                if (lastActivity != null && !(lastActivity instanceof Main_activity)) {
                    lastActivity.finish();
                }
            }
        });

        whasapp = (ImageView) findViewById(R.id.whasappshare);
        inmstagram = (ImageView) findViewById(R.id.inmstagram);
        facebookshare = (ImageView) findViewById(R.id.facebookshare);
        moreshare = (ImageView) findViewById(R.id.moreshare);
        add_lay = findViewById(R.id.add_lay);
        frame = findViewById(R.id.frame);
        // getActiveNetworkInfo returns null when no network is active; a failure to reach the
        // service is only printed and also leaves it null, so the ad layout is not shown.
        NetworkInfo activeNetworkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activeNetworkInfo == null ? false : activeNetworkInfo.isConnectedOrConnecting()) {
            add_lay.setVisibility(View.VISIBLE);
            nativeAdLayout = findViewById(R.id.nativeAd);
            NativeBannerAd nativeBannerAd = new NativeBannerAd(this, Splash_activity.adsnative2);
            nativeBannerAd.setAdListener(new VideoPreviewFbAdListener(this, nativeBannerAd));
            nativeBannerAd.loadAd();
        }

        // pendingSelection false selects the branch that logs a creation event, shows a toast and
        // triggers a media scan; otherwise only a player-opened event is logged. The event name
        // depends on AppImpl.isVideoMaker.
        if (!VideoListAdapter.pendingSelection) {
            if (AppImpl.isVideoMaker) {
                this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                Bundle bundle = new Bundle();
                this.firebaseAnalytics.logEvent("video_maker_VIDEOCREATING_SUCCSEFULLY", bundle);
            } else {
                this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                Bundle bundle = new Bundle();
                this.firebaseAnalytics.logEvent("VM_EDIT_VIDEOCREATING_SUCCSEFULLY", bundle);
            }
            Toast.makeText(this, "Video Create sucessfully", Toast.LENGTH_SHORT).show();
            String path = this.filePath;
            if (path != null) {
                File file = new File(path);
                // Resolve the saved file through the granted SD card tree URI so the media scanner can see it
                DocumentFile documentFile = null;
                // On API 20 and above, storage outside the primary external storage may only be
                // writable through a document tree, so the file is looked up through one.
                if (Build.VERSION.SDK_INT > 19) {
                    ArrayList<String> storagePaths = new ArrayList<>();
                    // Each secondary app-specific directory is cut at "/Android/data" to get its
                    // volume root; for example, "/storage/ABCD/Android/data/pkg/files/external"
                    // gives "/storage/ABCD". The primary directory is skipped by the equals check.
                    for (File externalDir : getExternalFilesDirs("external")) {
                        if (externalDir != null && !externalDir.equals(getExternalFilesDir("external"))) {
                            int indexOf = externalDir.getAbsolutePath().lastIndexOf("/Android/data");
                            if (indexOf >= 0) {
                                String rootPath = externalDir.getAbsolutePath().substring(0, indexOf);
                                try {
                                    // Canonicalizing the root keeps the prefix comparison below
                                    // consistent with the canonical file path; on failure, the
                                    // uncanonicalized root is kept.
                                    rootPath = new File(rootPath).getCanonicalPath();
                                } catch (IOException ignored) {
                                }
                                storagePaths.add(rootPath);
                            }
                        }
                    }
                    if (storagePaths.isEmpty()) {
                        // Fallback root used when no secondary volume was found.
                        storagePaths.add("/storage/sdcard1");
                    }
                    String[] storageRoots = storagePaths.toArray(new String[0]);
                    String storageRoot = null;
                    try {
                        String canonicalPath = file.getCanonicalPath();
                        int length = storageRoots.length;
                        int i = 0;
                        // The first root that prefixes the file's canonical path wins; if none
                        // matches, or canonicalization throws, storageRoot stays null and the
                        // plain file fallback below is used.
                        while (i < length) {
                            String root = storageRoots[i];
                            if (canonicalPath.startsWith(root)) {
                                storageRoot = root;
                                break;
                            }
                            i++;
                        }
                    } catch (IOException ignored) {
                    }
                    if (storageRoot != null) {
                        String relativePath = null;
                        boolean isRoot = false;
                        boolean resolved = true;
                        try {
                            String canonicalPath = file.getCanonicalPath();
                            // The root length plus one skips the separating slash; for example,
                            // root "/storage/ABCD" and file "/storage/ABCD/Movies/a.mp4" give
                            // "Movies/a.mp4".
                            if (!storageRoot.equals(canonicalPath)) {
                                relativePath = canonicalPath.substring(storageRoot.length() + 1);
                            } else {
                                isRoot = true;
                            }
                        } catch (IOException ignored) {
                            resolved = false;
                        } catch (Exception ignored) {
                            isRoot = true;
                            relativePath = null;
                        }
                        if (resolved) {
                            // The tree URI is read from default preferences under "URI"; when it
                            // is absent, documentFile stays null and the plain file form is used
                            // instead.
                            String string = PreferenceManager.getDefaultSharedPreferences(this).getString("URI", null);
                            Uri treeUri = string != null ? Uri.parse(string) : null;
                            if (treeUri != null) {
                                documentFile = DocumentFile.fromTreeUri(this, treeUri);
                                if (!isRoot) {
                                    // For each segment, findFile is tried first; when it returns
                                    // null, the last segment is created as a file of type "image"
                                    // and earlier segments as directories.
                                    String[] split = relativePath.split("\\/");
                                    for (int i = 0; i < split.length; i++) {
                                        DocumentFile child = documentFile.findFile(split[i]);
                                        if (child == null) {
                                            if (i >= split.length - 1) {
                                                child = documentFile.createFile("image", split[i]);
                                            } else {
                                                child = documentFile.createDirectory(split[i]);
                                            }
                                        }
                                        documentFile = child;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Below API 20, the file is wrapped directly with no tree lookup.
                    documentFile = DocumentFile.fromFile(file);
                }
                // Covers each path that left documentFile unset: no matching root, a failed
                // canonical path or no stored tree URI.
                if (documentFile == null) {
                    documentFile = DocumentFile.fromFile(new File(path));
                }
                Uri scanUri = documentFile.getUri();
                // The broadcast carries the document or file URI as its data, so the scanner is
                // pointed at that single item.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scanUri));
            }
        } else if (AppImpl.isVideoMaker) {
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            this.firebaseAnalytics.logEvent("video_maker_VIDEOPLAYER_ACTIVITY", bundle);
        } else {
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            this.firebaseAnalytics.logEvent("VM_EDIT_VIDEOPLAYER_ACTIVITY", bundle);
        }
        // Each share button builds an ACTION_SEND intent of type video/mp4 limited to one package
        // and wraps it in a chooser. The video is passed as a content URI from the app's
        // FileProvider authority, package name plus ".fileprovider".
        whasapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing target app only shows a toast; any exception from building the URI or
                // starting the chooser is printed and the tap has no other effect.
                if (isAppInstalled(VideoPreviewActivity.this, "com.whatsapp")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("video/mp4");
                        i.setPackage("com.whatsapp");
                        // Only this share and the generic share add promotional text; the other
                        // targeted shares send only a subject and the stream.
                        i.putExtra(Intent.EXTRA_TEXT, "Download ClipStar and Make your own video " + "https://app.example/clipstar");
                        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

                        Uri u = FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".fileprovider", new File(filePath));
                        i.putExtra(Intent.EXTRA_STREAM, u);
                        startActivity(Intent.createChooser(i, "Share Using"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Toast.makeText(VideoPreviewActivity.this, "Not Found App", Toast.LENGTH_SHORT).show();
                }
            }
        });


        inmstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAppInstalled(VideoPreviewActivity.this, "com.instagram.android")) {

                    try {
                        Intent insta = new Intent(Intent.ACTION_SEND);
                        insta.setType("video/mp4");
                        insta.setPackage("com.instagram.android");
                        insta.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        Uri u = FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".fileprovider", new File(filePath));
                        insta.putExtra(Intent.EXTRA_STREAM, u);
                        startActivity(Intent.createChooser(insta, "Share Using"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(VideoPreviewActivity.this, "Not Found App", Toast.LENGTH_SHORT).show();
                }
            }
        });

        facebookshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the first package and falls back to the second; only the first installed
                // one is used, and a toast appears when neither is installed.
                if (isAppInstalled(VideoPreviewActivity.this, "com.facebook.katana")) {
                    try {
                        Intent insta = new Intent(Intent.ACTION_SEND);
                        insta.setType("video/mp4");
                        insta.setPackage("com.facebook.katana");
                        insta.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        Uri u = FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".fileprovider", new File(filePath));
                        insta.putExtra(Intent.EXTRA_STREAM, u);
                        startActivity(Intent.createChooser(insta, "Share Using"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isAppInstalled(VideoPreviewActivity.this, "com.facebook.lite")) {
                    try {
                        Intent insta = new Intent(Intent.ACTION_SEND);
                        insta.setType("video/mp4");
                        insta.setPackage("com.facebook.lite");
                        insta.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        Uri u = FileProvider.getUriForFile(VideoPreviewActivity.this, getPackageName() + ".fileprovider", new File(filePath));
                        insta.putExtra(Intent.EXTRA_STREAM, u);
                        startActivity(Intent.createChooser(insta, "Share Using"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(VideoPreviewActivity.this, "Not Found App", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // No package is set here, so the chooser lists every app that accepts a video/mp4 send.
        moreshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_TEXT,"Download ClipStar and Make your own video " + "https://app.example/clipstar");
                    i.setType("video/mp4");
                    i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    Uri u = FileProvider.getUriForFile(VideoPreviewActivity.this,  getPackageName() + ".fileprovider", new File(filePath));
                    i.putExtra(Intent.EXTRA_STREAM, u);
                    startActivity(Intent.createChooser(i, "Share Using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VideoPreviewActivity.this.onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(pageTitle);
        this.previewFrame.setClickable(true);
        this.previewFrame.setOnClickListener(this.clickListener);
        this.sbEditor.setOnSeekBarChangeListener(this.seekBarListener);
        // Placeholder range until onPrepared replaces it with the real duration in milliseconds,
        // so that progress and seekTo share the same unit.
        this.sbEditor.setMax(100);
        this.savedPosition = -1;
        // Runs once the media is ready: it resets the position to zero, fills the duration label
        // and seek range, fits the frame to the video shape and starts playback, unless onPause
        // has already set isPaused.
        this.vvPriview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (VideoPreviewActivity.this.playStateIcon.getVisibility() != View.VISIBLE) {
                    VideoPreviewActivity.this.playStateIcon.setVisibility(View.VISIBLE);
                }
                VideoPreviewActivity.this.seekToPosition(0);
                VideoPreviewActivity.this.tvEditorCurrentPos.setText(VideoPreviewActivity.this.formatTime(0));
                mediaPlayer.getDuration();
                VideoPreviewActivity.this.tvEditorDuration.setText(VideoPreviewActivity.this.formatTime(mediaPlayer.getDuration()));
                VideoPreviewActivity.this.sbEditor.setMax(mediaPlayer.getDuration());
                float videoWidth = (float) mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                if (VideoPreviewActivity.this.previewFrame != null) {
                    if (videoWidth > 0.0f && videoHeight > 0) {
                        // The width is a float, so the division is fractional; for example, 1920
                        // by 1080 gives about 1.78. When either size is not positive, a 4:3 ratio
                        // is used.
                        VideoPreviewActivity.this.previewFrame.setAspectRatio(videoWidth / videoHeight);
                    } else {
                        VideoPreviewActivity.this.previewFrame.setAspectRatio(1.3333333333333333d);
                    }
                }
                VideoPreviewActivity.this.resumePlayback();
            }
        });
        // Shows an error toast and leaves via onBackPressed. Returning false tells MediaPlayer the
        // error was not handled, and by MediaPlayer's contract the completion listener is then
        // called.
        this.vvPriview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                MediaUtils.showToast(VideoPreviewActivity.this, R.string.preview_error);
                VideoPreviewActivity.this.onBackPressed();
                return false;
            }
        });
        // Setting isCompleted first makes any tick still queued exit without rescheduling; the
        // controls are then reset to the start with the play icon shown.
        this.vvPriview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                VideoPreviewActivity.this.isCompleted = true;
                VideoPreviewActivity.this.seekToPosition(0);
                VideoPreviewActivity.this.sbEditor.setProgress(0);
                VideoPreviewActivity.this.playStateIcon.setImageResource(R.drawable.ic_play);
                VideoPreviewActivity.this.playStateIcon.setVisibility(View.VISIBLE);
                VideoPreviewActivity.this.tvEditorCurrentPos.setText(TimeFormatter.format(0L, false, true));
                VideoPreviewActivity.this.vvPriview.removeCallbacks(VideoPreviewActivity.this.progressUpdater);
            }
        });
        // Because readVideoSource fills only one source, at most one of these two calls applies.
        if (!TextUtils.isEmpty(this.filePath)) {
            this.vvPriview.setVideoPath(this.filePath);
        }
        if (videoUri != null) {
            this.vvPriview.setVideoURI(videoUri);
        }
        // The rating prompt is considered only when splashanime is set and this is the
        // post-creation case.
        if(Splash_activity.splashanime) {
            if(!VideoListAdapter.pendingSelection)
            dialogRate();
        }
    }

    /**
     * Shows the rating dialog when the "rating" value in "rating_pref" is below 2. The dialog is
     * 90% of the screen width, for example 972 px on a 1080 px display.
     */
    private void dialogRate() {

        Double width;
        ratingPrefs = getApplicationContext().getSharedPreferences("rating_pref", MODE_PRIVATE);
        // nextInt(1) can only return 0, so the stored rating alone decides whether the dialog
        // appears.
        int rendomNumber=new Random().nextInt(1);
        if (ratingPrefs.getInt("rating", 0) <2 && rendomNumber==0){

            Dialog d = new Dialog(this);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(R.layout.app_rate_new);

            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            int devicewidth = displayMetrics.widthPixels;
            width = devicewidth * 0.90;
            d.getWindow().setLayout(width.intValue(), ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView tvCancel = d.findViewById(R.id.tvCancel);
            TextView tvShare = d.findViewById(R.id.tvshare);
            TextView tvRate = d.findViewById(R.id.tvRate);

            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The cancel, share and rate buttons each get their own touch and click listener
            // classes, which receive the activity and, for clicks, the dialog so that they can
            // dismiss it.
            tvCancel.setOnClickListener(new CancelClickListener(VideoPreviewActivity.this,d));

            tvShare.setOnTouchListener(new ShareTouchListener(VideoPreviewActivity.this));

            tvCancel.setOnTouchListener(new PreviewFadeTouchListener(VideoPreviewActivity.this));

            tvRate.setOnTouchListener(new PreviewTouchFadeListener(VideoPreviewActivity.this));

            tvShare.setOnClickListener(new ShareClickListener(VideoPreviewActivity.this,d));

            RatingBar iv_rate_us = d.findViewById(R.id.iv_rate_us);

            //Rate Now button click event
            tvRate.setOnClickListener(new RatingClickListener(VideoPreviewActivity.this, iv_rate_us, d));
            // splashanime is cleared before showing, so the dialog opens once per set of the flag.
            Splash_activity.splashanime = false;
            d.show();
        }
    }



    /**
     * Stops playback before the superclass teardown so the VideoView releases its media player
     * while the view still exists.
     */
    @Override
    public void onDestroy() {
        if (this.vvPriview != null) {
            this.vvPriview.stopPlayback();
        }
        super.onDestroy();
    }

    /**
     * The position is saved before pausing; isPaused is set before pausePlayback so that a prepare
     * finishing in the background cannot restart the video.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoView videoView = this.vvPriview;
        if (videoView != null) {
            this.savedPosition = videoView.getCurrentPosition();
            this.isPaused = true;
            pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back in front, taps may play again; only a saved position above zero restores playback.
        this.isPaused = false;
        // savedPosition is reset to -1 after use, so a later resume without a new pause does not
        // seek again. A pause at exactly zero is not resumed here.
        if (this.savedPosition > 0 && this.vvPriview != null) {
            seekToPosition(this.savedPosition);
            this.savedPosition = -1;
            resumePlayback();
        }
    }

    /**
     * Only one source is filled: a VIEW intent yields its data URI and leaves filePath untouched,
     * and any other intent yields null and stores the "action_path" extra, which may itself be
     * null.
     */
    private Uri readVideoSource(Intent intent) {
        Uri uri = null;
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            uri = intent.getData();
        } else {
            this.filePath = intent.getStringExtra("action_path");
        }

        return uri;
    }

}
