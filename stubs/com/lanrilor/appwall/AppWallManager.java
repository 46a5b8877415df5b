package com.lanrilor.appwall;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app-wall service: it loads no apps and keeps the ids of the apps clicked.
 */
public final class AppWallManager {
    private static AppWallManager instance;
    private final List<String> clicks = new ArrayList<String>();

    public static AppWallManager getInstance() {
        if (instance == null) {
            instance = new AppWallManager();
        }
        return instance;
    }

    public void init(Context context, AppWallConfig config) {
    }

    public void recordClick(String id) {
        this.clicks.add(id);
    }

    public List<String> getClicks() {
        return this.clicks;
    }
}
