package com.zenlelor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain view that logs the action code of every touch it receives and then leaves handling to
 * the default View behaviour.
 */
public class OverlayView extends View
{
    public OverlayView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public OverlayView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent)
    {
        Log.e("MotionEvent", "onTouchEvent:" + paramMotionEvent.getAction());
        return super.onTouchEvent(paramMotionEvent);
    }
}
