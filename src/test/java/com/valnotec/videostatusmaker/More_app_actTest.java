/*
 * Checks that More_app_act shows whatever is in the static Splash_activity.selectedDatalist, and
 * shows the notcreated view when that list is empty.
 */
package com.valnotec.videostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dordavia.Data.AppList;
import com.dordavia.Splash_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class More_app_actTest {

    @Test
    public void showsTheAppListTheSplashFetched() {
        // An empty list gives the notcreated view and leaves the RecyclerView with no adapter at
        // all.
        Splash_activity.selectedDatalist = new ArrayList<>();
        More_app_act empty = Robolectric.buildActivity(More_app_act.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.notcreated).getVisibility());
        assertNull(empty.recyclerView.getAdapter());

        for (String name : new String[]{"One", "Two"}) {
            AppList.DATum app = new AppList.DATum();
            app.appName = name;
            app.packageName = "com.example." + name;
            Splash_activity.selectedDatalist.add(app);
        }
        // A second activity is built after the list is filled, so it sees both entries.
        More_app_act more = Robolectric.buildActivity(More_app_act.class).setup().get();
        assertEquals(2, more.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, more.findViewById(R.id.notcreated).getVisibility());
    }
}
