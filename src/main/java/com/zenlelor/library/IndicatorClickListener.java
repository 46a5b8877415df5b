/*
 * Click listener for the visualizer that calls showIndicators, which shows both indicators again
 * and restarts their five-second hide timer.
 */
package com.zenlelor.library;

import android.view.View;

final class IndicatorClickListener implements View.OnClickListener {
    final EquaizerActivity activity;

    IndicatorClickListener(EquaizerActivity equaizerActivity) {
        this.activity = equaizerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showIndicators();
    }
}
