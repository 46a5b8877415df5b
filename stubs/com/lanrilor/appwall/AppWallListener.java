package com.lanrilor.appwall;

/**
 * Stand-in for the app-wall service's message callback.
 */
public interface AppWallListener {
    void onMessage(String message);
}
