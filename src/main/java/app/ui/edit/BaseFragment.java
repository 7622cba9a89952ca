package app.ui.edit;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        new AlertDialog.Builder(getContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
