/*
 * One static, shared sticker list. setList copies the given stickers into it in place, so lists
 * returned by getList see the change.
 */
package app.ui.data;

import com.dordavia.model.StickerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers kept for the video being edited, in time order.
 */
public class StickerStore {
    private static final ArrayList<StickerInfo> list = new ArrayList<>();

    public static ArrayList<StickerInfo> getList() {
        return list;
    }

    public static void setList(List<StickerInfo> stickers) {
        list.clear();
        list.addAll(stickers);
    }
}
