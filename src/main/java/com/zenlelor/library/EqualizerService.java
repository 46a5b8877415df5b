/*
 * Background service that keeps a set of themed images and an optional foreground notification in
 * step with the enabled state and the theme. SettingsManager and ThemeManager callbacks,
 * registered in onCreate, call applyState: it reloads the bitmaps, refreshes the notification and
 * sends an image set. onVisualizerData turns FFT bytes into level images and hands them to
 * UpdateWidgetsRunnable on a single-thread executor. onStartCommand dispatches ACTION_KEY strings
 * from the notification buttons and from sendAction. The exit action finishes all activities and
 * stops the service, and onDestroy then releases the settings and ends the process.
 */
package com.zenlelor.library;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.zenlelor.library.math.Complex;
import com.zenlelor.library.settings.PreferenceStore;
import com.zenlelor.library.settings.SettingsListener;
import com.zenlelor.library.settings.SettingsManager;
import com.zenlelor.library.theme.Theme;
import com.zenlelor.library.theme.ThemeListener;
import com.zenlelor.library.theme.ThemeManager;
import com.zenlelor.library.view.VisualizerView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public class EqualizerService extends Service implements ThemeListener, SettingsListener {
    /**
     * Static flag, true from onCreate until onDestroy.
     */
    private static boolean sRunning = false;
    /**
     * Level images indexed by levelFor with top index 3, so the theme must supply at least four.
     * bandBitmaps uses top index 4 and needs at least five.
     */
    private Bitmap[] levelBitmaps;
    private Bitmap[] bandBitmaps;
    /**
     * The toggle, bass and virtualizer images are chosen by the enabled state in applyState and
     * reloaded each time it runs.
     */
    private Bitmap toggleBitmap;
    private Bitmap bassBitmap;
    private Bitmap virtualBitmap;
    /**
     * Cached copy of SettingsManager's enabled flag, refreshed in applyState and read by
     * onVisualizerData.
     */
    private boolean enabled;
    /**
     * Set only by ACTION_EXIT_APPLICATION; onDestroy checks it to decide whether the process ends.
     */
    private boolean exitRequested = false;
    /**
     * Bitmap pushes run off the calling thread, one at a time and in order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    // Maps a spectrum magnitude to a bitmap index; magnitudes above 60 use the given top index.
    private static int levelFor(Complex complex, int topIndex) {
        // Null bins, as when the service is disabled or no FFT data came in, give index 0.
        if (complex == null) {
            return 0;
        }
        // The cast truncates, so a magnitude of 20.9 counts as 20 and gives 1. A magnitude of 45
        // gives 3, and 75 gives the top index: 3 for level images and 4 for band images.
        int magnitude = (int) complex.magnitude();
        if (magnitude <= 60) {
            return magnitude > 40 ? 3 : magnitude > 20 ? 2 : 1;
        }
        return topIndex;
    }

    public static PendingIntent contentIntent(Context context) {
        // Opens the equalizer screen and clears any activities above it in its task, using request
        // code 0 and no PendingIntent flags.
        Intent intent = new Intent(context, EquaizerActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

    public static PendingIntent actionIntent(Context context, int requestCode, String action) {
        Intent intent = new Intent(context, EqualizerService.class);
        intent.putExtra("ACTION_KEY", action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            // The flag is only defined from API 12.
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        // The request code keeps each action's PendingIntent distinct.
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    private Bitmap loadBitmap(Bitmap bitmap, int resId) {
        if (bitmap != null) {
            // The old bitmap is recycled so theme changes do not pile up native memory, on the
            // executor, after the pushes queued before that still show it.
            this.executor.execute(bitmap::recycle);
        }
        // The new bitmap is decoded on the calling thread and returned, and the caller stores it
        // in place of the old one.
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    private void updateNotification() {
        // While the notification preference is off nothing is posted, and the service is not moved
        // to the foreground.
        if (PreferenceStore.getInstance().isShowNotification()) {
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notify_layout);
            // Request codes 1 and 2 keep the toggle and exit PendingIntents apart, since both
            // target this service.
            remoteViews.setOnClickPendingIntent(R.id.notify_toggle,
                    actionIntent(getApplicationContext(), 1, "ACTION_TOGGLE"));
            remoteViews.setOnClickPendingIntent(R.id.notify_exit,
                    actionIntent(getApplicationContext(), 2, "ACTION_EXIT_APPLICATION"));
            // The toggle image follows SettingsManager's enabled state: the theme's on image when
            // enabled, otherwise the shared off image.
            remoteViews.setImageViewResource(R.id.notify_toggle,
                    SettingsManager.getInstance().isEnabled() ? ThemeManager.getInstance().getTheme().getToggleOnResId() : R
                            .drawable.toggle_off);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContent(remoteViews).setContentIntent(contentIntent(getApplicationContext()))
                    .setWhen(System.currentTimeMillis()).setContentTitle(getString(R.string.app_name)).setOngoing(true)
                    .setSmallIcon(getApplicationInfo().icon).setOnlyAlertOnce(true);
            // The fixed id 4321 means each refresh replaces the same notification and keeps the
            // service in the foreground.
            startForeground(4321, builder.build());
        }
    }

    public static void sendAction(Context context, String action) {
        // Starts the service if it is not running. A null action adds no ACTION_KEY, so
        // onStartCommand runs none of its branches.
        Intent intent = new Intent(context, EqualizerService.class);
        if (action != null) {
            intent.putExtra("ACTION_KEY", action);
        }
        context.startService(intent);
    }

    private Bitmap[] loadBitmaps(Bitmap[] bitmaps, int[] resIds) {
        // The old array is reused when its length matches, so each old bitmap passes through
        // loadBitmap and is recycled; otherwise a new array of nulls is filled and nothing is
        // recycled.
        if (bitmaps == null || bitmaps.length != resIds.length) {
            bitmaps = new Bitmap[resIds.length];
        }
        for (int i = 0; i < resIds.length; i++) {
            bitmaps[i] = loadBitmap(bitmaps[i], resIds[i]);
        }
        return bitmaps;
    }

    private void applyState(Theme theme) {
        // The enabled flag is read first because the toggle, bass and virtualizer images below
        // depend on it: icon index 0 when enabled, 1 when disabled.
        this.enabled = SettingsManager.getInstance().isEnabled();
        this.levelBitmaps = loadBitmaps(this.levelBitmaps, theme.getPreviewIds1x1());
        this.bandBitmaps = loadBitmaps(this.bandBitmaps, theme.getPreviewIds4x1());
        this.toggleBitmap = loadBitmap(this.toggleBitmap,
                this.enabled ? theme.getToggleOnResId() : R.drawable.toggle_off);
        this.bassBitmap = loadBitmap(this.bassBitmap,
                this.enabled ? theme.getIconIds()[0] : theme.getIconIds()[1]);
        this.virtualBitmap = loadBitmap(this.virtualBitmap,
                this.enabled ? theme.getButtonIds()[0] : theme.getButtonIds()[1]);
        // Ends by refreshing the notification and sending an image set with an empty spectrum, so
        // every level slot shows image 0.
        updateNotification();
        onVisualizerData(null, false);
    }

    @Override
    public final void onThemeChanged(Theme theme) {
        applyState(theme);
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        applyState(ThemeManager.getInstance().getTheme());
    }

    @Override
    public final void onVisualizerData(byte[] fft, boolean processAudio) {
        // The four-image set gets three level images plus the toggle. The five-image set gets
        // three band images plus the bass and virtualizer images.
        Bitmap[] icons1x1 = new Bitmap[4];
        Bitmap[] icons4x1 = new Bitmap[5];
        Complex[] bins = new Complex[64];
        // Bins are filled only when the service is enabled and data arrived; otherwise they all
        // stay null and levelFor returns 0 for each. Only the first 64 bytes are read, so fft must
        // hold at least 64.
        if (this.enabled && fft != null) {
            for (int i = 0; i < 64; i++) {
                bins[i] = new Complex(fft[i]);
            }
            // Only bins 0 to 2 are read once VisualizerView.fft has run over the 64 values.
            VisualizerView.fft(bins, 64);
        }
        for (int i = 0; i < 3; i++) {
            icons1x1[i] = this.levelBitmaps[levelFor(bins[i], 3)];
            icons4x1[i] = this.bandBitmaps[levelFor(bins[i], 4)];
        }
        icons1x1[3] = this.toggleBitmap;
        icons4x1[3] = this.bassBitmap;
        icons4x1[4] = this.virtualBitmap;
        // The push goes through the single-thread executor, so it runs in submission order, after
        // any recycle tasks queued before it.
        this.executor.execute(new UpdateWidgetsRunnable(this, icons1x1, icons4x1));
    }

    /**
     * Returning null means the service cannot be bound and runs only through startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Rebuilds the notification after a configuration change such as a new locale or orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateNotification();
    }

    @Override
    public void onCreate() {
        // applyState runs before the listeners are registered, so the bitmaps and the cached
        // enabled flag exist before any callback can use them.
        super.onCreate();
        sRunning = true;
        applyState(ThemeManager.getInstance().getTheme());
        SettingsManager.getInstance().addListener(this);
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        SettingsManager.getInstance().removeListener(this);
        ThemeManager.getInstance().removeListener(this);
        // Pushes already queued still run; then the executor's thread ends.
        this.executor.shutdown();
        sRunning = false;
        stopForeground(true);
        super.onDestroy();
        // Only after an exit request does the service release SettingsManager and end the whole
        // process with System.exit(0), once the foreground state has been dropped.
        if (this.exitRequested) {
            SettingsManager.getInstance().release();
            System.exit(0);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean enable = false;
        Log.i("EqualizerService", "onStartCommand");
        // A null intent, as arrives when the system restarts the service, skips every action.
        if (intent != null) {
            String stringExtra = intent.getStringExtra("ACTION_KEY");
            Log.i("EqualizerService", "action:" + stringExtra);
            if ("ACTION_SHOW_NOTIFY".equals(stringExtra)) {
                updateNotification();
            } else if ("ACTION_CLOSE_NOTIFY".equals(stringExtra)) {
                stopForeground(true);
            } else if ("ACTION_TOGGLE".equals(stringExtra)) {
                // Toggle inverts the stored preference: enable becomes true only when the
                // equalizer is currently off.
                if (!PreferenceStore.getInstance().isEqualizerEnabled()) {
                    enable = true;
                }
                SettingsManager.getInstance().setEnabled(enable, true);
            } else if ("ACTION_EXIT_APPLICATION".equals(stringExtra)) {
                // The flag is set before stopSelf so that onDestroy sees it and ends the process
                // after every activity in App has been finished.
                this.exitRequested = true;
                ((App) getApplication()).finishAll();
                stopSelf();
            } else if ("ACTION_WIDGET".equals(stringExtra)) {
                onVisualizerData(null, false);
            }
        }
        // The superclass result is returned, so restart behaviour is Service's default.
        return super.onStartCommand(intent, flags, startId);
    }
}
