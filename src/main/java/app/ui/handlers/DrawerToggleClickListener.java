/*
 * Click handler that closes the DuoDrawerLayout with id drawerlayout when it is open and opens it
 * otherwise. The layout is found through findViewById on each click instead of being kept in a
 * field.
 */
package app.ui.handlers;

import android.view.View;

import com.valnotec.videostatusmaker.Main_activity;
import com.valnotec.videostatusmaker.R;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class DrawerToggleClickListener implements View.OnClickListener {
    public final Main_activity activity;

    public DrawerToggleClickListener(Main_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each branch looks the view up again; the cast requires the view with that id to be a
        // DuoDrawerLayout.
        if (((DuoDrawerLayout) activity.findViewById(R.id.drawerlayout)).isDrawerOpen()) {
            ((DuoDrawerLayout) activity.findViewById(R.id.drawerlayout)).closeDrawer();
        } else {
            ((DuoDrawerLayout) activity.findViewById(R.id.drawerlayout)).openDrawer();
        }
    }
}
