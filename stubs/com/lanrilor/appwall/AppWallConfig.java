package com.lanrilor.appwall;

/**
 * Stand-in for the app-wall service's configuration: it lets App.onCreate run.
 */
public final class AppWallConfig {
    public AppWallConfig withDefaultStyle() {
        return this;
    }

    public AppWallConfig withAutoLoad() {
        return this;
    }
}
