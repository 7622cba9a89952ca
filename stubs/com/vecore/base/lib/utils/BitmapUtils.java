// Stand-in for the VECore video engine (not served by any registry): bitmap helpers.
package com.vecore.base.lib.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /** PNG for a .png path, JPEG otherwise. */
    public static void saveBitmapToFile(Bitmap bitmap, int quality, String path) throws IOException {
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, quality, out);
        }
    }
}
