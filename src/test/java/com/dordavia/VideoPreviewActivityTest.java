package com.dordavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.valnotec.videostatusmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import com.valnotec.videostatusmaker.Creation.CreationActivityTest;

import app.creation.ads.VideoListAdapter;
import app.ui.handlers.AdState;

/** Video preview (J9): share through the FileProvider and leave. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {
    private File video;

    @Before
    public void saveVideo() throws Exception {
        CreationActivityTest.deviceStorage();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        video = new File(dir, "video_1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
    }

    private VideoPreviewActivity open() {
        VideoListAdapter.pendingSelection = true;
        Intent intent = new Intent().putExtra("action_path", video.getPath());
        intent.setClassName("com.valnotec.videostatusmaker", VideoPreviewActivity.class.getName());
        return Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void moreShareSendsTheVideoContentUri() {
        VideoPreviewActivity activity = open();
        activity.findViewById(R.id.moreshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("video_1.mp4"));
    }

    @Test
    public void appShareWithoutTheAppStartsNothing() {
        VideoPreviewActivity activity = open();
        activity.findViewById(R.id.whasappshare).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesTheScreenWhenNoAdIsLoaded() {
        VideoPreviewActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlPreview).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(AdState.adOpened);
    }
}
