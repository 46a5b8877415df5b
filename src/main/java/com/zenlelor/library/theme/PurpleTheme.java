/*
 * Purple palette that Theme.create returns for index 3. Each getter returns a fixed opaque colour
 * or resource ids, and each array getter builds a new array on every call. The arrays keep the
 * layout every theme uses: themed entries first, with the shared disabled, off or preview images
 * in the same slots.
 */
package com.zenlelor.library.theme;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public final class PurpleTheme extends Theme
{

    public PurpleTheme()
    {
    }

    @Override
    public final int getColor()
    {
        // Opaque ARGB accent, 0xffc209ff. It sets the enabled colour in the base class's colour
        // state list.
        return 0xffc209ff;
    }

    @Override
    public final int getToggleOnResId()
    {
        return R.drawable.purple_toggle_on;
    }

    @Override
    protected final int[] getSpinnerIds()
    {
        // Purple image, purple pressed image, then spinner_disabled, which all themes use in the
        // third slot.
        return (new int[] {
            R.drawable.purple_spinner, R.drawable.purple_spinner_pressed, R.drawable.spinner_disabled
        });
    }

    @Override
    protected final int getDotLightId()
    {
        // Only the lit dot is themed; Theme.getDotDrawable pairs it with the shared equalizer_dot
        // image.
        return R.drawable.purple_equalizer_dot_light;
    }

    @Override
    protected final int getIndicatorId()
    {
        return R.drawable.purple_equalizer_indicator;
    }

    @Override
    protected final int getThumbId()
    {
        return R.drawable.purple_equalizer_circle_thumb_pressed;
    }

    @Override
    protected final int[] getSeekbarIds()
    {
        // Same three-slot layout as the spinner, ending with the shared seekbar_disabled.
        return (new int[] {
            R.drawable.purple_seekbar, R.drawable.purple_seekbar_pressed, R.drawable.seekbar_disabled
        });
    }

    @Override
    public final int getSlidingSpinnerId()
    {
        return R.drawable.purple_slidding_spinner;
    }

    @Override
    public final int getNameResId()
    {
        return R.string.purple;
    }

    @Override
    public final int[] getGradientColors()
    {
        // Four ARGB stops; the first, 0xffc50dec, is near but not equal to the accent 0xffc209ff.
        return (new int[] {
            0xffc50dec, 0xff8a09b5, 0xff6a1770, 0xff4a144e
        });
    }

    @Override
    public final int[] getButtonIds()
    {
        // Purple button first, then the off image common to all themes.
        return (new int[] {
            R.drawable.purple_desktop_4and1_button01, R.drawable.desktop_4and1_button01_off
        });
    }

    @Override
    public final int[] getIconIds()
    {
        return (new int[] {
            R.drawable.purple_desktop_4and1_icon, R.drawable.desktop_4and1_icon_off
        });
    }

    @Override
    public final int[] getPreviewIds1x1()
    {
        // Four 1x1 previews; entry 0 is shared and entries 1 to 3 are purple.
        return (new int[] {
            R.drawable.desktop_1and1_img01, R.drawable.purple_desktop_1and1_img02, R.drawable.purple_desktop_1and1_img03, R.drawable.purple_desktop_1and1_img04
        });
    }

    @Override
    public final int[] getPreviewIds4x1()
    {
        // Five 4x1 previews, the first shared, the remaining four purple.
        return (new int[] {
            R.drawable.desktop_4and1_img01, R.drawable.purple_desktop_4and1_img02, R.drawable.purple_desktop_4and1_img03, R.drawable.purple_desktop_4and1_img04, R.drawable.purple_desktop_4and1_img05
        });
    }
}
