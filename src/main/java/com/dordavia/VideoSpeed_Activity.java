/*
 * Lets the user pick a play speed for one video scene. The scene is found in the editor's shared
 * sceneList by the "index" extra, and its first media's speed preselects a radio button. Taps only
 * change the pending speed; Done writes it to the media and returns RESULT_OK, while Back leaves
 * the media untouched.
 */
package com.dordavia;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valnotec.videostatusmaker.R;
import com.vecore.models.MediaObject;
import com.vecore.models.Scene;

import app.listeners.ViewAlphaTouchListener;

/**
 * Sets a video scene's play speed; done writes it to the scene's media.
 */
public class VideoSpeed_Activity extends BaseActivity {
    /**
     * Entry i matches the i-th child of rgSpeed, so the group must hold at least this many
     * RadioButtons in the same order.
     */
    public static final float[] SPEEDS = {0.25f, 0.5f, 1f, 1.5f, 2f, 4f};

    public MediaObject media;
    public RadioGroup speedGroup;
    public float speed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_speed);
        Scene scene = VideoMaker_Activity.sceneList.get(getIntent().getIntExtra("index", 0));
        // Only the first media of the scene is read and changed.
        media = scene.getAllMedia().get(0);
        speed = media.getSpeed();
        speedGroup = findViewById(R.id.rgSpeed);
        // One button per entry of SPEEDS, in order.
        for (int i = 0; i < SPEEDS.length; i++) {
            final float value = SPEEDS[i];
            RadioButton button = (RadioButton) speedGroup.getChildAt(i);
            // Uses exact float equality. A stored speed outside SPEEDS, such as 0.75, checks no
            // button, but it is kept if Done is pressed without a pick.
            button.setChecked(value == speed);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speed = value;
                }
            });
        }
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View done = findViewById(R.id.tvDone);
        done.setOnTouchListener(new ViewAlphaTouchListener(this));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                media.setSpeed(speed);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
