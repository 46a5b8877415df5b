/*
 * Base for the colour themes. Each subclass supplies raw colours and resource ids, and the final
 * methods here turn them into state drawables through DrawableStates and into a colour state list.
 * Theme.create maps a stored index to a subclass: 0 to 4 give blue, green, orange, purple and red,
 * and any other value gives yellow, so it never returns null. ThemeManager keeps the current
 * instance and hands it to listeners.
 */
package com.zenlelor.library.theme;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.zenlelor.library.view.DrawableStates;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public abstract class Theme
{

    // Unknown indices fall back to the yellow theme
    public static Theme create(int index)
    {
        // Example: create(4) gives RedTheme, while create(5) and create(-1) both reach the default
        // case and give YellowTheme.
        switch (index)
        {
        default:
            return new YellowTheme();

        case 0:
            return new BlueTheme();

        case 1:
            return new GreenTheme();

        case 2:
            return new OrangeTheme();

        case 3:
            return new PurpleTheme();

        case 4:
            return new RedTheme();

        }
    }

    public abstract int getColor();

    public final Drawable getToggleDrawable(Resources resources)
    {
        // The themed on image goes first and the shared toggle_off image second;
        // DrawableStates.createCheckedDrawable receives them in that order.
        return DrawableStates.createCheckedDrawable(resources, new int[] {
            getToggleOnResId(), R.drawable.toggle_off
        });
    }

    public abstract int getToggleOnResId();

    public final Drawable getSpinnerDrawable(Resources resources)
    {
        return DrawableStates.createButtonDrawable(resources, getSpinnerIds());
    }

    public final Drawable getDotDrawable(Resources resources)
    {
        // Reverse order from the toggle: the shared equalizer_dot comes first and the themed lit
        // dot second.
        return DrawableStates.createPressedDrawable(resources, new int[] {
            R.drawable.equalizer_dot, getDotLightId()
        });
    }

    protected abstract int[] getSpinnerIds();

    protected abstract int getDotLightId();

    public final Drawable getThumbDrawable(Resources resources)
    {
        // Returns a single drawable with no state list, unlike the other drawable getters.
        return resources.getDrawable(getThumbId());
    }

    protected abstract int getIndicatorId();

    public final Drawable getIndicatorDrawable(Resources resources)
    {
        // Themed indicator first, then the equalizer_indicator_disabled image that every theme
        // shares.
        return DrawableStates.createDisabledDrawable(resources, new int[] {
            getIndicatorId(), R.drawable.equalizer_indicator_disabled
        });
    }

    protected abstract int getThumbId();

    public final Drawable getSeekbarDrawable(Resources resources)
    {
        return DrawableStates.createButtonDrawable(resources, getSeekbarIds());
    }

    protected abstract int[] getSeekbarIds();

    public abstract int getSlidingSpinnerId();

    public abstract int getNameResId();

    public abstract int[] getGradientColors();

    // Theme colour for the first state set, grey for the other
    public final ColorStateList getColorStateList()
    {
        // ColorStateList uses the first state set that matches, so the enabled set must stay
        // before the default one or the grey would hide the theme colour. -8355712 is 0xFF808080.
        return new ColorStateList(new int[][] {
            DrawableStates.ENABLED_STATE, DrawableStates.DEFAULT_STATE
        }, new int[] {
            getColor(), -8355712
        });
    }

    public abstract int[] getButtonIds();

    public abstract int[] getIconIds();

    public abstract int[] getPreviewIds1x1();

    public abstract int[] getPreviewIds4x1();
}
