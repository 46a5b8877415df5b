/*
 * Fills its padded area with a staggered grid of a single dot drawable, centred in the view.
 * onSizeChanged reads the dot's intrinsic size and derives the spacing, the row and column counts
 * and the centring offsets. onDraw then lays the dots out row by row from those fields.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public class HornView extends View {
    private int columns;
    /**
     * Loaded once, when the view is constructed; every dot drawn reuses this one drawable by
     * changing its bounds.
     */
    private Drawable dot = getResources().getDrawable(R.drawable.hore_dot);
    private int dotSpacing;
    private int dotWidth;
    private int dotHeight;
    private int rows;
    private int offsetX;
    private int offsetY;

    public HornView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top;
        int left;
        for (int r = 0; r < this.rows; r++) {
            // Each row starts one dot height plus one spacing below the previous row.
            top = this.offsetY + ((this.dotHeight + this.dotSpacing) * r);
            int bottom = top + this.dotHeight;
            for (int c = 0; c < this.columns; c++) {
                // odd rows are shifted by half a cell and hold one dot less
                if (r % 2 == 0) {
                    left = this.offsetX;
                } else if (c == this.columns - 1) {
                    break;
                } else {
                    // The shift is half a dot plus half the spacing. With dot 20 and spacing 6
                    // that adds 10 + 3 = 13.
                    left = (this.offsetX + (this.dotWidth / 2)) + (this.dotSpacing / 2);
                }
                // Each column steps right by one dot width plus one spacing.
                left += (this.dotWidth + this.dotSpacing) * c;
                int right = left + this.dotWidth;
                this.dot.setBounds(left, top, right, bottom);
                this.dot.draw(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.dotWidth = this.dot.getIntrinsicWidth();
        this.dotHeight = this.dot.getIntrinsicHeight();
        // Spacing is a third of the dot width, using integer division: 20 gives 6.
        this.dotSpacing = this.dotWidth / 3;
        // Counts how many dots fit, with spacing only between them. A 180 px inner width with dot
        // 20 and spacing 6 gives (180 + 6) / 26 = 7 columns, taking 7 × 20 + 6 × 6 = 176 px.
        this.columns = (((w - getPaddingLeft()) - getPaddingRight()) + this.dotSpacing) / (this.dotWidth + this.dotSpacing);
        // Rows are counted the same way from the inner height and the dot height.
        this.rows = (((h - getPaddingTop()) - getPaddingBottom()) + this.dotSpacing) / (this.dotHeight + this.dotSpacing);
        // The leftover width is split evenly on both sides. With left padding 10, the 180 px inner
        // width and 176 px used, offsetX is 10 + 2 = 12.
        this.offsetX = getPaddingLeft() + ((((w - getPaddingLeft()) - getPaddingRight()) - ((this.dotWidth * this.columns) + ((this.columns - 1) * this.dotSpacing))) / 2);
        // The leftover height is centred the same way.
        this.offsetY = getPaddingTop() + ((((h - getPaddingTop()) - getPaddingBottom()) - ((this.dotHeight * this.rows) + ((this.rows - 1) * this.dotSpacing))) / 2);
    }
}
