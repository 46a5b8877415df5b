package com.lanrilor.appwall;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

/**
 * Stand-in for the app-wall service's resource table: the app's layout of the app-wall dialog.
 */
public final class ResourceLayouts {
    public static final int appWallDialog = R.layout.app_wall_dialog;
}
