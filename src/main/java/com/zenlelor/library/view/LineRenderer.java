package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenlelor.library.theme.Theme;

/**
 * Draws the bars as one line across the view, rising from the bottom edge.
 */
public final class LineRenderer implements VisualizerRenderer
{
    private Paint paint;
    private Path path = new Path();
    private float step;
    private int baseline;

    public LineRenderer()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(0xff00ff00);
    }

    public final int getSampleCount()
    {
        return 32;
    }

    public final float getScale()
    {
        return 0.9f;
    }

    public final void setup(Context context, int width, int height)
    {
        // The first and last points sit on the view's edges; silence is a line just above the
        // bottom edge.
        step = width / (float) (getSampleCount() - 1);
        baseline = height - 2;
    }

    public final boolean isReady()
    {
        return true;
    }

    public final void draw(Canvas canvas, int[] bars)
    {
        if (bars != null && bars.length != 0)
        {
            path.reset();
            path.moveTo(0, baseline - bars[0]);
            for (int i = 1; i < bars.length; i++)
            {
                path.lineTo(step * i, baseline - bars[i]);
            }
            canvas.drawPath(path, paint);
        }
    }

    public void applyColor(Theme theme)
    {
        paint.setColor(theme.getColor());
    }
}
