/*
 * Keeps one static list of collage layers. setList replaces its contents in place, so lists
 * already obtained from getList stay valid and see the new layers.
 */
package app.ui.data;

import com.dordavia.model.CollageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage layers of the video being edited; the editor adds them to its video.
 */
public class CollageStore {
    private static final ArrayList<CollageInfo> list = new ArrayList<>();

    public static ArrayList<CollageInfo> getList() {
        return list;
    }

    public static void setList(List<CollageInfo> layers) {
        list.clear();
        list.addAll(layers);
    }
}
