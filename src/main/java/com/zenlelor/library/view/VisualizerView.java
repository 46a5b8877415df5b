/*
 * Runs the current visualizer renderer. updateSamples turns incoming bytes into smoothed magnitude
 * bars through an in-place FFT, and onDraw hands those bars to the renderer. The four renderers
 * live in one static list, so every instance shares them and their drawing state, and a renderer's
 * position in that list is what switchRenderer stores. A renderer must get setup with the view
 * size before it draws: onSizeChanged does this for the current renderer, and setRenderer does it
 * for a newly chosen one once the view has a width.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenlelor.library.math.Complex;
import com.zenlelor.library.settings.PreferenceStore;
import com.zenlelor.library.theme.Theme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws audio data with one of several renderers; a horizontal swipe switches
 * to the next or previous renderer.
 */
public class VisualizerView extends View {

    /**
     * The list order gives the stored indices: 0 circle, 1 line, 2 bar, 3 frame.
     */
    private static List<VisualizerRenderer> renderers;

    static {
        renderers = new ArrayList<>();
        CircleRenderer circle = new CircleRenderer();
        LineRenderer lineRenderer = new LineRenderer();
        BarRenderer barRenderer = new BarRenderer();
        FrameRenderer frameRenderer = new FrameRenderer();
        renderers.add(circle);
        renderers.add(lineRenderer);
        renderers.add(barRenderer);
        renderers.add(frameRenderer);
    }

    private int[] bars;
    private int width;
    private int height;
    private boolean detached;
    private boolean enabled = true;
    private VisualizerRenderer renderer = renderers.get(0);

    public static void applyColorForRenderers(Theme theme) {
        for (int i = 0; i < renderers.size(); i++) {
            VisualizerRenderer renderer = renderers.get(i);
            renderer.applyColor(theme);
        }
    }

    /**
     * An iterative radix-2 FFT done in place on x. N must be a power of two of at least 2, and
     * level ends up as log2 N, for example 5 for N = 32.
     */
    public static void fft(Complex[] x, int N) {
        int level = 1;
        int sz = N;

        while (true) {
            sz = sz / 2;
            if (sz == 1) {
                break;
            } else {
                level = level + 1;
            }
        }

        // bit reverse the ordering of input data for
        // "bit-reversal" ordering scheme
        int i2 = N / 2;
        int j = i2;
        int k = 1;
        // j walks the bit-reversed counterpart of i, and swapping only when i < j exchanges each
        // pair once; for N = 8, index 1 swaps with 4 and index 3 with 6.
        for (int i = 1; i <= N - 2; i++) {
            if (i < j) {
                Complex tmp = x[j];
                x[j] = x[i];
                x[i] = tmp;
            }

            k = i2;
            while (j >= k) {
                j = j - k;
                k = k / 2;
            }

            j = j + k;
        }

        // compute the FFT
        Complex u = new Complex();
        for (int l = 1; l <= level; l++)    // loop thru each level
        {
            int le = (int) Math.pow(2, l);    // max freq for current level
            int le2 = (int) (le / 2);            // next level's max freq
            for (int j2 = 0; j2 < le2; j2++)    // loop for each sub FFT of current level
            {
                // twiddle factor of this sub FFT
                float angle = 6.283185F / le;
                // u is cos minus i times sin of j2 times 2π/le, the root of unity for this stage.
                u.real = Math.cos(j2 * angle);
                u.imag = Math.sin(angle * j2) * -1.0;
                for (int i3 = j2; i3 < N; i3 += le)    // loop for each butterfly
                {
                    int ip = i3 + le2;

                    Complex xip = x[ip];        // butterfly calculation
                    Complex t = new Complex();
                    t.real = xip.real * u.real - xip.imag * u.imag;
                    t.imag = xip.real * u.imag + xip.imag * u.real;
                    Complex x2i = x[i3];
                    Complex x2ip = new Complex();
                    x2ip.real = x2i.real - t.real;
                    x2ip.imag = x2i.imag - t.imag;
                    x[ip] = x2ip;
                    Complex x1i = x[i3];
                    Complex x1ip = new Complex();
                    x1ip.real = x1i.real + t.real;
                    x1ip.imag = x1i.imag + t.imag;
                    x[i3] = x1ip;
                }
            }
        }
    }

    public VisualizerView(Context context) {
        super(context);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getRendererIndex() {
        return renderers.indexOf(renderer);
    }

    public final void switchRenderer(int direction) {
        int index;
        int i;
        index = renderers.indexOf(renderer);
        i = index + 1;
        // Direction 2 moves to the next renderer and direction 1 to the previous one, both
        // wrapping: from index 3 of 4, next gives 0, and from 0, previous gives 3. Any other value
        // reselects the current renderer.
        if (direction == 2) {
            if (i >= renderers.size()) {
                index = 0;
            } else index = i;
            setRenderer(index);
            PreferenceStore.getInstance().setRendererIndex(index);
            return;
        }
        if (direction == 1 && --index < 0) {
            index = renderers.size() - 1;
        }
        setRenderer(index);
        PreferenceStore.getInstance().setRendererIndex(index);
    }

    public final void updateSamples(byte[] fft, boolean processAudio) {
        // Nothing happens while detached, while the renderer is not ready, or when the renderer is
        // null; a sample count of 1 or less only requests a redraw.
        if (enabled && !detached && renderer != null && renderer.isReady()) {
            int sampleCount = renderer.getSampleCount();
            if (sampleCount <= 1) {
                postInvalidate();
                return;
            }

            if (!processAudio) {
                // Without audio processing the bars drop to zero and the array keeps its length.
                if (bars != null) {
                    Arrays.fill(bars, 0);
                } else {
                    bars = new int[sampleCount];
                }
            } else {
                Complex[] data = new Complex[sampleCount];
                for (int i = 0; i < data.length; i++) {
                    // Only the first sampleCount bytes are used, so fft must hold at least that
                    // many.
                    data[i] = new Complex(fft[i]);
                }

                fft(data, data.length);
                if (bars == null) {
                    bars = new int[sampleCount];
                }
                int[] newBars = new int[sampleCount];
                // Magnitudes are scaled so that 256 spans the view height, then capped at the
                // renderer's scale of it. On a 512 px view a magnitude of 100 gives 200 px, and
                // the cap for a scale of 0.8 is 409 px.
                float scale = height / 256.0F;
                int max = (int) (height * renderer.getScale());
                for (int i = 0; i < newBars.length; i++) {
                    int barHeight = (int) Math.min(data[i].magnitude() * scale, max);
                    // Each new bar averages its old value with the new one using integer halves:
                    // an old value of 100 and a new one of 51 give 50 + 25 = 75.
                    newBars[i] = bars[i] / 2 + barHeight / 2;
                }
                bars = newBars;
            }
            postInvalidate();
        }
    }

    public final void setRenderer(int index) {
        // The index wraps again here, and bars is resized to the new renderer's sample count.
        renderer = renderers.get(index % renderers.size());
        if (getWidth() > 0) {
            renderer.setup(getContext(), getWidth(), getHeight());
        }

        bars = new int[renderer.getSampleCount()];
        postInvalidate();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas, bars);
    }

    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        this.height = height;
        this.width = width;
        // Only the current renderer is set up here; the others are set up when setRenderer selects
        // them.
        renderer.setup(getContext(), width, height);

        bars = new int[renderer.getSampleCount()];
    }

    float touchX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                touchX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:

                break;

            case MotionEvent.ACTION_UP:
                // A swipe of more than 50 px to the right picks the next renderer, and one to the
                // left picks the previous one. Anything shorter, and any swipe while disabled,
                // counts as a click.
                if (isEnabled() && event.getX() - touchX > 50) {
                    switchRenderer(2);
                } else if (isEnabled() && touchX - event.getX() > 50) {
                    switchRenderer(1);
                } else {
                    callOnClick();
                }
                break;

            default:
                break;

        }
        return true;
    }
}
