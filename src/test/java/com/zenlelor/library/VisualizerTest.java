/*
 * Robolectric tests of VisualizerView: a constant capture reaching its bars, a 256-bar renderer on
 * a wide landscape screen, switching renderers with the indicators and with swipes while the
 * choice is kept in PreferenceStore, and fft checked against a transform worked by hand. The tests
 * that feed captures first mark music as active through the audio manager shadow.
 */
package com.zenlelor.library;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;

import com.zenlelor.library.math.Complex;
import com.zenlelor.library.settings.PreferenceStore;
import com.zenlelor.library.view.VisualizerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VisualizerTest extends AppCase {
    private VisualizerView visualizer() {
        return (VisualizerView) view(R.id.equalizer_visualizer);
    }

    private void musicPlays() {
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
    }

    @Test
    public void captureReachesTheView() throws Exception {
        open();
        musicPlays();
        captureConstant((byte) 100);
        // bars is private, so it is read by name through field.
        int[] bars = (int[]) field(visualizer(), "bars");
        // A constant input puts all of its energy in the first bin.
        assertTrue(bars[0] > 0);
        assertEquals(0, bars[1]);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void barsTakeACaptureOnAWideScreen() throws Exception {
        // The renderer is chosen before open, so the view starts on renderer 2; on this screen
        // that renderer holds 256 bars.
        PreferenceStore.getInstance().setRendererIndex(2);
        open();
        musicPlays();
        captureConstant((byte) 100);
        int[] bars = (int[]) field(visualizer(), "bars");
        assertEquals(256, bars.length);
        assertTrue(bars[0] > 0);
    }

    @Test
    public void indicatorsAndSwipesSwitchRenderersAndTheChoiceIsKept() {
        open();
        // Swipes act while music plays.
        musicPlays();
        idle(Duration.ofSeconds(6));
        // A 10px swipe does not switch renderers, since the right tap then gives 1, but it brings
        // up the indicators.
        touch(visualizer(), MotionEvent.ACTION_DOWN, 100, 50);
        touch(visualizer(), MotionEvent.ACTION_UP, 110, 50);
        assertTrue(view(R.id.equalizer_visualizer_indicator_left).isShown());
        click(R.id.equalizer_visualizer_indicator_right);
        assertEquals(1, visualizer().getRendererIndex());
        // Two left taps from 1 wrap past 0 to 3.
        click(R.id.equalizer_visualizer_indicator_left);
        click(R.id.equalizer_visualizer_indicator_left);
        assertEquals(3, visualizer().getRendererIndex());
        // A 100px swipe right moves forward from 3 and wraps to 0; the swipe left after it wraps
        // back to 3.
        touch(visualizer(), MotionEvent.ACTION_DOWN, 100, 50);
        touch(visualizer(), MotionEvent.ACTION_UP, 200, 50);
        assertEquals(0, visualizer().getRendererIndex());
        touch(visualizer(), MotionEvent.ACTION_DOWN, 200, 50);
        touch(visualizer(), MotionEvent.ACTION_UP, 100, 50);
        assertEquals(3, visualizer().getRendererIndex());
        assertEquals(3, PreferenceStore.getInstance().getRendererIndex());
        controller.pause().stop().destroy();
        // Setting renderer 0 on the old view after the activity is destroyed must not change what
        // the reopened screen loads.
        visualizer().setRenderer(0);
        open();
        assertEquals(3, visualizer().getRendererIndex());
    }

    @Test
    public void fftMatchesAKnownTransform() {
        Complex[] x = new Complex[4];
        for (int i = 0; i < 4; i++) {
            x[i] = new Complex((byte) (i + 1));
        }
        // fft transforms the array in place; the second argument is its length.
        VisualizerView.fft(x, 4);
        // [1, 2, 3, 4] transforms to [10, -2 + 2i, -2, -2 - 2i].
        double[][] expected = {{10, 0}, {-2, 2}, {-2, 0}, {-2, -2}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], x[i].real, 1e-5);
            assertEquals(expected[i][1], x[i].imag, 1e-5);
        }
    }
}
