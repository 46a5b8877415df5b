/*
 * Runnable that redraws both home-screen widget sizes from bitmap arrays captured at construction,
 * the 1x1 widget first and then the 4x1 widget.
 */
package com.zenlelor.library;

import android.graphics.Bitmap;

import com.zenlelor.library.widget.Widget1x1;
import com.zenlelor.library.widget.Widget4x1;

final class UpdateWidgetsRunnable implements Runnable
{

    final EqualizerService service;

    /**
     * Held by reference and read only when run executes, so later changes to the same arrays show
     * up in that update.
     */
    private final Bitmap[] widgetIcons1x1;
    private final Bitmap[] widgetIcons4x1;

    UpdateWidgetsRunnable(EqualizerService equalizerService, Bitmap icons1x1[], Bitmap icons4x1[])
    {
        service = equalizerService;
        widgetIcons1x1 = icons1x1;
        widgetIcons4x1 = icons4x1;
    }

    @Override
    public final void run()
    {
        // The application context is used so the widget updates do not depend on the service's own
        // context.
        Widget1x1.update(service.getApplicationContext(), widgetIcons1x1);
        Widget4x1.update(service.getApplicationContext(), widgetIcons4x1);
    }
}
