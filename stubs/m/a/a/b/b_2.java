// Stand-in for DuoNavigationDrawer's toggle (DuoDrawerToggle, obfuscated m.a.a.b.b_2): puts a drawer arrow on the
// toolbar's navigation button and follows the drawer: a(view) when it opens, b(view) when it closes.
package m.a.a.b;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class b_2 {
    private final Toolbar toolbar;
    private final DrawerArrowDrawable arrow;
    private final int openRes;
    private final int closeRes;

    public b_2(Activity activity, DuoDrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        this.toolbar = toolbar;
        this.openRes = openRes;
        this.closeRes = closeRes;
        this.arrow = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationIcon(arrow);
        toolbar.setNavigationContentDescription(openRes);
    }

    /** The drawer opened: the icon turns into an arrow, the button now closes it. */
    public void a(View drawerView) {
        arrow.setProgress(1f);
        toolbar.setNavigationContentDescription(closeRes);
    }

    /** The drawer closed. */
    public void b(View drawerView) {
        arrow.setProgress(0f);
        toolbar.setNavigationContentDescription(openRes);
    }
}
