/*
 * Click handler for the settings back entry; each click is forwarded to the shared sliding menu's
 * f method.
 */
package com.zenlelor.library.settings;

import android.view.View;

final class SettingsBackListener implements View.OnClickListener {
    private final SettingsMenu menu;

    SettingsBackListener(SettingsMenu settingsMenu) {
        this.menu = settingsMenu;
    }

    @Override
    public final void onClick(View view) {
        this.menu.slidingMenu.f();
    }
}
