/*
 * Subclass of PreviewFadeTouchListener that adds nothing, only passing the preview activity to its
 * constructor.
 */
package app.listeners;

import com.dordavia.VideoPreviewActivity;

/**
 * Dims the rate dialog's share button while it is pressed.
 */
public class ShareTouchListener extends PreviewFadeTouchListener {
    public ShareTouchListener(VideoPreviewActivity activity) { super(activity); }
}
