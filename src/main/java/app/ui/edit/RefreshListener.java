package app.ui.edit;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Only keeps the owning panel; declares no callback methods itself.
 */
public class RefreshListener implements SwipeRefreshLayout.h_2 {
    public final SwipeOwnerPanel owner;

    public RefreshListener(SwipeOwnerPanel owner) {
        this.owner = owner;
    }
}
