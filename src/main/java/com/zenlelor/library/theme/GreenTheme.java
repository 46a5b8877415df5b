/*
 * Green palette that Theme.create returns for index 1. It supplies the accent colour, gradient
 * stops and drawable ids that Theme turns into state drawables. Each array getter returns a fresh
 * array on every call, and the arrays keep the same length and slot order as every other theme.
 */
package com.zenlelor.library.theme;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public final class GreenTheme extends Theme
{

    public GreenTheme()
    {
    }

    @Override
    public final int getColor()
    {
        // Opaque ARGB accent. Here it matches the first gradient stop exactly, which is not the
        // case in every theme.
        return 0xff0dda54;
    }

    @Override
    public final int getToggleOnResId()
    {
        return R.drawable.green_toggle_on;
    }

    @Override
    protected final int[] getSpinnerIds()
    {
        // Three ids for the button drawable builder: green image, green pressed image, and the
        // spinner_disabled image shared by all themes.
        return (new int[] {
            R.drawable.green_spinner, R.drawable.green_spinner_pressed, R.drawable.spinner_disabled
        });
    }

    @Override
    protected final int getDotLightId()
    {
        return R.drawable.green_equalizer_dot_light;
    }

    @Override
    protected final int getIndicatorId()
    {
        return R.drawable.green_equalizer_indicator;
    }

    @Override
    protected final int getThumbId()
    {
        return R.drawable.green_equalizer_circle_thumb_pressed;
    }

    @Override
    protected final int[] getSeekbarIds()
    {
        // Mirrors the spinner layout. Only the third entry is shared across themes.
        return (new int[] {
            R.drawable.green_seekbar, R.drawable.green_seekbar_pressed, R.drawable.seekbar_disabled
        });
    }

    @Override
    public final int getSlidingSpinnerId()
    {
        return R.drawable.green_slidding_spinner;
    }

    @Override
    public final int getNameResId()
    {
        return R.string.green;
    }

    @Override
    public final int[] getGradientColors()
    {
        // Four ARGB stops; the first equals getColor, 0xff0dda54.
        return (new int[] {
            0xff0dda54, 0xff0caf45, 0xff186b44, 0xff124a2f
        });
    }

    @Override
    public final int[] getButtonIds()
    {
        // First entry is the green button, second is the shared off image; index 1 means the same
        // image in every theme.
        return (new int[] {
            R.drawable.green_desktop_4and1_button01, R.drawable.desktop_4and1_button01_off
        });
    }

    @Override
    public final int[] getIconIds()
    {
        return (new int[] {
            R.drawable.green_desktop_4and1_icon, R.drawable.desktop_4and1_icon_off
        });
    }

    @Override
    public final int[] getPreviewIds1x1()
    {
        // Four 1x1 widget previews. Entry 0 is the shared image and entries 1 to 3 are green.
        return (new int[] {
            R.drawable.desktop_1and1_img01, R.drawable.green_desktop_1and1_img02, R.drawable.green_desktop_1and1_img03, R.drawable.green_desktop_1and1_img04
        });
    }

    @Override
    public final int[] getPreviewIds4x1()
    {
        // Five 4x1 widget previews with the same shared first entry, so the green images sit at
        // indices 1 to 4.
        return (new int[] {
            R.drawable.desktop_4and1_img01, R.drawable.green_desktop_4and1_img02, R.drawable.green_desktop_4and1_img03, R.drawable.green_desktop_4and1_img04, R.drawable.green_desktop_4and1_img05
        });
    }
}
