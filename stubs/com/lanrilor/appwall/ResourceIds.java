package com.lanrilor.appwall;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

/**
 * Stand-in for the app-wall service's resource table: the app's own views of the app-wall dialog.
 */
public final class ResourceIds {
    public static final int appIcon = R.id.app_wall_icon;
    public static final int appTitle = R.id.app_wall_title;
    public static final int appText = R.id.app_wall_text;
    public static final int closeButton = R.id.app_wall_close;
    public static final int installButton = R.id.app_wall_install;
}
