/*
 * Shared static flags for whether an ad is on screen and whether ads are enabled, the latter
 * starting as true.
 */
package app.ui.handlers;

public class AdState {
    public static boolean adOpened;
    public static boolean adsEnabled = true;
}
