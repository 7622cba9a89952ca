package app.ui.edit;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull on the panel's list reloads it.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SwipeOwnerPanel owner;

    public RefreshListener(SwipeOwnerPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refresh();
    }
}
