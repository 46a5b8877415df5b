/*
 * Draws 16 concentric rings with jagged outlines whose radii ripple between a maximum and 20% of
 * it; the bar values are ignored, except that the array must be non-empty. Each draw shrinks or
 * grows the first radius by a fixed step and shifts every radius one ring outward in the array, so
 * changes travel outward one ring per frame. The direction flips when the last ring reaches either
 * bound. setup must run with a non-zero size to set the bounds and build the effects.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;

import com.zenlelor.library.theme.Theme;

import java.util.Arrays;
import java.util.Random;

public final class CircleRenderer implements VisualizerRenderer {

    /**
     * 渲染器区域的中心X坐标
     */
    private float centerX;
    /**
     * 渲染器区域的中心Y坐标。
     */
    private float centerY;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 最小半径
     */
    private float minRadius;
    /**
     * 最大半径
     */
    private float maxRadius;
    /**
     * 重置的Alpha值
     */
    private final int maxAlpha;
    /**
     * 要绘制的圆个数
     */
    private final int ringCount;
    /**
     * 用来保存要绘制的每个圆的半径值
     */
    private final float[] radii;

    private DiscretePathEffect[] effects;

    private float step = MAX_STEP;
    private static final int MAX_STEP = 4;
    Random random;
    private boolean reversed = false;

    public CircleRenderer() {
        this.ringCount = 16;
        this.maxAlpha = 255;
        this.radii = new float[ringCount];
        this.random = new Random();
        this.effects = new DiscretePathEffect[radii.length];
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFF00);
    }

    public final int getSampleCount() {
        return 32;
    }

    public final float getScale() {
        return 1.0f;
    }

    public final void setup(Context context, int width, int height) {
        if (width != 0 && height != 0) {
            // Example: a 400x300 view gives a maximum of 150 - 21 = 129 px and a minimum of 25.8
            // px.
            maxRadius = (Math.min(width, height) / 2 - 7 * 3);
            minRadius = maxRadius * 0.2f;
            centerX = width / 2;
            centerY = height / 2;
            Arrays.fill(radii, maxRadius);

            for (int i = 0; i < effects.length; i++) {
                // Higher indices use longer segments with a larger deviation, so they look more
                // jagged.
                effects[i] = new DiscretePathEffect(1f + 0.5f * i, i + 1);
            }
        }
    }

    public final boolean isReady() {
        return true;
    }

    public final void draw(Canvas canvas, int[] bars) {
        if (bars != null && bars.length != 0) {
            for (int i = 0; i < ringCount; i++) {
                // Reversal swaps which end of the ring list gets the most jagged outline; alpha
                // falls by 12 per ring, from 255 down to 75.
                paint.setPathEffect(reversed ? effects[i] : effects[ringCount - 1 - i]);
                paint.setAlpha(maxAlpha - i * 12);
                canvas.save();
                // A random rotation on each frame moves the jagged outline, so the rings seem to
                // flicker.
                int degree = random.nextInt(360);
                canvas.rotate(degree, centerX, centerY);
                canvas.drawCircle(centerX, centerY, radii[i], paint);
                canvas.restore();
            }
            if (radii[radii.length - 1] == maxRadius) {
                reversed = false;
            }
            if (!reversed) {
                if (radii[radii.length - 1] != minRadius) {
                    radii[0] = Math.max(minRadius, radii[0] - step);
                    for (int i = radii.length - 1; i > 0; i--) {
                        radii[i] = radii[i - 1];
                    }
                } else {
                    // Execution falls through here, so the growing branch below runs in the same
                    // frame.
                    reversed = true;
                }
            }
            if (reversed) {
                radii[0] = Math.min(maxRadius, radii[0] + step);
                for (int i = radii.length - 1; i > 0; i--) {
                    radii[i] = radii[i - 1];
                }

            }
        }
    }

    @Override
    public void applyColor(Theme theme) {
        paint.setColor(theme.getColor());
    }
}
