/*
 * Orange palette that Theme.create returns for index 2. Fixed ARGB colours and drawable ids fill
 * each Theme hook. Array getters allocate a new array on every call and keep the slot order every
 * theme uses, with the final spinner and seekbar entries and the off button and icon entries
 * shared.
 */
package com.zenlelor.library.theme;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public final class OrangeTheme extends Theme
{

    public OrangeTheme()
    {
    }

    @Override
    public final int getColor()
    {
        // Opaque ARGB accent 0xfffda829. Theme.getColorStateList uses it for the enabled state.
        return 0xfffda829;
    }

    @Override
    public final int getToggleOnResId()
    {
        return R.drawable.orange_toggle_on;
    }

    @Override
    protected final int[] getSpinnerIds()
    {
        // Ordered as orange, orange pressed, then the shared spinner_disabled.
        // DrawableStates.createButtonDrawable receives the ids in this order.
        return (new int[] {
            R.drawable.orange_spinner, R.drawable.orange_spinner_pressed, R.drawable.spinner_disabled
        });
    }

    @Override
    protected final int getDotLightId()
    {
        return R.drawable.orange_equalizer_dot_light;
    }

    @Override
    protected final int getIndicatorId()
    {
        return R.drawable.orange_equalizer_indicator;
    }

    @Override
    protected final int getThumbId()
    {
        return R.drawable.orange_equalizer_circle_thumb_pressed;
    }

    @Override
    protected final int[] getSeekbarIds()
    {
        // Same three-slot order as the spinner. The last entry is the seekbar_disabled image
        // common to all themes.
        return (new int[] {
            R.drawable.orange_seekbar, R.drawable.orange_seekbar_pressed, R.drawable.seekbar_disabled
        });
    }

    @Override
    public final int getSlidingSpinnerId()
    {
        return R.drawable.orange_slidding_spinner;
    }

    @Override
    public final int getNameResId()
    {
        return R.string.orange;
    }

    @Override
    public final int[] getGradientColors()
    {
        // Four ARGB gradient stops; the first, 0xffe08600, differs from the accent colour
        // 0xfffda829.
        return (new int[] {
            0xffe08600, 0xffb26b00, 0xff6a560f, 0xff47390a
        });
    }

    @Override
    public final int[] getButtonIds()
    {
        // Themed button at index 0, then the off image shared by every theme at index 1.
        return (new int[] {
            R.drawable.orange_desktop_4and1_button01, R.drawable.desktop_4and1_button01_off
        });
    }

    @Override
    public final int[] getIconIds()
    {
        return (new int[] {
            R.drawable.orange_desktop_4and1_icon, R.drawable.desktop_4and1_icon_off
        });
    }

    @Override
    public final int[] getPreviewIds1x1()
    {
        // Four 1x1 previews. Index 0 is common to all themes and indices 1 to 3 are orange.
        return (new int[] {
            R.drawable.desktop_1and1_img01, R.drawable.orange_desktop_1and1_img02, R.drawable.orange_desktop_1and1_img03, R.drawable.orange_desktop_1and1_img04
        });
    }

    @Override
    public final int[] getPreviewIds4x1()
    {
        // Five 4x1 previews. Index 0 is shared and indices 1 to 4 are orange, one more than the
        // 1x1 list.
        return (new int[] {
            R.drawable.desktop_4and1_img01, R.drawable.orange_desktop_4and1_img02, R.drawable.orange_desktop_4and1_img03, R.drawable.orange_desktop_4and1_img04, R.drawable.orange_desktop_4and1_img05
        });
    }
}
