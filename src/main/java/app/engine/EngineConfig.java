/*
 * Holds the engine's start state in static fields: a listener and a readiness flag, with start()
 * forwarding to the listener.
 */
package app.engine;

/**
 * Start state of the video engine: ready once AppImpl.initSdk has run; start() tells the listener.
 */
public class EngineConfig {
    public interface Listener {
        default void onStarted() {
        }
    }

    public static Listener listener;
    public static boolean ready;

    public static void start() {
        // With no listener set, start() does nothing.
        if (listener != null) {
            listener.onStarted();
        }
    }
}
