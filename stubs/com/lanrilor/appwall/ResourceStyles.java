package com.lanrilor.appwall;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

/**
 * Stand-in for the app-wall service's resource table: the app's style of the app-wall dialog.
 */
public final class ResourceStyles {
    public static final int appWallDialogTheme = R.style.AppWallDialog;
}
