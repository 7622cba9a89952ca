/*
 * Common base for the app's screens, holding a name, a page title and a CloseHelper whose close
 * finishes the screen.
 */
package com.dordavia;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: its name, its title and the close of the screen.
 */
public class BaseActivity extends AppCompatActivity {
    public String activityName = "";
    public String pageTitle = "";
    public final CloseHelper closeHelper = new CloseHelper();

    /** Click of a view of the screen; screens with clickable views override it. */
    public void clickView(View view) {
    }

    public class CloseHelper {
        public void close() {
            // Finishes the enclosing activity, since CloseHelper is an inner class.
            finish();
        }
    }
}
