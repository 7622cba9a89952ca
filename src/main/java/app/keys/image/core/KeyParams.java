/*
 * Immutable pair handed to KeyTask: a secret string and the bitmap to search.
 */
package app.keys.image.core;

import android.graphics.Bitmap;

/**
 * Input of KeyTask: the secret and the image said to hold the key.
 */
public class KeyParams {
    public final String secret;
    public final Bitmap image;

    public KeyParams(String secret, Bitmap image) {
        this.secret = secret;
        this.image = image;
    }
}
