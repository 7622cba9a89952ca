// Stand-in for the VECore video engine (not served by any registry): file helpers.
package com.vecore.base.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class FileUtils {
    public static final String ASSET = "asset://";

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Also answers for content:// paths, through the context's resolver, and asset://NAME, in its assets. */
    public static boolean isExist(Context context, String path) {
        if (path != null && path.startsWith(ASSET)) {
            try (InputStream in = context.getAssets().open(path.substring(ASSET.length()))) {
                return true;
            } catch (Exception e) {
                return false;
            }
        }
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
