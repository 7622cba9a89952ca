/*
 * Wires a SwipeRefreshLayout to RefreshListener. refresh reloads through the subclass's loadList
 * and then stops the spinner, so setSwipeLayout must run before any refresh.
 */
package app.ui.edit;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A panel whose list reloads when pulled down.
 */
public abstract class SwipeOwnerPanel extends BaseFragment {
    public SwipeRefreshLayout swipeLayout;

    public void setSwipeLayout(SwipeRefreshLayout layout) {
        swipeLayout = layout;
        layout.setOnRefreshListener(new RefreshListener(this));
    }

    public void refresh() {
        loadList();
        swipeLayout.setRefreshing(false);
    }

    public abstract void loadList();
}
