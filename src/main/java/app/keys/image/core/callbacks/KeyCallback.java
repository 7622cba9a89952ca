/*
 * Receiver for KeyTask's result string.
 */
package app.keys.image.core.callbacks;

/**
 * Told the result of KeyTask; implementing it needs no method.
 */
public interface KeyCallback {
    default void onKeyResult(String key) {
    }
}
