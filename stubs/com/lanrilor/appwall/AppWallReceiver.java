/*
 * Registers for ACTION_MESSAGE only and passes each broadcast's message extra, which is null when
 * it is absent, to the listener.
 */
package com.lanrilor.appwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Stand-in for the app-wall service's receiver: hands the text of each ACTION_MESSAGE broadcast to
 * its listener.
 */
public final class AppWallReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.lanrilor.appwall.MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    private final AppWallListener listener;

    public AppWallReceiver(AppWallListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ACTION_MESSAGE));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.listener.onMessage(intent.getStringExtra(EXTRA_MESSAGE));
    }
}
