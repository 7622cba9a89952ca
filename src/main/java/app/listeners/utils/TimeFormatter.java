/*
 * Turns a millisecond count into clock text with Locale.US digits. The one-argument form shows
 * tenths and leaves out a zero hour.
 */
package app.listeners.utils;

import java.util.Locale;

/**
 * Millisecond times as clock text: "mm:ss", "h:mm:ss" past an hour, with tenths "mm:ss.S".
 */
public class TimeFormatter {

    /**
     * @param showTenths    appends the tenth of a second, e.g. "01:05.3"
     * @param hideZeroHours leaves the hour out while it is 0; otherwise it is always shown
     */
    public static String format(long millis, boolean showTenths, boolean hideZeroHours) {
        if (millis < 0) {
            // Negative input is shown as zero.
            millis = 0;
        }
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        // Minutes wrap at 60 because whole hours are counted separately, but hours do not wrap:
        // 90000000 ms shows as 25:00:00.
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        String text;
        if (hours > 0 || !hideZeroHours) {
            text = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            text = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
        if (showTenths) {
            // Tenths are truncated, not rounded: 65350 ms gives 01:05.3.
            text = text + "." + (millis % 1000) / 100;
        }
        return text;
    }

    public static String format(long millis) {
        return format(millis, true, true);
    }
}
