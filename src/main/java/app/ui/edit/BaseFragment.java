/*
 * Base Fragment for the editor's bottom panels. It holds the panel's root view and title and looks
 * up views inside rootView, which subclasses must set first. It also shows toasts and messages
 * without a title or icon, using the current context.
 */
package app.ui.edit;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.listeners.utils.DialogUtils;
import app.listeners.utils.MediaUtils;

/**
 * Base of the editor's bottom panels: the inflated view, its title and short messages.
 */
public class BaseFragment extends Fragment {
    public View rootView;
    public String title;
    /** Hides the panel's bottom bar (title with sure / cancel). */
    public boolean hideBottomMenu;

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void showToast(int resId) {
        MediaUtils.showToast(getContext(), resId);
    }

    public void showMessage(String message) {
        DialogUtils.showMessage(getContext(), null, message, 0);
    }
}
