package com.lanrilor.appwall;

/**
 * Stand-in for the app-wall service's store of loaded apps; this one holds none.
 */
public final class AppWallStore {
    private static final AppWallStore INSTANCE = new AppWallStore();

    public static AppWallStore getInstance() {
        return INSTANCE;
    }
}
