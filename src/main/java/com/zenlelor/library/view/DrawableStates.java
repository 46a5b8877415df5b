/*
 * Builds StateListDrawable instances from arrays of drawable resource ids, with the array position
 * deciding which state each image serves. StateListDrawable picks the first entry whose state set
 * matches, so the more specific sets are added before ENABLED_STATE. A negated attribute id
 * matches only when that state is absent.
 */
package com.zenlelor.library.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * This class provides a more intuitive API for creating drawables with
 * different states.
 */
public final class DrawableStates {

    public static final int[] ENABLED_STATE = new int[]{
            android.R.attr.state_enabled,
    };
    /**
     * Pressed also requires enabled, so a view that is pressed but disabled does not match this
     * set.
     */
    public static final int[] PRESSED_STATE = new int[]{
            android.R.attr.state_pressed,
            android.R.attr.state_enabled
    };
    public static final int[] SELECTED_STATE = new int[]{
            android.R.attr.state_selected
    };
    public static final int[] CHECKED_STATE = new int[]{
            android.R.attr.state_checked
    };
    public static final int[] UNCHECKED_STATE = new int[]{
            -android.R.attr.state_checked
    };
    public static final int[] DISABLED_STATE = new int[]{
            -android.R.attr.state_enabled,
    };
    /**
     * An empty set matches every state, so it belongs last.
     */
    public static final int[] DEFAULT_STATE = new int[]{};

    /**
     * ids[0] is the normal image and ids[1] the pressed one; a disabled view matches neither
     * entry.
     */
    public static Drawable createPressedDrawable(Resources res, int[] ids) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(PRESSED_STATE, res.getDrawable(ids[1]));
        drawable.addState(ENABLED_STATE, res.getDrawable(ids[0]));
        return drawable;
    }

    /**
     * ids[1] is used while selected and ids[0] otherwise, when enabled.
     */
    public static Drawable createSelectedDrawable(Resources res, int[] ids) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(SELECTED_STATE, res.getDrawable(ids[1]));
        drawable.addState(ENABLED_STATE, res.getDrawable(ids[0]));
        return drawable;
    }

    /**
     * ids[0] is shown when checked and ids[1] when not, whatever the enabled state.
     */
    public static Drawable createCheckedDrawable(Resources res, int[] ids) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(CHECKED_STATE, res.getDrawable(ids[0]));
        drawable.addState(UNCHECKED_STATE, res.getDrawable(ids[1]));
        return drawable;
    }

    /**
     * ids[0] is the normal image, ids[1] the pressed one and ids[2] the disabled one, so every
     * enabled or disabled state has an image.
     */
    public static Drawable createButtonDrawable(Resources res, int[] ids) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(DISABLED_STATE, res.getDrawable(ids[2]));
        drawable.addState(PRESSED_STATE, res.getDrawable(ids[1]));
        drawable.addState(ENABLED_STATE, res.getDrawable(ids[0]));
        return drawable;
    }

    public static Drawable createDisabledDrawable(Resources res, int[] ids) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(DISABLED_STATE, res.getDrawable(ids[1]));
        drawable.addState(ENABLED_STATE, res.getDrawable(ids[0]));
        return drawable;
    }
}
