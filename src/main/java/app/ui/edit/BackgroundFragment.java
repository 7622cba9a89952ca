/*
 * Child fragment of the collage panel with a single pick button. A click starts ACTION_GET_CONTENT
 * with a video or image MIME type, chosen by the parent's videoRadio. The result is turned into a
 * file path and passed to the parent's MediaPanel. Both steps cast the parent to CollageFragment.
 */
package app.ui.edit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dordavia.AEPreviewActivity;
import com.valnotec.videostatusmaker.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.listeners.utils.FileNamer;

/**
 * The collage's media picker page, shown behind the add bar: its button opens the system picker
 * for a video or photo (as the panel's format buttons say) and hands the pick to the MediaPanel.
 */
public class BackgroundFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code that onActivityResult checks to recognise this fragment's picker result.
     */
    public static final int REQUEST_MEDIA = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_collage_pick, container, false);
        view.findViewById(R.id.btnPickMedia).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        CollageFragment owner = (CollageFragment) getParentFragment();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(owner.videoRadio.isChecked() ? "video/*" : "image/*");
        // Calling the fragment's own startActivityForResult sends the result back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_MEDIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a uri are ignored.
        if (requestCode != REQUEST_MEDIA || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = toFile(data.getData());
        // A null path means the copy failed, and nothing is loaded.
        if (path != null) {
            ((CollageFragment) getParentFragment()).mediaPanel.load(path);
        }
    }

    /** A file uri gives its path; a content uri is copied into a new file first. */
    private String toFile(Uri uri) {
        // File uris are used where they are, without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String type = requireContext().getContentResolver().getType(uri);
        // The extension comes from the MIME subtype: image/jpeg gives jpg, video/mp4 gives mp4,
        // and an unknown type gives bin.
        String ext = type == null ? "bin" : type.substring(type.indexOf('/') + 1).replace("jpeg", "jpg");
        String path = FileNamer.nextFileName("collage", ext);
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(path)) {
            // The stream copy is done by AEPreviewActivity.copy; try-with-resources closes both
            // streams.
            AEPreviewActivity.copy(in, os);
            return path;
        } catch (Exception e) {
            return null;
        }
    }
}
