/*
 * Base for the app's Robolectric tests. Before each test it takes the App and the EqualizerService
 * that Start.startDevice hands back. After each test it clears the static singletons so that the
 * next test's App builds fresh ones. Subclasses call open to build and resume EquaizerActivity,
 * then act through view, click, bar, touch, pick and deliver; click, pick and deliver idle the
 * main looper afterwards so that posted work runs before the asserts. The dialog helpers read the
 * latest AlertDialog Robolectric recorded, and field reads private state by reflection.
 */
package com.zenlelor.library;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilor.ads.AdManager;
import com.lanrilor.appwall.AppWallManager;
import com.zenlelor.library.settings.PreferenceStore;
import com.zenlelor.library.settings.SettingsManager;
import com.zenlelor.library.settings.VibrationHelper;
import com.zenlelor.library.theme.ThemeManager;
import com.zenlelor.library.view.ColorProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVisualizer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as its host starts it (see Start), and the user's ways of touching it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected App app;
    /**
     * The tests feed commands to this instance by hand through deliver, because Robolectric
     * records started services rather than running them.
     */
    protected EqualizerService service;
    /**
     * Set only by open; a test that recreates the activity must reassign activity from it, because
     * view looks up ids in activity.
     */
    protected ActivityController<EquaizerActivity> controller;
    protected EquaizerActivity activity;

    @Before
    public void startDevice() {
        app = (App) RuntimeEnvironment.getApplication();
        service = Start.startDevice();
    }

    /**
     * The process-wide singletons outlive a test in Robolectric's sandbox; the next test's App
     * makes new ones.
     */
    @After
    public void endProcess() throws Exception {
        Class<?>[] singletons = {SettingsManager.class, PreferenceStore.class, ThemeManager.class,
                VibrationHelper.class, AdManager.class, AppWallManager.class};
        for (Class<?> singleton : singletons) {
            // Each listed class must declare a static field named instance; otherwise
            // getDeclaredField throws and teardown fails.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // This static flag also outlives the test, so it is put back to true before the next one
        // starts.
        EquaizerActivity.adShown = true;
    }

    protected EquaizerActivity open() {
        // setup drives create, start, resume and visible; the idle that follows runs whatever the
        // activity posted while starting.
        controller = Robolectric.buildActivity(EquaizerActivity.class).setup();
        activity = controller.get();
        idle(Duration.ZERO);
        return activity;
    }

    protected static void idle(Duration duration) {
        // Runs the main looper tasks that fall due within the duration and advances the clock by
        // it; ZERO runs only what is already due.
        ShadowLooper.idleMainLooper(duration.toMillis(), TimeUnit.MILLISECONDS);
    }

    protected View view(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void click(int id) {
        view(id).performClick();
        idle(Duration.ZERO);
    }

    protected ColorProgressBar bar(int band) {
        LinearLayout parent = (LinearLayout) view(R.id.equalizer_progressbar_parent);
        // Band n sits in child n + 1 of the parent, so band 0 is the second child.
        return (ColorProgressBar) parent.getChildAt(band + 1).findViewById(R.id.equalizer_color_bar);
    }

    /**
     * Takes the thumb from the middle a sixth of the bar's height up.
     */
    protected static void dragBarUp(ColorProgressBar bar) {
        float x = bar.getWidth() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, x, bar.getHeight() / 3f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 3f);
    }

    protected static Equalizer equalizer() {
        return SettingsManager.getInstance().getEqualizer();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Lets one capture of a constant signal arrive from the Visualizer.
     */
    protected static void captureConstant(final byte value) {
        ShadowVisualizer capture = shadowOf(SettingsManager.getInstance().getVisualizer());
        capture.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] fft) {
                // Every FFT byte gets the same value, so all bins of this capture read alike.
                Arrays.fill(fft, value);
                return Visualizer.SUCCESS;
            }
        });
        capture.triggerDataCapture();
    }

    protected static void pick(int item) {
        shadowOf(dialog()).clickOnItem(item);
        idle(Duration.ZERO);
    }

    /**
     * Hands the service the next command that was sent to it.
     */
    protected void deliver() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Each call takes the next recorded intent in order, so one deliver matches one sent
        // command; flags are 0 and the start id is 2.
        service.onStartCommand(intent, 0, 2);
        idle(Duration.ZERO);
    }

    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and the meta state is 0; the coordinates are taken
        // relative to the view that receives the event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    protected static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only in the owner's exact class, so a field declared in a
        // superclass is not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
