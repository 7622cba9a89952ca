/*
 * Looks the drawer up again on every click rather than keeping it. The drawer's current open state
 * alone decides whether the button closes it or opens it.
 */
package app.ui.handlers;

import android.view.View;

import com.valnotec.videostatusmaker.AEListActivity;
import com.valnotec.videostatusmaker.R;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

/**
 * Toolbar navigation button of AEListActivity: opens the drawer, or closes it when open.
 */
public class NavigationClickListener implements View.OnClickListener {
    public final AEListActivity activity;

    public NavigationClickListener(AEListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DuoDrawerLayout drawerLayout = activity.findViewById(R.id.drawerlayout);
        if (drawerLayout.isDrawerOpen()) {
            drawerLayout.closeDrawer();
        } else {
            drawerLayout.openDrawer();
        }
    }
}
