package com.lanrilor.appwall.market;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanrilor.appwall.AppInfo;

/**
 * Stand-in for the app-wall service's store launcher: opens the app's store page.
 */
public final class MarketLauncher {
    /**
     * False when nothing on the device can open the page.
     */
    public static boolean open(Context context, AppInfo app) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getId()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
