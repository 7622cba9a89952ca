// Stand-in for DuoNavigationDrawer (nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout): a layout with two
// children, a DuoMenuView (the menu) and the content view. openDrawer() opens the menu over the content, closeDrawer()
// closes it, isDrawerOpen() tells whether it is open; each change is reported to the toggle set with setDrawerListener.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

public class DuoDrawerLayout extends RelativeLayout {
    private DuoDrawerToggle drawerListener;
    private boolean open;

    public DuoDrawerLayout(Context context) {
        super(context);
    }

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View menu = getMenuView();
        if (menu != null) {
            menu.setVisibility(GONE);
        }
    }

    public View getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof DuoMenuView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof DuoMenuView)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setDrawerListener(DuoDrawerToggle listener) {
        this.drawerListener = listener;
    }

    /** Whether the menu is open. */
    public boolean isDrawerOpen() {
        return open;
    }

    /** Opens the menu over the content. */
    public void openDrawer() {
        if (open) {
            return;
        }
        // This stub lays the menu over the content, whereas DuoNavigationDrawer slides and shrinks
        // the content aside to reveal the menu behind it, and also opens on a swipe, which the
        // stub does not handle.
        open = true;
        View menu = getMenuView();
        menu.setVisibility(VISIBLE);
        menu.bringToFront();
        if (drawerListener != null) {
            drawerListener.onDrawerOpened(menu);
        }
    }

    /** Closes the menu. */
    public void closeDrawer() {
        if (!open) {
            return;
        }
        open = false;
        View menu = getMenuView();
        menu.setVisibility(GONE);
        if (drawerListener != null) {
            drawerListener.onDrawerClosed(menu);
        }
    }
}
