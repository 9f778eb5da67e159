/*
 * Lays out a RecyclerView grid whose span count is the available width (height when horizontal),
 * minus padding, divided by a fixed column width. It starts with one span, and onLayoutChildren
 * recomputes the count before laying out children.
 */
package com.raldalio.cranns_ble.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridManager extends GridLayoutManager {

    private int columnWidth;
    private boolean columnWidthChanged = true;
    /**
     * Size seen at the last recount, compared on each layout pass to detect a resize.
     */
    private int lastWidth, lastHeight;

    public AutoFitGridManager(Context context, int columnWidth) {
        super(context, 1);
        setColumnWidth(columnWidth);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Runs only after a column width or size change, not on every layout pass. For example,
        // width 1080 with 20 padding on each side and column width 300 gives 1040 / 300 = 3 spans.
        if ((columnWidthChanged || getWidth() != lastWidth || getHeight() != lastHeight) && columnWidth > 0) {
            int totalSpace;
            if (getOrientation() == RecyclerView.VERTICAL) {
                totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            // Math.max keeps at least one span when the space is narrower than a column, e.g. 250
            // / 300 = 0 becomes 1.
            int spanCount = Math.max(1, totalSpace / columnWidth);
            setSpanCount(spanCount);
            columnWidthChanged = false;
            lastWidth = getWidth();
            lastHeight = getHeight();
        }

        super.onLayoutChildren(recycler, state);
    }

    public void setColumnWidth(int newColumnWidth) {
        // Zero, negative or unchanged widths are ignored, so they neither replace the width nor
        // force a recount.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            columnWidthChanged = true;
        }
    }
}
