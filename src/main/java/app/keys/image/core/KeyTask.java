/*
 * Runs a key lookup off the main thread and passes the result to a KeyCallback on the main thread.
 * The background step ignores its params and always returns an empty string.
 */
package app.keys.image.core;

import android.content.Context;
import android.os.AsyncTask;

import app.keys.image.core.callbacks.KeyCallback;

/**
 * Looks for the key hidden in an image. This build has no decoder, so the task finds no key:
 * the result is empty and nothing is stored under "Key".
 */
public class KeyTask extends AsyncTask<KeyParams, Void, String> {
    public final Context context;
    public final KeyCallback callback;

    public KeyTask(Context context, KeyCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(KeyParams... params) {
        return "";
    }

    @Override
    protected void onPostExecute(String key) {
        // Runs on the main thread after doInBackground; callback must be non-null.
        callback.onKeyResult(key);
    }
}
