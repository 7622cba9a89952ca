// Stand-in for JellyToolbar's listener (com.yalantis.jellytoolbar.listener.JellyListener): onCancelIconClicked() the
// cancel icon was tapped, onToolbarCollapsed() the toolbar collapsed, onToolbarExpanded() it expanded.
package com.yalantis.jellytoolbar.listener;

public abstract class JellyListener {
    public abstract void onCancelIconClicked();

    public void onToolbarCollapsed() {
    }

    public void onToolbarExpanded() {
    }
}
