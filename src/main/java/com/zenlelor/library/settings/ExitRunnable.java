/*
 * Runnable that sends the "ACTION_EXIT_APPLICATION" action to EqualizerService, using the activity
 * reached through the exit listener's menu.
 */
package com.zenlelor.library.settings;

import com.zenlelor.library.EqualizerService;

final class ExitRunnable implements Runnable {
    private final SettingsExitListener listener;

    ExitRunnable(SettingsExitListener settingsExitListener) {
        this.listener = settingsExitListener;
    }

    @Override
    public final void run() {
        // The activity is read only when run is called, not when this object is built.
        EqualizerService.sendAction(this.listener.menu.activity, "ACTION_EXIT_APPLICATION");
    }
}
