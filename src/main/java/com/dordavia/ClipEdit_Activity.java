/*
 * Edits VideoMaker_Activity's shared scene list in place: a grid shows a thumbnail per scene, a
 * tap selects one, and the buttons add media or text, delete the selection or open an editor
 * screen for it. Picked media and text come back through onActivityResult and go to
 * ImportMediaTask, with insertPosition telling where they go. The grid's adapter keeps its own
 * copy of the list, so deletions are applied to both. mediaChanged records any change, and leaving
 * with back then returns RESULT_OK.
 */
package com.dordavia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valnotec.videostatusmaker.R;
import com.vecore.models.MediaObject;
import com.vecore.models.MediaType;
import com.vecore.models.Scene;

import java.io.File;
import java.util.ArrayList;

import app.listeners.AddMediaClickListener;
import app.listeners.AddTextClickListener;
import app.listeners.ImportMediaTask;
import app.listeners.RefreshRunnable;
import app.listeners.utils.MediaUtils;
import app.listeners.utils.TimeFormatter;

/**
 * The editor's scene list: add media or a text scene, remove a scene, and open the crop, duration
 * and speed screens for the selected one.
 */
public class ClipEdit_Activity extends BaseActivity {
    public static final int REQUEST_MEDIA = 9;
    public static final int REQUEST_TEXT = 10;
    public static final int REQUEST_EDIT = 12;

    /** The editor's own list (VideoMaker_Activity.sceneList). */
    public ArrayList<Scene> sceneList;
    public SceneAdapter sceneAdapter;
    public int currentIndex = 0;
    /** Where imported scenes go; -1 appends them. */
    public int insertPosition = -1;
    public boolean mediaChanged = false;
    public GridView sceneGrid;
    public ImageView previewImage;
    public TextView totalDurationText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_edit);
        sceneList = VideoMaker_Activity.sceneList;
        // The adapter gets a copy, so it changes only where the code changes it as well, as
        // deleteCurrent does.
        sceneAdapter = new SceneAdapter(new ArrayList<>(sceneList));
        sceneGrid = findViewById(R.id.gvScenes);
        previewImage = findViewById(R.id.ivClipPreview);
        totalDurationText = findViewById(R.id.tvTotalDuration);
        sceneGrid.setAdapter(sceneAdapter);
        sceneGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        findViewById(R.id.tvAddMedia).setOnClickListener(new AddMediaClickListener(this));
        findViewById(R.id.tvAddText).setOnClickListener(new AddTextClickListener(this));
        findViewById(R.id.tvCrop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCurrent(CropRotate_Activity.class);
            }
        });
        findViewById(R.id.tvDuration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCurrent(ImageDuration_Activity.class);
            }
        });
        findViewById(R.id.tvSpeed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCurrent(VideoSpeed_Activity.class);
            }
        });
        findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        updatePreview();
        // Posted to the grid's queue, so RefreshRunnable runs after onCreate returns.
        sceneGrid.post(new RefreshRunnable(this));
    }

    /** Opens the picker for the remaining places; append puts the picks after the last scene. */
    public void pickMedia(boolean append) {
        // With the third scene selected (index 2), picks go in at 3, right after it; append sends
        // them after the last scene.
        insertPosition = append ? -1 : currentIndex + 1;
        startActivityForResult(new Intent(this, SelectMedia_Activity_edit.class), REQUEST_MEDIA);
    }

    public void editCurrent(Class<?> screen) {
        // Nothing is opened when the selection is outside the list.
        MediaObject media = currentMedia();
        if (media == null) {
            return;
        }
        boolean image = media.getMediaType() == MediaType.MEDIA_IMAGE_TYPE;
        // Photos have a duration, videos a speed.
        if ((screen == ImageDuration_Activity.class && !image) || (screen == VideoSpeed_Activity.class && image)) {
            // An image sent to the speed screen gets speed_video_only; a video sent to the
            // duration screen gets duration_image_only.
            Toast.makeText(this, image ? R.string.speed_video_only : R.string.duration_image_only, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, screen);
        // The editor screen gets the scene's position through the "index" extra.
        intent.putExtra("index", currentIndex);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    public MediaObject currentMedia() {
        if (currentIndex < 0 || currentIndex >= sceneList.size()) {
            return null;
        }
        // Each scene is shown and edited by its first media; get(0) needs at least one media in
        // the scene.
        return sceneList.get(currentIndex).getAllMedia().get(0);
    }

    public void deleteCurrent() {
        // The last scene stays; the editor needs one to play.
        if (sceneList.size() <= 1) {
            Toast.makeText(this, R.string.clip_keep_one, Toast.LENGTH_SHORT).show();
            return;
        }
        // Removed from the shared list and from the adapter's copy at the same index, keeping the
        // two in step.
        sceneList.remove(currentIndex);
        sceneAdapter.scenes.remove(currentIndex);
        mediaChanged = true;
        onScenesChanged();
        updatePreview();
        // The selection stays at the same index or moves to the new last one: deleting index 2 of
        // three scenes selects index 1.
        selectItem(Math.min(currentIndex, sceneList.size() - 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so this returns on any result other than OK, and on missing
        // data except for the edit screens, which are let through without data.
        if (resultCode != RESULT_OK || data == null && requestCode != REQUEST_EDIT) {
            return;
        }
        if (requestCode == REQUEST_MEDIA) {
            // insertPosition, set by pickMedia, is still in force here.
            new ImportMediaTask(this, data.getStringArrayListExtra("media_list"), new ArrayList()).run();
        } else if (requestCode == REQUEST_TEXT) {
            // The text scene goes right after the selected scene.
            ArrayList<String> paths = new ArrayList<>();
            paths.add(data.getStringExtra("text_path"));
            // An empty list has no selection to follow, so the text is appended then.
            insertPosition = sceneList.isEmpty() ? -1 : currentIndex + 1;
            new ImportMediaTask(this, paths, new ArrayList()).run();
            // Reset so later imports append unless pickMedia sets a place again.
            insertPosition = -1;
        } else if (requestCode == REQUEST_EDIT) {
            // The edit screens change the scene in place, so the total duration and thumbnails are
            // redrawn.
            mediaChanged = true;
            updatePreview();
            sceneGrid.post(new RefreshRunnable(this));
        }
    }

    public void onScenesChanged() {
        sceneAdapter.notifyDataSetChanged();
    }

    /** Shows the total length of the scenes. */
    public void updatePreview() {
        float total = 0;
        for (Scene scene : sceneList) {
            // Durations are summed as float values and converted with MediaUtils.toMillis before
            // formatting.
            total += scene.getDuration();
        }
        totalDurationText.setText(TimeFormatter.format(MediaUtils.toMillis(total), true, true));
    }

    public void selectItem(int index) {
        if (index < 0 || index >= sceneList.size()) {
            return;
        }
        currentIndex = index;
        sceneAdapter.notifyDataSetChanged();
        // The large preview shows the selected scene's first media file, loaded by Glide from its
        // path.
        Glide.with(this).load(new File(currentMedia().getMediaPath())).into(previewImage);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (mediaChanged) {
            // RESULT_OK tells the caller the scenes changed; otherwise the default result stays.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /** Scene thumbnails; the selected one is marked. */
    public class SceneAdapter extends BaseAdapter {
        public final ArrayList<Scene> scenes;

        public SceneAdapter(ArrayList<Scene> scenes) {
            this.scenes = scenes;
        }

        @Override
        public int getCount() {
            return scenes.size();
        }

        @Override
        public Object getItem(int position) {
            return scenes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clip_scene, parent, false);
            // Reads the adapter's copy, not the shared list.
            MediaObject media = scenes.get(position).getAllMedia().get(0);
            Glide.with(view).load(new File(media.getMediaPath())).into((ImageView) view.findViewById(R.id.ivSceneThumb));
            ((TextView) view.findViewById(R.id.tvSceneIndex)).setText(String.valueOf(position + 1));
            // Only the row at currentIndex shows the selection mark; other rows hide it but keep
            // its space.
            view.findViewById(R.id.vSceneSelected).setVisibility(position == currentIndex ? View.VISIBLE : View.INVISIBLE);
            return view;
        }
    }
}
