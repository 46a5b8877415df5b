/*
 * Robolectric tests of the equalizer service's remote views: the notification's toggle and exit
 * buttons, the show and close notification actions, the 1x1 and 4x1 home-screen widgets fed by a
 * capture, a widget update that races a theme change, and the private levelFor bucketing. The
 * notification is read back under id 4321 through the notification manager shadow, and its remote
 * views are inflated with apply so their buttons can be clicked like ordinary views. The tests
 * call deliver after each click or sendAction, before asserting on the result.
 */
package com.zenlelor.library;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zenlelor.library.math.Complex;
import com.zenlelor.library.settings.SettingsManager;
import com.zenlelor.library.theme.ThemeManager;
import com.zenlelor.library.widget.Widget1x1;
import com.zenlelor.library.widget.Widget4x1;

import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics gives bitmaps real pixels, which the pixel comparison in assertImage needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceTest extends AppCase {
    /**
     * Builds the current notification's content view as a real View; if no notification 4321 is
     * posted, reading contentView throws a NullPointerException.
     */
    private View notificationView() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(4321).contentView.apply(app, null);
    }

    /**
     * Passes only when the ImageView's bitmap matches the decoded resource in size, config and
     * every pixel; the casts fail if the view holds no BitmapDrawable.
     */
    private void assertImage(int drawable, View widget, int image) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) widget.findViewById(image)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(app.getResources(), drawable)));
    }

    @Test
    public void notificationTogglesAndExits() {
        open();
        // One tap turns the setting off, so it starts on; the check on equalizer_toggler shows
        // that the open activity follows the change.
        notificationView().findViewById(R.id.notify_toggle).performClick();
        deliver();
        assertFalse(SettingsManager.getInstance().isEnabled());
        assertFalse(view(R.id.equalizer_toggler).isSelected());
        // The notification is inflated again rather than reused, and its exit both finishes the
        // activity and stops the service.
        notificationView().findViewById(R.id.notify_exit).performClick();
        deliver();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void showAndCloseNotifyActions() {
        // After the close action no notification 4321 is left; the show action then posts one
        // built from notify_layout.
        EqualizerService.sendAction(app, "ACTION_CLOSE_NOTIFY");
        deliver();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(4321));
        EqualizerService.sendAction(app, "ACTION_SHOW_NOTIFY");
        deliver();
        assertEquals(R.layout.notify_layout, shadowOf(manager).getNotification(4321).contentView.getLayoutId());
    }

    @Test
    public void widgetsShowTheImagesComputedFromACaptureAndToggle() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int small = widgets.createWidget(Widget1x1.class, R.layout.widget_1x1);
        int wide = widgets.createWidget(Widget4x1.class, R.layout.widget_4x1);
        // Each new widget asks the service for images, which shows the idle ones.
        deliver();
        // Two calls, one for each widget created above.
        deliver();
        // Before any capture the level image is the unthemed desktop_1and1_img01; after it, the
        // images carry the default blue theme.
        assertImage(R.drawable.desktop_1and1_img01, widgets.getViewFor(small), R.id.widget_1x1_level1);
        captureConstant((byte) 100);
        // A constant capture is all in the first bin: its top image, then the lowest level.
        View view = widgets.getViewFor(small);
        assertImage(R.drawable.blue_desktop_1and1_img04, view, R.id.widget_1x1_level1);
        assertImage(R.drawable.blue_desktop_1and1_img02, view, R.id.widget_1x1_level2);
        assertImage(R.drawable.blue_toggle_on, view, R.id.widget_1x1_toggle);
        view = widgets.getViewFor(wide);
        assertImage(R.drawable.blue_desktop_4and1_img05, view, R.id.widget_4x1_band1);
        assertImage(R.drawable.blue_desktop_4and1_img02, view, R.id.widget_4x1_band3);
        assertImage(R.drawable.blue_desktop_4and1_icon, view, R.id.widget_4x1_icon);
        assertImage(R.drawable.blue_desktop_4and1_button01, view, R.id.widget_4x1_button);

        view.findViewById(R.id.widget_4x1_button).performClick();
        // peek checks the started intent without taking it off the queue.
        assertEquals("ACTION_TOGGLE", shadowOf(app).peekNextStartedService().getStringExtra("ACTION_KEY"));
        deliver();
        assertFalse(SettingsManager.getInstance().isEnabled());
        assertImage(R.drawable.toggle_off, widgets.getViewFor(small), R.id.widget_1x1_toggle);
        assertImage(R.drawable.desktop_4and1_button01_off, widgets.getViewFor(wide), R.id.widget_4x1_button);
        // The small widget's toggle sends the same toggle and turns the setting back on.
        widgets.getViewFor(small).findViewById(R.id.widget_1x1_toggle).performClick();
        deliver();
        assertTrue(SettingsManager.getInstance().isEnabled());
    }

    @Test
    public void aWidgetPushQueuedBeforeAThemeChangeShowsImagesThatAreNotRecycled() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int small = widgets.createWidget(Widget1x1.class, R.layout.widget_1x1);
        PausedExecutorService pool = new PausedExecutorService();
        // A paused executor holds the widget image work until runNext, so the theme can change
        // while a push is still queued.
        ReflectionHelpers.setField(service, "executor", pool);
        deliver();
        ThemeManager.getInstance().setTheme(1);
        // Runs only the push queued before the change; it must still show the blue images it was
        // built with.
        pool.runNext();
        // sameAs refuses a recycled bitmap, so this also checks that the image is still there.
        assertImage(R.drawable.blue_toggle_on, widgets.getViewFor(small), R.id.widget_1x1_toggle);
        // runAll runs the rest of the queued work, after which the widget shows the green theme.
        pool.runAll();
        assertImage(R.drawable.green_toggle_on, widgets.getViewFor(small), R.id.widget_1x1_toggle);
    }

    @Test
    public void levelForBucketsMagnitudes() throws Exception {
        // levelFor is private and static, so it is found by reflection and invoked with a null
        // target.
        Method levelFor = EqualizerService.class.getDeclaredMethod("levelFor", Complex.class, int.class);
        levelFor.setAccessible(true);
        // A null bin gives level 0.
        assertEquals(0, levelFor.invoke(null, null, 4));
        // Each pair is a real part and its expected level. With the imaginary part left unset the
        // magnitude is the real part, so the level rises by one every 20: 20 gives 1, 21 gives 2,
        // and 61 reaches the top level 4.
        int[][] cases = {{0, 1}, {20, 1}, {21, 2}, {40, 2}, {41, 3}, {60, 3}, {61, 4}};
        for (int[] c : cases) {
            Complex complex = new Complex();
            complex.real = c[0];
            assertEquals("magnitude " + c[0], c[1], levelFor.invoke(null, complex, 4));
        }
    }
}
