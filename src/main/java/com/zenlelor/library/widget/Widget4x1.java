package com.zenlelor.library.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.graphics.Bitmap;

import com.zenlelor.library.EqualizerService;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

/**
 * Wide widget: three band images, the icon and the button, which toggles the effects.
 */
public final class Widget4x1 extends AppWidgetProvider {
    private static final int[] IMAGE_IDS = {
            R.id.widget_4x1_band1, R.id.widget_4x1_band2, R.id.widget_4x1_band3, R.id.widget_4x1_icon,
            R.id.widget_4x1_button
    };

    public static void update(Context context, Bitmap[] bitmaps) {
        Widget1x1.show(context, Widget4x1.class, R.layout.widget_4x1, IMAGE_IDS, 4, bitmaps);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        EqualizerService.sendAction(context, "ACTION_WIDGET");
    }
}
