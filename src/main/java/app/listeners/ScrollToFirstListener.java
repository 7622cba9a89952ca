/*
 * Returns the media picker to its first tab and page with a smooth scroll; when the first page is
 * already showing, the click does nothing.
 */
package app.listeners;

import android.view.View;

import com.dordavia.SelectMedia_Activity_edit;

public class ScrollToFirstListener implements View.OnClickListener {
    public final SelectMedia_Activity_edit activity;
    public ScrollToFirstListener(SelectMedia_Activity_edit activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        if (activity.pager.getCurrentItem() != 0) {
            activity.selectTab(0);
            activity.pager.setCurrentItem(0, true);
        }
    }
}
