// Stand-in for the VECore video engine (not served by any registry): the player view. It renders
// nothing; playing advances the position with the clock on the main looper and reports it to the
// listener (prepared, position every 40 ms, completion at the end).
package com.vecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VirtualVideoView extends FrameLayout implements PlayerControl {
    private static final long TICK_MS = 40;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerControl.PlayerListener listener;
    private float duration;
    private float position;
    private int videoWidth;
    private int videoHeight;
    private boolean playing;
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            position += (now - lastTick) / 1000f;
            lastTick = now;
            if (position >= duration) {
                position = duration;
                playing = false;
                if (listener != null) {
                    listener.onGetCurrentPosition(position);
                    listener.onPlayerCompletion();
                }
                return;
            }
            if (listener != null) {
                listener.onGetCurrentPosition(position);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public VirtualVideoView(Context context) {
        super(context);
    }

    public VirtualVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerListener(PlayerControl.PlayerListener listener) {
        this.listener = listener;
    }

    /** Called by VirtualVideo.build: takes the video's length and size, then reports prepared. */
    void load(float duration, int width, int height) {
        stopTicking();
        this.duration = duration;
        this.videoWidth = width;
        this.videoHeight = height;
        this.position = Math.min(position, duration);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayerPrepared();
                }
            }
        });
    }

    @Override
    public void start() {
        if (playing || duration <= 0) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playing = true;
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        stopTicking();
    }

    private void stopTicking() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void seekTo(float position) {
        this.position = Math.max(0, Math.min(position, duration));
        lastTick = SystemClock.uptimeMillis();
    }

    @Override
    public float getCurrentPosition() {
        return position;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
