package com.zenlelor.library.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.zenlelor.library.EqualizerService;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

/**
 * Small widget: three level images and the on/off image, which toggles the effects.
 */
public final class Widget1x1 extends AppWidgetProvider {
    private static final int[] IMAGE_IDS = {
            R.id.widget_1x1_level1, R.id.widget_1x1_level2, R.id.widget_1x1_level3, R.id.widget_1x1_toggle
    };

    public static void update(Context context, Bitmap[] bitmaps) {
        show(context, Widget1x1.class, R.layout.widget_1x1, IMAGE_IDS, 3, bitmaps);
    }

    /**
     * Shows the service's images, in ids order, on every widget of the provider; the last image
     * toggles the effects and the others open the app.
     */
    static void show(Context context, Class<? extends AppWidgetProvider> provider, int layout, int[] ids,
                     int requestCode, Bitmap[] bitmaps) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        for (int i = 0; i < ids.length; i++) {
            views.setImageViewBitmap(ids[i], bitmaps[i]);
            views.setOnClickPendingIntent(ids[i], EqualizerService.contentIntent(context));
        }
        views.setOnClickPendingIntent(ids[ids.length - 1], EqualizerService.actionIntent(context, requestCode,
                "ACTION_TOGGLE"));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, provider)), views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        EqualizerService.sendAction(context, "ACTION_WIDGET");
    }
}
