// Stand-in for the VECore video engine (not served by any registry): file helpers.
package com.vecore.base.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class FileUtils {
    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Also answers for content:// paths, through the context's resolver. */
    public static boolean isExist(Context context, String path) {
        if (path != null && path.startsWith("content://")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                return in != null;
            } catch (Exception e) {
                return false;
            }
        }
        return isExist(path);
    }
}
