package com.valnotec.videostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.Data.AppList;
import com.dordavia.Splash_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** Exit screen (J10): the app list, stay and exit. */
@RunWith(RobolectricTestRunner.class)
public class Thank_you_actTest {

    @Test
    public void showsTheAppListAndLeavesByItsButtons() {
        Splash_activity.selectedDatalist.clear();
        for (int i = 1; i <= 4; i++) {
            AppList.DATum app = new AppList.DATum();
            app.appName = "App " + i;
            app.packageName = "com.example.app" + i;
            Splash_activity.selectedDatalist.add(app);
        }
        Thank_you_act activity = Robolectric.buildActivity(Thank_you_act.class).setup().visible().get();
        assertEquals(View.VISIBLE, activity.cardView.getVisibility());
        RecyclerView grid = activity.recyclerView;
        assertEquals(4, grid.getAdapter().getItemCount());

        Set<String> names = new HashSet<>();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        for (int i = 0; i < 4; i++) {
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            names.add(((android.widget.TextView) row.findViewById(R.id.app_list_name)).getText().toString());
        }
        assertEquals(4, names.size());
        assertTrue(names.contains("App 3"));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id=com.example.app"));

        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAppListHidesTheCard() {
        Splash_activity.selectedDatalist.clear();
        Thank_you_act activity = Robolectric.buildActivity(Thank_you_act.class).setup().get();
        assertEquals(View.GONE, activity.cardView.getVisibility());
    }
}
