/*
 * Launches Splash_activity with a launcher intent and follows each activity it starts, building it
 * from the intent's class name. It stops at the first activity that is not a splash, or after 100
 * rounds of 100 ms. It then waits up to 50 more rounds for some RecyclerView in the window to have
 * children. Finally it prints the screen's class, its title and a tree of the visible lists,
 * buttons and texts. run sleeps for real time and then advances the looper by the same amount, so
 * network threads and posted work keep pace.
 */
package com.dordavia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (./start.sh), not a test: the host's part of a device. It launches the app's
 * launcher activity as a launcher would, grants the storage permission the user is asked for, lets
 * the app run onto its home screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An installed app always has a signing certificate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        shadowOf(app).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The same action and category a launcher sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity current = Robolectric.buildActivity(Splash_activity.class, launch).setup().get();
        // At most 100 rounds of 100 ms, about 10 seconds in all.
        for (int i = 0; i < 100; i++) {
            run(100);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                // Whatever class the intent names is built, so any chain of screens is followed.
                current = (Activity) Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // Only a non-splash screen ends the chain; a started splash keeps the loop going
                // on that activity.
                if (!(current instanceof Splash_activity)) {
                    break;
                }
            }
        }
        // The home list fills from the network, so this waits up to 50 rounds, about 5 seconds,
        // for a list to show rows.
        for (int i = 0; i < 50 && !hasItems(current.getWindow().getDecorView()); i++) {
            run(100);
        }
        System.out.println("Screen: " + current.getClass().getSimpleName());
        System.out.println("Title: " + current.getTitle());
        print(current.getWindow().getDecorView(), "");
    }

    private static void run(long millis) throws InterruptedException {
        // Real time passes first, then the virtual clock catches up by the same number of
        // milliseconds.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first search that returns true at the first RecyclerView with at least one child; a
     * list's own rows are not searched further.
     */
    private static boolean hasItems(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getChildCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasItems(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void print(View view, String in) {
        // A view that is not visible is skipped along with everything beneath it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without a positive id has no resource name and is printed as null.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Shows the adapter's item count next to the rows actually laid out; only this list's
            // children get the extra two spaces, since the indent is a local copy.
            System.out.println(in + "List " + id + ": " + list.getAdapter().getItemCount() + " items, "
                    + list.getChildCount() + " on screen:");
            in += "  ";
        } else if (view instanceof Button || (view instanceof ImageView && view.isClickable())) {
            // A Button is a TextView, so its text is used; a clickable ImageView falls back to its
            // content description.
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            System.out.println(in + "Button " + id + (text != null && text.length() > 0 ? ": " + text : ""));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Other text views are printed only when their text is not empty.
            System.out.println(in + "Text: " + ((TextView) view).getText());
        }
        // Recursion covers every ViewGroup, RecyclerView included, so list rows print beneath the
        // list's header line.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), in);
            }
        }
    }
}
