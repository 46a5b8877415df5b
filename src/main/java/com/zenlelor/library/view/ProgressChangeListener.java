package com.zenlelor.library.view;

public interface ProgressChangeListener {
    /**
     * Reports a ColorProgressBar change, saying whether the user made it and whether a dialog was
     * involved.
     */
    public void onProgressChanged(ColorProgressBar seekBar, boolean fromUser, float progress, boolean dialog);
}
