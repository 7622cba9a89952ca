/*
 * Base Fragment for the editor's item panels. It keeps the attaching Context and the panel's root
 * view, and its findViewById searches that root, so mView must be set before findViewById is
 * called.
 */
package app.ui.edit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the editor's item panels (collage): the inflated view and the edit listener.
 */
public class BaseEditorFragment extends Fragment {
    public View mView;
    public Context mContext;
    public ItemEditFragment.OnEditListener mEditorListener;
    /** Hides the panel's own cancel / sure buttons and title. */
    public boolean mHideActionButtons;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public View findViewById(int id) {
        return mView.findViewById(id);
    }
}
