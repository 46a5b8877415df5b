/*
 * Process-wide singleton that plays a short vibration when enabled. init must be called with a
 * Context before vibrate, because the vibrator is only obtained there. The enabled flag starts
 * from PreferenceStore and is later changed by SettingsMenu through setEnabled.
 */
package com.zenlelor.library.settings;

import android.content.Context;
import android.os.Vibrator;

public final class VibrationHelper {
    private static VibrationHelper instance;
    private Vibrator vibrator;
    private boolean enabled = false;

    private VibrationHelper() {
    }

    public static VibrationHelper getInstance() {
        // Created on first use and then shared by all callers.
        if (instance == null) {
            instance = new VibrationHelper();
        }
        return instance;
    }

    public final void init(Context context) {
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Re-reads the stored preference, so calling init again resets any value set through
        // setEnabled.
        this.enabled = PreferenceStore.getInstance().isVibrateEnabled();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void vibrate() {
        if (this.enabled) {
            // The pattern means no delay, then 30 ms on; a repeat index of -1 plays it once.
            this.vibrator.vibrate(new long[]{0, 30}, -1);
        }
    }
}
