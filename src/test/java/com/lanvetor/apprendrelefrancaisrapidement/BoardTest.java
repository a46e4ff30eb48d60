/*
 * Robolectric tests for the Board layout. Fixed-size child views go into a Board that is measured
 * and laid out at exactly 400 by 400, and each child's frame is compared with the cell expected in
 * an even grid.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    /**
     * resolveSize keeps size unless the parent's spec forces another value. A 60 child that
     * measures 100 therefore shows that Board measures its children at the largest child's size.
     */
    private static View fixed(int size) {
        return new View(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
            }
        };
    }

    private static Board layOut(View... children) {
        // A null attribute set builds the board in code, with no XML attributes.
        Board board = new Board(RuntimeEnvironment.getApplication(), null);
        for (View child : children) {
            board.addView(child);
        }
        // EXACTLY fixes the board at 400 whatever its children ask for, so the gaps depend only on
        // the cell size.
        int exactly400 = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        board.measure(exactly400, exactly400);
        board.layout(0, 0, 400, 400);
        return board;
    }

    private static Rect frame(View child) {
        return new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
    }

    @Test
    public void laysVisibleChildrenInEvenGridOfLargestChildsCells() {
        // Four children in a square: two columns, gaps of (400 - 2 * 100) / 3 = 66 each way.
        Board four = layOut(fixed(100), fixed(100), fixed(60), fixed(100));
        // These edges pin Board's rounding of the fractional gap 200 / 3: cells span 66 to 167 and
        // 233 to 334, one pixel wider than the measured 100.
        assertEquals(new Rect(66, 66, 167, 167), frame(four.getChildAt(0)));
        assertEquals(new Rect(233, 66, 334, 167), frame(four.getChildAt(1)));
        assertEquals(new Rect(66, 233, 167, 334), frame(four.getChildAt(2)));
        assertEquals(new Rect(233, 233, 334, 334), frame(four.getChildAt(3)));
        // This child asked for 60 but every cell takes the largest child's 100.
        assertEquals(100, four.getChildAt(2).getMeasuredWidth());

        // A GONE child takes no cell: the three others fill the same grid in order.
        View gone = fixed(100);
        gone.setVisibility(View.GONE);
        Board three = layOut(fixed(100), gone, fixed(100), fixed(100));
        assertEquals(new Rect(66, 66, 167, 167), frame(three.getChildAt(0)));
        // The GONE child is never laid out, so its frame stays all zero, and child 2 moves into
        // the second cell.
        assertEquals(new Rect(0, 0, 0, 0), frame(gone));
        assertEquals(new Rect(233, 66, 334, 167), frame(three.getChildAt(2)));
        assertEquals(new Rect(66, 233, 167, 334), frame(three.getChildAt(3)));
    }
}
