/*
 * Yellow palette that Theme.create returns for any index other than 0 to 4, making it the fallback
 * theme. Getters return fixed opaque colours and drawable ids in the slot layout every theme
 * shares, and each array getter builds a new array on every call. Theme converts these into
 * toggle, spinner, dot, indicator and seekbar drawables.
 */
package com.zenlelor.library.theme;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public final class YellowTheme extends Theme
{

    public YellowTheme()
    {
    }

    @Override
    public final int getColor()
    {
        // Opaque ARGB accent 0xfffff007. Theme.getColorStateList uses it for the enabled state.
        return 0xfffff007;
    }

    @Override
    public final int getToggleOnResId()
    {
        return R.drawable.yellow_toggle_on;
    }

    @Override
    protected final int[] getSpinnerIds()
    {
        // Yellow, yellow pressed, then the spinner_disabled image shared by all themes.
        return (new int[] {
            R.drawable.yellow_spinner, R.drawable.yellow_spinner_pressed, R.drawable.spinner_disabled
        });
    }

    @Override
    protected final int getDotLightId()
    {
        return R.drawable.yellow_equalizer_dot_light;
    }

    @Override
    protected final int getIndicatorId()
    {
        return R.drawable.yellow_equalizer_indicator;
    }

    @Override
    protected final int getThumbId()
    {
        return R.drawable.yellow_equalizer_circle_thumb_pressed;
    }

    @Override
    protected final int[] getSeekbarIds()
    {
        // Same three-slot layout as the spinner, ending with the shared seekbar_disabled.
        return (new int[] {
            R.drawable.yellow_seekbar, R.drawable.yellow_seekbar_pressed, R.drawable.seekbar_disabled
        });
    }

    @Override
    public final int getSlidingSpinnerId()
    {
        return R.drawable.yellow_slidding_spinner;
    }

    @Override
    public final int getNameResId()
    {
        return R.string.yellow;
    }

    @Override
    public final int[] getGradientColors()
    {
        // Four ARGB stops; the first, 0xffe1d207, differs from the accent 0xfffff007.
        return (new int[] {
            0xffe1d207, 0xffb4a907, 0xff636e16, 0xff464c11
        });
    }

    @Override
    public final int[] getButtonIds()
    {
        // Yellow button first, then the off image common to all themes.
        return (new int[] {
            R.drawable.yellow_desktop_4and1_button01, R.drawable.desktop_4and1_button01_off
        });
    }

    @Override
    public final int[] getIconIds()
    {
        return (new int[] {
            R.drawable.yellow_desktop_4and1_icon, R.drawable.desktop_4and1_icon_off
        });
    }

    @Override
    public final int[] getPreviewIds1x1()
    {
        // Four 1x1 previews; entry 0 is shared and entries 1 to 3 are yellow.
        return (new int[] {
            R.drawable.desktop_1and1_img01, R.drawable.yellow_desktop_1and1_img02, R.drawable.yellow_desktop_1and1_img03, R.drawable.yellow_desktop_1and1_img04
        });
    }

    @Override
    public final int[] getPreviewIds4x1()
    {
        // Five 4x1 previews; entry 0 is shared and entries 1 to 4 are yellow.
        return (new int[] {
            R.drawable.desktop_4and1_img01, R.drawable.yellow_desktop_4and1_img02, R.drawable.yellow_desktop_4and1_img03, R.drawable.yellow_desktop_4and1_img04, R.drawable.yellow_desktop_4and1_img05
        });
    }
}
