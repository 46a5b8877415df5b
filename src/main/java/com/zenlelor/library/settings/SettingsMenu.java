/*
 * Builds and runs the slide-out settings panel for the equalizer activity. initMenu must be called
 * first: it creates the SlidingMenu, inflates the panel layout, loads both checkboxes from
 * PreferenceStore, and wires the back, exit and theme entries to listener classes that read this
 * object's package-private fields. Checkbox changes come back through onCheckedChanged, which
 * stores the preference and then passes it on to the service or to VibrationHelper. saveState
 * stores the sliding menu's g() result under "showMenu", and restoreState calls d() when that flag
 * was saved as true.
 */
package com.zenlelor.library.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlelor.library.EqualizerService;
import com.zenlelor.library.EquaizerActivity;
import com.zenlelor.library.theme.Theme;
import com.zenlelor.library.theme.ThemeManager;
import com.zenlelor.library.util.DisplayUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public final class SettingsMenu implements CompoundButton.OnCheckedChangeListener {
    private CheckBox notificationToggle;
    private CheckBox vibrateToggle;
    /**
     * Created in initMenu. Every other method here dereferences it, so none may run before
     * initMenu.
     */
    SlidingMenu slidingMenu;
    /**
     * Package-private so the exit and theme listeners can inflate layouts and send actions through
     * it.
     */
    EquaizerActivity activity;

    public SettingsMenu(EquaizerActivity activity) {
        this.activity = activity;
    }

    public final void initMenu() {
        this.slidingMenu = new SlidingMenu(this.activity, 1);
        this.slidingMenu.a(1);
        this.slidingMenu.d(0);
        this.slidingMenu.e(0);
        this.slidingMenu.b(0);
        this.slidingMenu.setBackgroundColor(Color.TRANSPARENT);
        float width = DisplayUtils.getScreenWidth(this.activity);
        // The panel width is a fraction of the screen width. For a width of 1080 that is (int)(0.7
        // × 1080) = 756 in portrait and (int)(0.4 × 1080) = 432 in landscape.
        this.slidingMenu.c((int) ((this.activity.isLandscape() ? 0.4f : 0.7f) * width));
        this.slidingMenu.f(R.drawable.slidingmenu_shadow);
        this.slidingMenu.a(0.35f);
        // Inflated without a parent; the view is then handed to the sliding menu and searched for
        // the entries below.
        View menu = this.activity.getLayoutInflater().inflate(R.layout.layout_sliddingmenu, null);
        this.slidingMenu.a(menu);
        this.notificationToggle = (CheckBox) menu.findViewById(R.id.setting_show_notification_toggle);
        // The saved value is applied before the listener is attached, so loading it does not reach
        // onCheckedChanged and resend the notification action.
        this.notificationToggle.setChecked(PreferenceStore.getInstance().isShowNotification());
        this.notificationToggle.setOnCheckedChangeListener(this);
        this.vibrateToggle = (CheckBox) menu.findViewById(R.id.setting_vaibrate_toggle);
        this.vibrateToggle.setChecked(PreferenceStore.getInstance().isVibrateEnabled());
        this.vibrateToggle.setOnCheckedChangeListener(this);
        menu.findViewById(R.id.setting_back).setOnClickListener(new SettingsBackListener(this));
        menu.findViewById(R.id.setting_exit).setOnClickListener(new SettingsExitListener(this));
        // ThemeMenuOpenListener later reads this view's width and screen position to size and
        // place the popup.
        this.themeView = (TextView) menu.findViewById(R.id.setting_theme);
        this.themeView.setOnClickListener(new ThemeMenuOpenListener(this));
        // Runs last because applyTheme needs both toggles and themeView assigned.
        applyTheme(ThemeManager.getInstance().getTheme());
    }

    public final void restoreState(Bundle bundle) {
        // A null bundle, or one without the key, leaves the menu as it is.
        if (bundle != null && bundle.getBoolean("showMenu", false)) {
            this.slidingMenu.d();
        }
    }

    public final void applyTheme(Theme theme) {
        this.notificationToggle.setBackgroundDrawable(theme.getToggleDrawable(this.activity.getResources()));
        this.vibrateToggle.setBackgroundDrawable(theme.getToggleDrawable(this.activity.getResources()));
        this.themeView.setBackgroundResource(theme.getSlidingSpinnerId());
        this.themeView.setText(ThemeManager.getInstance().getTheme().getNameResId());
    }

    public final void showMenu() {
        this.slidingMenu.d();
    }

    public final void saveState(Bundle bundle) {
        // A null bundle is skipped, so nothing is saved.
        if (bundle != null) {
            bundle.putBoolean("showMenu", this.slidingMenu.g());
        }
    }

    public final boolean closeMenu() {
        // The boolean result tells the caller whether this call acted on the menu. If g() is
        // false, f() is not called and false is returned.
        if (!this.slidingMenu.g()) {
            return false;
        }
        this.slidingMenu.f();
        return true;
    }

    TextView themeView;
    PopupWindow themePopup;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The button is matched by identity against the two stored checkboxes; any other button is
        // ignored.
        if (this.notificationToggle == button) {
            PreferenceStore.getInstance().setShowNotification(checked);
            // The preference is stored before the service is told, so the new value is already
            // saved when the action is sent.
            EqualizerService.sendAction(this.activity, checked ? "ACTION_SHOW_NOTIFY" : "ACTION_CLOSE_NOTIFY");
        } else if (button == this.vibrateToggle) {
            PreferenceStore.getInstance().setVibrate(checked);
            // VibrationHelper is updated directly, so its vibrate method follows the switch
            // without reading the preference again.
            VibrationHelper.getInstance().setEnabled(checked);
        }
    }
}
