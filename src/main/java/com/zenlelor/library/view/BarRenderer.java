/*
 * Draws a row of vertical bars rising from the bottom edge, one per bar value, each with its own
 * peak dot that falls back under gravity after the bar drops. setup must run first. It fits as
 * many fixed-width bars as the width allows and centers them. It also rounds the bar count up to a
 * power of two for getSampleCount, which the caller uses to size the bars array that draw
 * receives.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zenlelor.library.theme.Theme;
import com.zenlelor.library.util.DisplayUtils;

public final class BarRenderer implements VisualizerRenderer
{
    /**
     * 记录下每个条形当前的位置
     */
    private int[] peaks;
    /**
     * 用来画条形
     */
    private Paint paint;
    private int barCount;
    private int baseline;
    private int maxHeight;
    private int sampleCount;
    private float barWidth;
      /**
     * 条形之间的间距
     */
    private float gap;
    private float startX;
    /**
     * 用来设定下落的速度
     */
    private int gravity = 1;
    /**
     * Frames each peak has been falling; the fall per frame is gravity*n*n/2 with integer
     * division, so n = 0,1,2,3,4 drops 0,0,2,4,8 px.
     */
    private int[] dropFrames;

    public BarRenderer()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xff0000ff);
    }

    public final int getSampleCount()
    {
        return sampleCount;
    }

    public final float getScale()
    {
        return 0.8f;
    }

    public final void setup(Context context, int width, int height)
    {
        barWidth = DisplayUtils.dpToPx(context, 4f);
        gap = DisplayUtils.dpToPx(context, 4f);
        // Example: with 8 px bars and 8 px gaps and a width of 400, (400+8)/16 gives 25 bars
        // filling 392 px, so startX is 4 and getSampleCount becomes 32.
        barCount = (int) ((width + gap) / (barWidth + gap));
        startX = (((float) width) - ((((float) barCount) * barWidth) + (((float) (barCount - 1)) * gap))) / 2.0f;
        maxHeight = (int) (((float) height) - (gap * 2.0f));
        peaks = new int[barCount];
        dropFrames = new int[barCount];
        int i = 0;
        while (barCount > (1 << i))
        {
            i++;
        }
        sampleCount = 1 << i;
        baseline = height;
        paint.setStrokeWidth(barWidth);
    }

    public final boolean isReady()
    {
        return sampleCount > 1;
    }

    public final void draw(Canvas canvas, int[] bars)
    {
        if (bars != null && bars.length != 0)
        {
            int barHeight;
            int height;
            float x;
            float cx;
            int peak;
            int peakGap = (int) (gap * 3.0f / 2.0f);
            for (int i2 = 0; i2 < barCount; i2++)
            {
                barHeight = dropFrames[i2];
                peaks[i2] = peaks[i2] - ((gravity * barHeight) * barHeight) / 2;
                dropFrames[i2] = barHeight + 1;
                // A bar at or above its falling peak pushes the peak to the bar plus one and a
                // half gaps and restarts its fall.
                if (peaks[i2] <= bars[i2] + peakGap)
                {
                    peaks[i2] = bars[i2] + peakGap;
                    dropFrames[i2] = 0;
                }
                height = bars[i2];
                x = startX + ((barWidth + gap) * ((float) i2));
                cx = (barWidth / 2.0f) + x;
                peak = Math.max((int) barWidth * 3, peaks[i2]);
                int dst = Math.max((int) barWidth * 2, Math.min(maxHeight, height));
                canvas.drawPoint(cx, (float) (baseline - peak), paint);
                canvas.drawLine(cx, (float) baseline, cx, (float) (baseline - dst), paint);
            }
        }
    }

    public void applyColor(Theme theme)
    {
        paint.setColor(theme.getColor());
    }
}
