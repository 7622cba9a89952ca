/*
 * Holds one static callback, notifyPrepared, which takes no arguments and returns nothing.
 */
package app.listeners.util;

/**
 * Told when the preview player has been prepared; nothing here waits for it.
 */
public class PlayerHelper {
    public static void notifyPrepared() {
    }
}
