/*
 * The list is a new shallow copy, so adding or removing layers leaves the caller's list alone,
 * while the CollageInfo objects are shared.
 */
package app.ui.model.collage;

import com.dordavia.model.CollageInfo;

import java.util.ArrayList;

/**
 * The collage panel's working copy of the layers; the store changes only on sure.
 */
public class CollageData {
    public final ArrayList<CollageInfo> list;

    public CollageData(ArrayList<CollageInfo> layers) {
        this.list = new ArrayList<>(layers);
    }
}
