/*
 * Checks rules that the app's pieces keep on their own. These are the order of theme indices and
 * its fallback, ColorProgressBar's clamping and the notice it gives when progress crosses a sixth,
 * and that the bar and RotatView can be disabled when built without attributes. The last test
 * traces how a knob's angle follows a drag within −120 to 120.
 */
package com.zenlelor.library;

import android.view.MotionEvent;

import com.zenlelor.library.theme.BlueTheme;
import com.zenlelor.library.theme.GreenTheme;
import com.zenlelor.library.theme.OrangeTheme;
import com.zenlelor.library.theme.PurpleTheme;
import com.zenlelor.library.theme.RedTheme;
import com.zenlelor.library.theme.Theme;
import com.zenlelor.library.theme.YellowTheme;
import com.zenlelor.library.view.ColorProgressBar;
import com.zenlelor.library.view.ProgressChangeListener;
import com.zenlelor.library.view.RotatChangeListener;
import com.zenlelor.library.view.RotatView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RulesTest extends AppCase {
    @Test
    public void themeIndicesWithTheYellowFallback() {
        Class<?>[] themes = {BlueTheme.class, GreenTheme.class, OrangeTheme.class, PurpleTheme.class,
                RedTheme.class, YellowTheme.class};
        for (int i = 0; i < themes.length; i++) {
            assertEquals(themes[i], Theme.create(i).getClass());
        }
        // Indices outside 0 to 5, on either side, give YellowTheme.
        assertEquals(YellowTheme.class, Theme.create(-1).getClass());
        assertEquals(YellowTheme.class, Theme.create(6).getClass());
    }

    @Test
    public void barClampsAndTellsWhenItsSixthChanges() {
        open();
        final List<Boolean> notices = new ArrayList<Boolean>();
        ColorProgressBar bar = bar(0);
        bar.setOnProgressChangeListener(new ProgressChangeListener() {
            @Override
            public void onProgressChanged(ColorProgressBar seekBar, boolean fromUser, float progress, boolean stepChanged) {
                notices.add(stepChanged);
            }
        });
        // In sixths, 0.30 × 6 = 1.8 and 0.32 × 6 = 1.92 both lie in the second, while 0.34 × 6 =
        // 2.04 falls in the third. The first notice is true because the bar entered the second
        // sixth from where it stood.
        bar.setProgress(0.30f);
        bar.setProgress(0.32f);
        bar.setProgress(0.34f);
        assertEquals(Arrays.asList(true, false, true), notices);
        // Values past either end are clamped to 1 or 0, not rejected.
        bar.setProgress(1.7f);
        assertEquals(1f, bar.getProgress(), 0f);
        bar.setProgress(-0.2f);
        assertEquals(0f, bar.getProgress(), 0f);
    }

    @Test
    public void barAndKnobWithoutTheirArtCanBeDisabled() {
        // With null attributes the views are built without their drawables, and disabling them
        // must still work.
        ColorProgressBar bar = new ColorProgressBar(app, null);
        bar.setEnabled(false);
        assertFalse(bar.isEnabled());
        RotatView knob = new RotatView(app, null);
        knob.setEnabled(false);
        assertFalse(knob.isEnabled());
    }

    @Test
    public void knobAngleFollowsTheDragWithinItsLimits() {
        open();
        RotatView knob = (RotatView) view(R.id.equalizer_bass);
        final List<Float> progress = new ArrayList<Float>();
        knob.setListener(new RotatChangeListener() {
            @Override
            public void onAngleChanged(RotatView view, float value) {
                progress.add(value);
            }
        });
        float c = knob.getWidth() / 2f;
        // The points lie one pixel inside the edge at the left, top, right and bottom and then the
        // right again, a quarter turn apart.
        float[][] path = {{1, c}, {c, 1}, {2 * c - 1, c}, {c, 2 * c - 1}, {2 * c - 1, c}};
        touch(knob, MotionEvent.ACTION_DOWN, c, 1);
        for (float[] point : path) {
            touch(knob, MotionEvent.ACTION_MOVE, point[0], point[1]);
        }
        // Quarter turns from the top: back to the left stays at -120, then clockwise to -30, 60
        // and 150, which stops at 120, then back to 30.
        float[] expected = {0f, 0.375f, 0.75f, 1f, 0.625f};
        // Progress is (angle + 120) / 240, so 60 gives 180 / 240 = 0.75. The turn past 120 is
        // lost, so the quarter turn back ends at 30, which is 0.625.
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], progress.get(i), 0.01f);
        }
    }
}
