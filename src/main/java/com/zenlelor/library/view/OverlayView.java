/*
 * Logs the action code of every touch event at error level, then leaves handling to View's default
 * behavior.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class OverlayView extends View
{
    public OverlayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        // Logged codes include pointer index bits for secondary pointer events.
        Log.e("MotionEvent", "onTouchEvent:" + event.getAction());
        return super.onTouchEvent(event);
    }
}
