/*
 * Handles a tap on one of the theme popup's colour items. It maps the item's view id to a theme
 * number, closes the popup stored in SettingsMenu, and passes that number to ThemeManager.
 */
package com.zenlelor.library.settings;

import android.view.View;

import com.zenlelor.library.theme.ThemeManager;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

final class ThemeItemClickListener implements View.OnClickListener {
    private final SettingsMenu menu;

    ThemeItemClickListener(SettingsMenu settingsMenu) {
        this.menu = settingsMenu;
    }

    @Override
    public final void onClick(View view) {
        // An id not listed below keeps 0. This includes the blue item, which ThemeMenuOpenListener
        // also wires to this listener.
        int theme = 0;
        switch (view.getId()) {
            case R.id.theme_menu_item_green:
                theme = 1;
                break;
            case R.id.theme_menu_item_yellow:
                theme = 5;
                break;
            case R.id.theme_menu_item_orange:
                theme = 2;
                break;
            case R.id.theme_menu_item_red:
                theme = 4;
                break;
            case R.id.theme_menu_item_purple:
                theme = 3;
                break;
        }
        // themePopup is non-null here, because this listener is only attached to views inside that
        // popup.
        this.menu.themePopup.dismiss();
        ThemeManager.getInstance().setTheme(theme);
    }
}
