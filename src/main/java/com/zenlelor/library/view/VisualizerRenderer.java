package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;

import com.zenlelor.library.theme.Theme;

/**
 * One way of drawing the visualizer's bars; VisualizerView feeds it getSampleCount() bars.
 */
public interface VisualizerRenderer {
    int getSampleCount();

    /**
     * The highest bar as a share of the view's height.
     */
    float getScale();

    void setup(Context context, int width, int height);

    boolean isReady();

    void draw(Canvas canvas, int[] bars);

    void applyColor(Theme theme);
}
