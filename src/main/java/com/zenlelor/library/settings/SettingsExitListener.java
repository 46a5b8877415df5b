/*
 * Click handler for the exit entry: it asks the AdManager singleton to show an ad and hands it an
 * ExitRunnable that sends the exit action.
 */
package com.zenlelor.library.settings;

import android.view.View;

import com.lanrilor.ads.AdManager;

final class SettingsExitListener implements View.OnClickListener {
    /**
     * Left package-private so ExitRunnable can reach menu.activity through this listener.
     */
    final SettingsMenu menu;

    SettingsExitListener(SettingsMenu settingsMenu) {
        this.menu = settingsMenu;
    }

    @Override
    public final void onClick(View view) {
        AdManager.getInstance().showAd(this.menu.activity, new ExitRunnable(this));
    }
}
