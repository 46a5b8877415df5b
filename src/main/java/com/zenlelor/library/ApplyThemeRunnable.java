/*
 * Runnable that reapplies the current theme by passing the activity's engine theme into the
 * activity's own onThemeChanged handler.
 */
package com.zenlelor.library;

final class ApplyThemeRunnable implements Runnable
{
    final EquaizerActivity activity;

    ApplyThemeRunnable(EquaizerActivity equaizerActivity)
    {
        activity = equaizerActivity;
        
    }

    @Override
    public final void run()
    {
        activity.onThemeChanged(activity.engine.getTheme());
    }
}
