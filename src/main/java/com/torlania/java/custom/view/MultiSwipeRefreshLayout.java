package com.torlania.java.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh over a layout whose scrolling children are named by id: a pull starts a refresh
 * only when none of them can scroll up any more.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Empty by default, so canChildScrollUp is false and any pull may refresh.
     */
    private int[] swipeableChildren = new int[0];

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... ids) {
        // The array is kept as passed; later changes to it take effect.
        swipeableChildren = ids;
    }

    @Override
    public boolean canChildScrollUp() {
        for (int id : swipeableChildren) {
            View child = findViewById(id);
            // Ids missing from the layout are skipped; -1 asks about scrolling up.
            if (child != null && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
