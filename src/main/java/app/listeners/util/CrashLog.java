/*
 * Saves a crash report as UTF-8 text in a new file under the app's internal files folder, in a
 * "crash" subfolder that getDir creates on each call. save returns that file, or null when the
 * write fails.
 */
package app.listeners.util;

import android.content.Context;

import com.valnotec.videostatusmaker.AppImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes crash reports into the app's own "crash" folder, one file per crash.
 */
public class CrashLog {

    public static File getDir(Context context) {
        File dir = new File(context.getFilesDir(), "crash");
        dir.mkdirs();
        return dir;
    }

    public static File save(String report) {
        // AppImpl.instance supplies the Context, so it must be set before the first save. The name
        // comes from the millisecond clock, for example crash_1700000000000.txt.
        File file = new File(getDir(AppImpl.instance), "crash_" + System.currentTimeMillis() + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(report.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
