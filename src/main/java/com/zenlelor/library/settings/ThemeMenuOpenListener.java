/*
 * Toggles the theme chooser popup under the settings theme entry. The popup is built on the first
 * click and cached in SettingsMenu.themePopup, with one ThemeItemClickListener shared by all six
 * colour items. Later clicks reuse it: a click while it is showing closes it, and otherwise it
 * opens just below themeView.
 */
package com.zenlelor.library.settings;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

final class ThemeMenuOpenListener implements View.OnClickListener {
    private final SettingsMenu menu;

    ThemeMenuOpenListener(SettingsMenu settingsMenu) {
        this.menu = settingsMenu;
    }

    @Override
    public final void onClick(View view) {
        // Built lazily, so the popup's width is taken from themeView when it is first clicked.
        if (this.menu.themePopup == null) {
            View themeMenu = this.menu.activity.getLayoutInflater().inflate(R.layout.layout_theme_menu, null);
            ThemeItemClickListener itemListener = new ThemeItemClickListener(this.menu);
            themeMenu.findViewById(R.id.theme_menu_item_blue).setOnClickListener(itemListener);
            themeMenu.findViewById(R.id.theme_menu_item_green).setOnClickListener(itemListener);
            themeMenu.findViewById(R.id.theme_menu_item_orange).setOnClickListener(itemListener);
            themeMenu.findViewById(R.id.theme_menu_item_purple).setOnClickListener(itemListener);
            themeMenu.findViewById(R.id.theme_menu_item_red).setOnClickListener(itemListener);
            themeMenu.findViewById(R.id.theme_menu_item_yellow).setOnClickListener(itemListener);
            // Focusable true lets outside touches and back dismiss it.
            this.menu.themePopup = new PopupWindow(themeMenu, this.menu.themeView.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Together with the focusable flag, this lets a touch outside the popup close it.
            this.menu.themePopup.setOutsideTouchable(true);
            // A transparent background keeps the layout's own look while still giving the window a
            // background drawable.
            this.menu.themePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A second tap on the theme entry while the popup is open just closes it.
        if (this.menu.themePopup.isShowing()) {
            this.menu.themePopup.dismiss();
            return;
        }
        // show the popup directly below the theme entry
        int[] loc = new int[2];
        this.menu.themeView.getLocationOnScreen(loc);
        // With TOP|LEFT gravity, x and y are absolute screen offsets. For example, a themeView at
        // (40, 300) that is 60 px tall places the popup's corner at (40, 360).
        this.menu.themePopup.showAtLocation(this.menu.themeView, Gravity.TOP | Gravity.LEFT, loc[0], loc[1] + this.menu.themeView.getHeight());
    }
}
