/*
 * Touch listener for the equalizer's disable overlay; it returns true for every event, so the
 * overlay consumes each touch it receives.
 */
package com.zenlelor.library;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlocker implements View.OnTouchListener {
    final EquaizerActivity activity;

    TouchBlocker(EquaizerActivity equaizerActivity) {
        this.activity = equaizerActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
