/*
 * Relays each message from the app wall to the wall view given at construction, and does nothing
 * when that view is null.
 */
package com.zenlelor.library;

import com.lanrilor.appwall.AppWallListener;
import com.lanrilor.appwall.AppWallView;

final class ActivityAppWallListener implements AppWallListener
{
    final EquaizerActivity activity;

    private final AppWallView appWallView;

    ActivityAppWallListener(EquaizerActivity equaizerActivity, AppWallView view)
    {
        activity = equaizerActivity;
        appWallView = view;
        
    }

    @Override
    public final void onMessage(String s)
    {
        // The view may be null, so messages are dropped rather than throwing.
        if (appWallView != null)
        {
            appWallView.showMessage(s);
        }
    }
}
