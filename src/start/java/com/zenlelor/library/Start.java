package com.zenlelor.library;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.view.View;
import android.widget.TextView;

import com.zenlelor.library.settings.SettingsManager;
import com.zenlelor.library.theme.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would, with music playing, and writes the screen to target/screen.png.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * The device's part once Robolectric has created the App from the manifest: the equalizer's
     * level range as real devices report it, and the service that App.onCreate asked for, which
     * Robolectric only records. The service's widget updates run on the calling thread, since a
     * pool thread would outlive the run and reach a sandbox that is gone.
     */
    public static EqualizerService startDevice() {
        // 1 is Equalizer.PARAM_LEVEL_RANGE; Robolectric's audio-effect shadow keeps the value.
        SettingsManager.getInstance().getEqualizer().setParameter(new int[]{1}, new short[]{-1500, 1500});
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<EqualizerService> service = Robolectric.buildService(EqualizerService.class, intent);
        ReflectionHelpers.setField(service.get(), "executor", new InlineExecutorService());
        return service.create().startCommand(0, 1).get();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EqualizerService service = startDevice();
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        EquaizerActivity activity = Robolectric.buildActivity(EquaizerActivity.class).setup().get();
        // The music's spectrum, as the Visualizer would capture it.
        final Random random = new Random();
        ShadowVisualizer visualizer = shadowOf(SettingsManager.getInstance().getVisualizer());
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] fft) {
                random.nextBytes(fft);
                return Visualizer.SUCCESS;
            }
        });
        for (int i = 0; i < 5; i++) {
            visualizer.triggerDataCapture();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("effect: " + ((TextView) activity.findViewById(R.id.equalizer_effect)).getText());
        System.out.println("reverb: " + ((TextView) activity.findViewById(R.id.equalizer_reverb)).getText());
        System.out.println("toggle: " + (activity.findViewById(R.id.equalizer_toggler).isSelected() ? "on" : "off"));
        System.out.println("theme: " + app.getString(ThemeManager.getInstance().getTheme().getNameResId()));
        System.out.println("notification: " + (shadowOf(notifications).size() > 0 ? "shown" : "none"));
        System.out.println("screen: target/screen.png, " + screen.getWidth() + "x" + screen.getHeight());
    }
}
