// Stand-in for JellyToolbar (com.yalantis.jellytoolbar.widget.JellyToolbar): a bar with a search icon (child 0).
// Tapping it expands the bar to its content view and a cancel icon (child 2); collapse() collapses it again. The
// listener hears onToolbarExpanded() on expand, onToolbarCollapsed() on collapse and onCancelIconClicked() when the
// cancel icon is tapped.
package com.yalantis.jellytoolbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yalantis.jellytoolbar.listener.JellyListener;

public class JellyToolbar extends FrameLayout {
    private final ImageView searchIcon;
    private final FrameLayout contentFrame;
    private final ImageView cancelIcon;
    private JellyListener jellyListener;
    private boolean expanded;

    public JellyToolbar(Context context) {
        this(context, null);
    }

    public JellyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        searchIcon = new ImageView(context);
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        searchIcon.setContentDescription("Search");
        addView(searchIcon, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        contentFrame = new FrameLayout(context);
        contentFrame.setVisibility(GONE);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL);
        contentParams.setMarginEnd(size);
        addView(contentFrame, contentParams);
        cancelIcon = new ImageView(context);
        cancelIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        cancelIcon.setContentDescription("Cancel");
        cancelIcon.setVisibility(GONE);
        addView(cancelIcon, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        searchIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });
        cancelIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jellyListener != null) {
                    jellyListener.onCancelIconClicked();
                }
            }
        });
    }

    public void setJellyListener(JellyListener listener) {
        this.jellyListener = listener;
    }

    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void expand() {
        if (expanded) {
            return;
        }
        // The bar swaps to its content and cancel icon at once here, with none of the stretching
        // animation that JellyToolbar plays when it expands.
        expanded = true;
        searchIcon.setVisibility(GONE);
        contentFrame.setVisibility(VISIBLE);
        cancelIcon.setVisibility(VISIBLE);
        if (jellyListener != null) {
            jellyListener.onToolbarExpanded();
        }
    }

    /** Collapses the bar back to its search icon. */
    public void collapse() {
        if (!expanded) {
            return;
        }
        // Collapsing is just as instant here, while JellyToolbar animates the bar back to its
        // icon.
        expanded = false;
        contentFrame.setVisibility(GONE);
        cancelIcon.setVisibility(GONE);
        searchIcon.setVisibility(VISIBLE);
        if (jellyListener != null) {
            jellyListener.onToolbarCollapsed();
        }
    }
}
