/*
 * Receives the picked sticker's list index and its data as an Object.
 */
package app.ui.sticker;

/**
 * A sticker was picked from a list: its index there and its StickerInfo.
 */
public interface StickerSelectCallback {
    void onStickerSelected(int index, Object data);
}
