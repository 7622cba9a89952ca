/*
 * Records uncaught exceptions to a crash log and then passes them on. init installs the singleton
 * as the default handler and remembers the previous one. On a crash, it builds a report from the
 * OS release and app version, the manufacturer and product, a short excerpt of the first "Caused
 * by:" section and the full stack trace, then hands it to CrashLog.save before calling the
 * previous handler. init must run first, since the context it stores supplies the version name.
 */
package app.listeners;

import android.content.Context;
import android.os.Build;

import com.vecore.base.lib.utils.CoreUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.listeners.util.CrashLog;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public static CrashReportHandler instance;
    public Thread.UncaughtExceptionHandler previousHandler;
    public String version;
    public Context context;

    /**
     * Creates one shared instance on first call. Both the method and the inner block lock the
     * class, so concurrent callers get the same object.
     */
    public static synchronized CrashReportHandler getInstance() {
        CrashReportHandler crashReportHandler;
        synchronized (CrashReportHandler.class) {
            if (instance != null) {
                crashReportHandler = instance;
            } else {
                instance = new CrashReportHandler();
                crashReportHandler = instance;
            }
        }
        return crashReportHandler;
    }

    public void init(Context context) {
        this.context = context;
        // The current default is captured before it is replaced, so crashes can still be chained
        // to it afterward.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            StringWriter stackTrace = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stackTrace);
            ex.printStackTrace(printWriter);
            printWriter.close();
            String trace = stackTrace.toString();
            String causeLines = "";
            int causeStart = trace.indexOf("Caused by:");
            if (causeStart >= 0) {
                // Splitting on newline-tab separates the cause line from its frames. For example,
                // a cause with five frames gives the cause line plus its first two frames.
                String[] frames = trace.substring(causeStart).split("\n\t");
                // A cause with fewer frames gives what it has.
                for (int i = 0; i < Math.min(3, frames.length); i++) {
                    causeLines += frames[i] + "\n\t";
                }
            }
            this.version = Build.VERSION.RELEASE + "\nversion:" + CoreUtils.getVersionName(this.context);
            StringBuilder sb = new StringBuilder();
            sb.append("Crached:\r\n");
            sb.append("os_version:");
            sb.append(this.version);
            sb.append("\r\n");
            sb.append("deviceid:");
            sb.append(Build.MANUFACTURER);
            sb.append(Build.PRODUCT);
            sb.append("\r\n");
            sb.append(causeLines);
            sb.append(trace);
            String data = sb.toString();
            CrashLog.save(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no earlier handler, the crash handling ends here.
        if (this.previousHandler != null) {
            this.previousHandler.uncaughtException(thread, ex);
        }
    }
}
