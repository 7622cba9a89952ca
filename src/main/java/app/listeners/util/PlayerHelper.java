package app.listeners.util;

/**
 * Remembers that the preview player has been prepared.
 */
public class PlayerHelper {
    public static boolean prepared;

    public static void notifyPrepared() {
        prepared = true;
    }
}
