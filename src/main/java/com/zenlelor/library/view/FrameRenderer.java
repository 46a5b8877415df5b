/*
 * Shows one of four frame images centered in the view, tinted with the theme color, and advances
 * through them faster when the average bar value is higher. setup loads and sizes the images and
 * must run with a non-zero size before draw. currentFrame carries the position from one draw to
 * the next.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;

import com.zenlelor.library.theme.Theme;
import com.zenlelor.library.theme.ThemeManager;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public final class FrameRenderer implements VisualizerRenderer
{
    private Drawable[] frames;
    private int[] resourceIds = {
            R.drawable.visualizer_frame_1,
            R.drawable.visualizer_frame_2,
            R.drawable.visualizer_frame_3,
            R.drawable.visualizer_frame_4,
    };

    public FrameRenderer()
    {
        frames = new Drawable[resourceIds.length];
    }

    public final int getSampleCount()
    {
        return 32;
    }

    public final float getScale()
    {
        return 1f;
    }

    public final void setup(Context context, int width, int height)
    {
        if (width == 0 || height == 0) return;
        for (int i = 0; i < resourceIds.length; i++)
        {
            int id = resourceIds[i];
            Drawable drawable = context.getResources().getDrawable(id);
            int size = Math.min(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Example: a 300x280 image in a 200x400 view gets a 200 px square at
            // (0,100)-(200,300).
            int bound = Math.min(size, Math.min(width, height));
            drawable.setBounds((width - bound) / 2, (height - bound) / 2, (width + bound) / 2, (height + bound) / 2);
            frames[i] = drawable;
        }
        applyColor(ThemeManager.getInstance().getTheme());
    }

    public final boolean isReady()
    {
        return true;
    }

    private int currentFrame = 0;

    public final void draw(Canvas canvas, int[] bars)
    {
        if (bars == null || bars.length == 0) return;
        int sum = 0;
        for (int bar : bars)
        {
            sum += bar;
        }
        // Each draw advances by 1, plus one for each threshold exceeded. With four frames, an
        // average above 300 advances by 4 and lands back on the same frame, while an average of
        // 250 advances by 3.
        int average = sum / bars.length;
        if (average > 300)
        {
            currentFrame++;
        }
        if (average > 200)
        {
            currentFrame++;
        }
        if (average > 100)
        {
            currentFrame++;
        }
        currentFrame++;
        currentFrame = currentFrame % frames.length;
        Drawable frame = frames[currentFrame];
        frame.draw(canvas);
    }

    @Override
    public void applyColor(Theme theme)
    {
        // Multiplies each color channel by the theme color and adds nothing; images not yet loaded
        // are skipped and get the color when setup runs.
        LightingColorFilter colorFilter = new LightingColorFilter(theme.getColor(), 0);
        for (Drawable drawable : frames)
        {
            if (drawable == null) continue;
            drawable.setColorFilter(colorFilter);
        }
    }
}
