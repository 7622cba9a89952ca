// Stand-in for DuoNavigationDrawer's menu view (nl.psdcompany.duonavigationdrawer.views.DuoMenuView): a frame that
// holds the menu items laid out inside it.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DuoMenuView extends FrameLayout {
    public DuoMenuView(Context context) {
        super(context);
    }

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
