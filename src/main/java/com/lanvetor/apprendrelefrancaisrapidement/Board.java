package com.lanvetor.apprendrelefrancaisrapidement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out visible children in a grid whose column count is chosen so horizontal and vertical gaps
 * come out as even as possible. Every cell gets the size of the largest child.
 */
public class Board extends ViewGroup {

    private int maxChildWidth = 0;
    private int maxChildHeight = 0;

    public Board(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        final int count = getChildCount();

        // Find number of views which are visible.
        int visibleCount = 0;
        for (int i = 0; i < count; i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                visibleCount++;
            }
        }

        if (visibleCount == 0) {
            return;
        }

        // Calculate what number of rows and columns will optimize for even horizontal and
        // vertical whitespace between items placed into a grid of views.
        int cols = 0;
        int rows = 0;
        int xPadding = 0;
        int yPadding = 0;

        int bestDiff = Integer.MAX_VALUE;
        int colsFound = 1;

        while(true) {
            // Ceiling division. For example, 7 visible items in 3 columns give (7-1)/3+1 = 3 rows.
            rows = (visibleCount - 1) / colsFound + 1;

            cols = colsFound;

            // Gaps are what is left of the width after the columns, shared among cols+1 spaces.
            // This can go negative when the cells do not fit.
            xPadding = (width - maxChildWidth * cols) / (cols + 1);
            yPadding = (height - maxChildHeight * rows) / (rows + 1);

            int diff = Math.abs(yPadding - xPadding);

            // Comparing against a cost, not just a padding value, so the previous best is always
            // held here.
            if (rows * cols != visibleCount) {
                // Penalize grids that leave empty cells.
                diff *= 10;
            }

            // Once the cost stops shrinking, step back to the previous column count. colsFound is
            // at least 2 here, because on the first pass bestDiff is still Integer.MAX_VALUE.
            if (diff >= bestDiff) {
                // The difference is diverging, so stop here.
                cols = colsFound - 1;
                rows = (visibleCount - 1) / cols + 1;

                xPadding = (width - maxChildWidth * cols) / (cols + 1);
                yPadding = (height - maxChildHeight * rows) / (rows + 1);

                break;
            }

            // The best (possibly penalized) difference seen so far.
            bestDiff = diff;

            // If there is only one row, stop here since adding more columns would just be silly.
            if (rows == 1) {
                break;
            }

            colsFound++;
        }

        // Negative padding means the cells overflow. Clamping to 0 lets the cells shrink to fit
        // instead.
        xPadding = Math.max(0, xPadding);
        yPadding = Math.max(0, yPadding);

        // Cell size is whatever remains after the gaps. With zero padding, integer division can
        // leave a few pixels unused.
        int xCellSize = (width - xPadding * (cols + 1)) / cols;
        int yCellSize = (height - yPadding * (rows + 1)) / rows;


        // Place the views into the grid. Visible items are grouped together, so views that are
        // gone do not leave empty cells.
        int visibleIndex = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                final int row = visibleIndex / cols;
                final int col = visibleIndex % cols;

                visibleIndex++;

                final int xPos = xPadding * (col + 1) + xCellSize * col;
                final int yPos = yPadding * (row + 1) + yCellSize * row;
                // With no gap, the last column and row stretch to the board's width and height, so
                // the remainder pixels are covered.
                child.layout(xPos, yPos, (xPadding == 0 && col == cols - 1) ? width : xPos + xCellSize,
                        (yPadding == 0 && row == rows - 1) ? height : yPos + yCellSize);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The maxima must be reset before each pass, because the loop below only ever grows them.
        resetMaxChildSize();

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(wSpec, hSpec);

                maxChildWidth = Math.max(maxChildWidth,
                        child.getMeasuredWidth());
                maxChildHeight = Math.max(maxChildHeight,
                        child.getMeasuredHeight());
            }
        }

        // The second pass forces every child to the largest size found, so all cells match.
        wSpec = MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY);
        hSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(wSpec, hSpec);
            }
        }

        // The reported size is one cell's size, limited by the parent's spec.
        width = resolveSize(maxChildWidth, widthMeasureSpec);
        height = resolveSize(maxChildHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    private void resetMaxChildSize() {
        maxChildWidth = maxChildHeight = 0;
    }
}
