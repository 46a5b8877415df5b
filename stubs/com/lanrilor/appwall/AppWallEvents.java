package com.lanrilor.appwall;

import android.content.Context;

/**
 * Stand-in for the app-wall service's event reports; it reports nothing.
 */
public final class AppWallEvents {
    public static void onDialogClosed(Context context) {
    }
}
