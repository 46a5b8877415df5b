/*
 * Robolectric tests of the settings drawer opened from equalizer_setting: opening and closing it,
 * the notification and vibrate switches, the theme picker popup and the exit item. Each test
 * starts the activity with open and works the drawer with click, then checks both PreferenceStore
 * and what the screen, the notification or the vibrator shadow shows. Steps that go through the
 * service are followed by deliver.
 */
package com.zenlelor.library;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.library.settings.PreferenceStore;
import com.zenlelor.library.theme.ThemeManager;

import org.junit.Test;

import java.time.Duration;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsDrawerTest extends AppCase {
    /**
     * Null when no notification with id 4321 is posted, which the switch test relies on.
     */
    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(4321);
    }

    private boolean drawerOpen() {
        // isShown is true only when the back button and all of its ancestors are visible, so it
        // follows the drawer's visibility.
        return view(R.id.setting_back).isShown();
    }

    @Test
    public void drawerOpensAndCloses() {
        open();
        click(R.id.equalizer_setting);
        assertTrue(drawerOpen());
        click(R.id.setting_back);
        assertFalse(drawerOpen());
    }

    @Test
    public void notificationSwitchRemovesAndShowsTheNotification() {
        open();
        assertNotNull(notification());
        click(R.id.equalizer_setting);
        // The first tap turns the notification off, so it starts shown.
        click(R.id.setting_show_notification_toggle);
        deliver();
        assertFalse(PreferenceStore.getInstance().isShowNotification());
        assertNull(notification());
        click(R.id.setting_show_notification_toggle);
        deliver();
        assertTrue(PreferenceStore.getInstance().isShowNotification());
        assertNotNull(notification());
    }

    @Test
    public void vibrateSwitchMakesBarsVibrate() {
        open();
        click(R.id.equalizer_setting);
        click(R.id.setting_vaibrate_toggle);
        assertTrue(PreferenceStore.getInstance().isVibrateEnabled());
        click(R.id.equalizer_menu);
        dragBarUp(bar(0));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern is a delay of 0 followed by 30 ms of vibration.
        assertArrayEquals(new long[]{0, 30}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void themePickerRethemesScreenDrawerServiceAndPreference() {
        open();
        int[] items = {R.id.theme_menu_item_blue, R.id.theme_menu_item_green, R.id.theme_menu_item_orange,
                R.id.theme_menu_item_purple, R.id.theme_menu_item_red, R.id.theme_menu_item_yellow};
        click(R.id.equalizer_setting);
        // Picking from the last theme to the first makes each pick differ from the one before,
        // starting with index 5, away from the default 0.
        for (int index = items.length - 1; index >= 0; index--) {
            click(R.id.setting_theme);
            // The menu is opened again each round, and its items are read from the latest popup.
            View menu = shadowOf(app).getLatestPopupWindow().getContentView();
            menu.findViewById(items[index]).performClick();
            idle(Duration.ZERO);
            assertEquals(index, PreferenceStore.getInstance().getThemeIndex());
            int color = ThemeManager.getInstance().getTheme().getColor();
            assertEquals(color, ((TextView) view(R.id.equalizer_effect)).getCurrentTextColor());
            assertEquals(((TextView) menu.findViewById(items[index])).getText(), text(R.id.setting_theme));
            // The notification's toggle must be drawn from the theme's on image, which is read
            // back through the drawable shadow's resource id.
            View toggle = notification().contentView.apply(app, null).findViewById(R.id.notify_toggle);
            assertEquals(ThemeManager.getInstance().getTheme().getToggleOnResId(),
                    shadowOf(((ImageView) toggle).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void exitEndsTheAppThroughTheService() {
        open();
        click(R.id.equalizer_setting);
        click(R.id.setting_exit);
        deliver();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
