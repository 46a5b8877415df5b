/*
 * Draws two side-by-side circles whose sizes and grey levels swap back and forth as a loading
 * indicator. ProgressTicker changes the shared shade field and redraws every 30 ms while the view
 * is attached to a window, and onDraw maps that shade to colour and radius.
 */
package com.lanrilor.appwall.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AppWallProgressView extends View {

    private float circleSize;
    private Paint paint;

    private PointF leftCenter;
    private PointF rightCenter;

    /**
     * Read and changed by ProgressTicker; it swings between 47 and 207, and fadingBack says
     * whether it is falling.
     */
    int shade = 55;
    boolean fadingBack = false;

    private Runnable ticker = new ProgressTicker(this);

    public AppWallProgressView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AppWallProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppWallProgressView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        leftCenter = new PointF();
        rightCenter = new PointF();

        circleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onAttachedToWindow() {
        // Starts the animation loop; removing it on detach stops ProgressTicker from reposting
        // itself.
        post(ticker);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.rgb(shade, shade, shade));
        // At shade 55 the left circle is dark grey with a radius of about 0.6 * circleSize, while
        // the right one is light with a radius of about 0.9 * circleSize; at high shade the two
        // trade places.
        canvas.drawCircle(leftCenter.x, leftCenter.y, circleSize / 2 * (1 + (float) shade / 255), paint);
        paint.setColor(Color.rgb(255 - shade, 255 - shade, 255 - shade));
        canvas.drawCircle(rightCenter.x, rightCenter.y, circleSize / 2 * (2 - (float) shade / 255), paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        leftCenter.x = w / 2 - 1.2f * circleSize;
        leftCenter.y = h / 2;
        rightCenter.x = w / 2 + 1.2f * circleSize;
        rightCenter.y = h / 2;
    }

}
