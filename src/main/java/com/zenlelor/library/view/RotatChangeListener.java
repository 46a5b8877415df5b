/*
 * Receives knob drags, with progress running from 0 to 1 across the knob's range.
 */
package com.zenlelor.library.view;

public interface RotatChangeListener
{
    void onAngleChanged(RotatView view, float progress);
}
