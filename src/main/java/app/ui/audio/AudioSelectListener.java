/*
 * Callbacks a ThumbNailLine uses to report that an item was selected, that the selection was
 * cleared, and changes given as a time, type and status.
 */
package app.ui.audio;

/**
 * Selection events of a ThumbNailLine's items.
 */
public interface AudioSelectListener {
    /** The item with this id was selected, by a touch when userAction. */
    void onAudioSelected(boolean userAction, int id);

    void onSelectionCleared();

    void onAudioChanged(int time, int type, int status);
}
