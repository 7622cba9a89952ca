/*
 * Walks from the home screen's back press into Thank_you_act and checks its app grid and a store
 * link. It also checks that back keeps the screen while the no button finishes it, and that an
 * empty app list hides the card.
 */
package com.valnotec.videostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.Data.AppList;
import com.dordavia.Splash_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Exit screen, reached by leaving the home screen: the app list, stay. */
@RunWith(RobolectricTestRunner.class)
public class Thank_you_actTest {

    @Test
    public void showsTheAppListAndLeavesByItsButtons() {
        // Main_activity requests its feed at startup, so the test server must be up.
        com.online_video.TestServer.ensureRunning();
        Main_activity home = Robolectric.buildActivity(Main_activity.class).setup().get();
        // Back on the home screen starts the exit screen; that started intent is reused so
        // Thank_you_act opens as it would in the app.
        home.onBackPressed();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The app list is static and shared with other tests, so it is cleared before four entries
        // are added.
        Splash_activity.selectedDatalist.clear();
        for (int i = 1; i <= 4; i++) {
            AppList.DATum app = new AppList.DATum();
            app.appName = "App " + i;
            app.packageName = "com.example.app" + i;
            Splash_activity.selectedDatalist.add(app);
        }
        Thank_you_act activity = Robolectric.buildActivity(Thank_you_act.class, started).setup().visible().get();
        assertEquals(View.VISIBLE, activity.cardView.getVisibility());
        RecyclerView grid = activity.recyclerView;
        assertEquals(4, grid.getAdapter().getItemCount());

        // Without a measure and layout the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; 1080 by 2000 gives room for the first
        // row.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        TextView name = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.app_list_name);
        assertTrue(name.getText().toString().startsWith("App "));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id=com.example.app"));

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAppListHidesTheCard() {
        // Cleared because the list is static and may still hold another test's entries.
        Splash_activity.selectedDatalist.clear();
        Thank_you_act activity = Robolectric.buildActivity(Thank_you_act.class).setup().get();
        assertEquals(View.GONE, activity.cardView.getVisibility());
    }
}
