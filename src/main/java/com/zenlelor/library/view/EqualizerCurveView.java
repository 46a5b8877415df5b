/*
 * Draws a fixed grid on a solid colour: a mid line, five evenly spaced vertical band lines and two
 * lines at the top and bottom padding, with a stroked curve path on top. onSizeChanged computes
 * the band x positions and the height that onDraw reads. In the branch shown, it rebuilds the path
 * as a flat line at mid height.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenlelor.library.model.BandLevels;
import com.zenlelor.library.util.DisplayUtils;

public class EqualizerCurveView extends View {
    private Paint paint;
    private int backgroundColor = 0xff07b5b8;
    private int gridColor = 0x66ffffff;
    private int curveColor = 0xffffffff;
    private int gridStrokeWidth = 1;
    private int curveStrokeWidth = 2;
    /**
     * X positions of the five band lines, filled in onSizeChanged; the curve points use the same
     * positions.
     */
    private float[] barX = new float[5];
    private float[] bandLevels = new float[5];
    /**
     * Cached in onSizeChanged, so onDraw and the path use the laid-out height.
     */
    private int height;
    private BandLevels equalizer;
    private Path curvePath = new Path();
    private RectF bounds = new RectF();

    public EqualizerCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        // The curve stroke becomes 1 dp, replacing the initial 2, while the grid keeps
        // gridStrokeWidth of 1 px.
        this.curveStrokeWidth = DisplayUtils.dpToPx(getContext(), 1.0f);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int h = this.height;
        canvas.drawColor(this.backgroundColor);
        this.paint.setStrokeWidth((float) this.gridStrokeWidth);
        this.paint.setColor(this.gridColor);
        // h / 2 is integer division, so h 101 puts the mid line at 50.
        canvas.drawLine(0.0f, (float) (h / 2), (float) width, (float) (h / 2), this.paint);
        for (float linex : this.barX) {
            canvas.drawLine(linex, 0.0f, linex, (float) h, this.paint);
        }
        canvas.drawLine(0.0f, (float) getPaddingTop(), (float) width, (float) getPaddingTop(), this.paint);
        canvas.drawLine(0.0f, (float) (this.height - getPaddingBottom()), (float) width, (float) (this.height - getPaddingBottom()), this.paint);
        this.paint.setStrokeWidth((float) this.curveStrokeWidth);
        this.paint.setColor(this.curveColor);
        // Grid lines are drawn first, so the curve paints over them.
        canvas.drawPath(this.curvePath, this.paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int fixedLeft = getPaddingLeft();
        // Left padding is used on both sides, and the width between is split into four gaps for
        // five lines. With w 400 and padding 20 the gap is 90, giving x values 20, 110, 200, 290
        // and 380.
        float widthBand = ((float) (w - (fixedLeft * 2))) / 4.0f;
        for (int i = 0; i < this.barX.length; i++) {
            this.barX[i] = ((float) fixedLeft) + (((float) i) * widthBand);
        }
        // Set before the path is built, since the path's y comes from it.
        this.height = h;
        if (this.equalizer == null || !this.equalizer.equals(null)) {
            this.equalizer = null;
            // flat curve through all band positions at mid height
            this.curvePath.reset();
            this.curvePath.moveTo(this.barX[0], (float) (this.height / 2));
            this.curvePath.lineTo(this.barX[1], (float) (this.height / 2));
            this.curvePath.lineTo(this.barX[2], (float) (this.height / 2));
            this.curvePath.lineTo(this.barX[3], (float) (this.height / 2));
            this.curvePath.lineTo(this.barX[4], (float) (this.height / 2));
        }
    }

    public EqualizerCurveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
}
