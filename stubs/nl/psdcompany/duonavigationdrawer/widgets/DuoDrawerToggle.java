// Stand-in for DuoNavigationDrawer's toggle (nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle): puts a
// drawer arrow on the toolbar's navigation button and follows the drawer: onDrawerOpened(view) when it opens,
// onDrawerClosed(view) when it closes.
package nl.psdcompany.duonavigationdrawer.widgets;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class DuoDrawerToggle {
    private final Toolbar toolbar;
    private final DrawerArrowDrawable arrow;
    private final int openRes;
    private final int closeRes;

    public DuoDrawerToggle(Activity activity, DuoDrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        this.toolbar = toolbar;
        this.openRes = openRes;
        this.closeRes = closeRes;
        this.arrow = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationIcon(arrow);
        toolbar.setNavigationContentDescription(openRes);
    }

    /** The drawer opened: the icon turns into an arrow, the button now closes it. */
    public void onDrawerOpened(View drawerView) {
        arrow.setProgress(1f);
        toolbar.setNavigationContentDescription(closeRes);
    }

    /** The drawer closed. */
    public void onDrawerClosed(View drawerView) {
        arrow.setProgress(0f);
        toolbar.setNavigationContentDescription(openRes);
    }
}
