package app.ui.edit;

import com.dordavia.model.StickerInfo;

import app.ui.sticker.StickerSelectCallback;

public class StickerSelectListener implements StickerSelectCallback {
    public final StickerPanel panel;

    public StickerSelectListener(StickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStickerSelected(int index, Object data) {
        StickerInfo info = (StickerInfo) data;
        // Pauses first so the seek below is not overtaken by running playback.
        if(panel.editorHost.isPlaying()) {
            panel.editorHost.pause();
        }
        // Seeks to info.start truncated to int plus one, and uses that same value for the index
        // update.
        panel.editorHost.seek((int) info.start + 1);
        panel.updateStickerIndex((int) info.start + 1);
        // Stores a new StickerInfo built from info rather than info itself.
        panel.selectedSticker = new StickerInfo(info);
        panel.applySticker((StickerInfo) panel.selectedSticker);
    }
}
