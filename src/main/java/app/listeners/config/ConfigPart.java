/*
 * Two constants naming the recording parts: header and end.
 */
package app.listeners.config;

/**
 * The parts of a recording whose durations the camera configuration sets.
 */
public enum ConfigPart {
    header, end
}
