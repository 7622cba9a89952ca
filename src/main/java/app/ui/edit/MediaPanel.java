/*
 * load builds the MediaObject on the calling thread, so a bad path fails at once with a toast.
 * Only a valid object sets loading and goes to MediaLoadTask on a new thread. The result comes
 * back through a handler on the main looper, which passes the pending collageInfo to the owner.
 */
package app.ui.edit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.dordavia.model.CollageInfo;
import com.valnotec.videostatusmaker.R;
import com.vecore.exception.InvalidArgumentException;
import com.vecore.models.MediaObject;

import app.listeners.EditorHost;

/**
 * Loads a picked photo or video as a collage layer off the main thread (MediaLoadTask); message
 * 120 hands the ready layer to the collage panel.
 */
public class MediaPanel implements Handler.Callback {
    public final CollageFragment owner;
    public final EditorHost editorHost;
    /**
     * Bound to the main looper, so handleMessage and the owner's onCollageLoaded run on the UI
     * thread whichever thread sends the message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    /** False once the panel is gone; a late load is then dropped. */
    public boolean enabled = true;
    public boolean loading;
    public CollageInfo collageInfo;

    public MediaPanel(CollageFragment owner, EditorHost editorHost) {
        this.owner = owner;
        this.editorHost = editorHost;
    }

    public Context getContext() {
        return owner.getContext();
    }

    public void load(String path) {
        MediaObject mediaObject;
        try {
            mediaObject = new MediaObject(path);
        } catch (InvalidArgumentException e) {
            // An invalid path ends here: loading is not touched and no thread starts.
            Toast.makeText(getContext(), R.string.media_exception, Toast.LENGTH_SHORT).show();
            return;
        }
        loading = true;
        new Thread(new MediaLoadTask(this, mediaObject)).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The pending layer is taken and nulled before the callback, so a second 120 message finds
        // null and delivers nothing. Any other message returns false and stays unhandled.
        if (msg.what == 120 && collageInfo != null) {
            CollageInfo info = collageInfo;
            collageInfo = null;
            owner.onCollageLoaded(info);
            return true;
        }
        return false;
    }
}
