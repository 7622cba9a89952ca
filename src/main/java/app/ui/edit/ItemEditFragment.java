/*
 * Class with no state that only scopes the OnEditListener callback interface.
 */
package app.ui.edit;

/**
 * Holds the listener type of the item panels.
 */
public class ItemEditFragment {

    /** Told when a panel's selection is reset (reset true). */
    public interface OnEditListener {
        void onSelectionReset(boolean reset);
    }
}
