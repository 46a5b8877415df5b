/*
 * Blue palette that Theme.create returns for index 0, and also the theme that
 * ThemeManager.getTheme falls back to when none is set. Every value is a fixed colour or resource
 * id, and each array getter builds a new array on every call, so callers may change what they get.
 * The base Theme turns these ids into state drawables and a colour state list.
 */
package com.zenlelor.library.theme;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public final class BlueTheme extends Theme
{

    public BlueTheme()
    {
    }

    @Override
    public final int getColor()
    {
        // Opaque ARGB colour (alpha ff). Theme.getColorStateList uses it for the enabled state.
        return 0xff00a5e0;
    }

    @Override
    public final int getToggleOnResId()
    {
        return R.drawable.blue_toggle_on;
    }

    @Override
    protected final int[] getSpinnerIds()
    {
        // Three ids for DrawableStates.createButtonDrawable: two blue images, then
        // spinner_disabled, which every theme shares.
        return (new int[] {
            R.drawable.blue_spinner, R.drawable.blue_spinner_pressed, R.drawable.spinner_disabled
        });
    }

    @Override
    protected final int getDotLightId()
    {
        return R.drawable.blue_equalizer_dot_light;
    }

    @Override
    protected final int getIndicatorId()
    {
        return R.drawable.blue_equalizer_indicator;
    }

    @Override
    protected final int getThumbId()
    {
        return R.drawable.blue_equalizer_circle_thumb_pressed;
    }

    @Override
    protected final int[] getSeekbarIds()
    {
        // Same three-entry layout as the spinner ids; only the last entry, seekbar_disabled, is
        // common to all themes.
        return (new int[] {
            R.drawable.blue_seekbar, R.drawable.blue_seekbar_pressed, R.drawable.seekbar_disabled
        });
    }

    @Override
    public final int getSlidingSpinnerId()
    {
        return R.drawable.blue_slidding_spinner;
    }

    @Override
    public final int getNameResId()
    {
        return R.string.blue;
    }

    @Override
    public final int[] getGradientColors()
    {
        // Four ARGB gradient stops; the first, 0xff00b3e0, is close to but not equal to getColor's
        // 0xff00a5e0.
        return (new int[] {
            0xff00b3e0, 0xff008eb2, 0xff0f476a, 0xff0a3047
        });
    }

    @Override
    public final int[] getButtonIds()
    {
        // Two entries: the blue button first, then the shared off image that every theme uses in
        // second place.
        return (new int[] {
            R.drawable.blue_desktop_4and1_button01, R.drawable.desktop_4and1_button01_off
        });
    }

    @Override
    public final int[] getIconIds()
    {
        return (new int[] {
            R.drawable.blue_desktop_4and1_icon, R.drawable.desktop_4and1_icon_off
        });
    }

    @Override
    public final int[] getPreviewIds1x1()
    {
        // Four preview ids for the 1x1 widget; index 0 is shared by all themes, and only indices 1
        // to 3 are blue.
        return (new int[] {
            R.drawable.desktop_1and1_img01, R.drawable.blue_desktop_1and1_img02, R.drawable.blue_desktop_1and1_img03, R.drawable.blue_desktop_1and1_img04
        });
    }

    @Override
    public final int[] getPreviewIds4x1()
    {
        // Five preview ids for the 4x1 widget, one more than the 1x1 list; index 0 again is the
        // shared image.
        return (new int[] {
            R.drawable.desktop_4and1_img01, R.drawable.blue_desktop_4and1_img02, R.drawable.blue_desktop_4and1_img03, R.drawable.blue_desktop_4and1_img04, R.drawable.blue_desktop_4and1_img05
        });
    }
}
