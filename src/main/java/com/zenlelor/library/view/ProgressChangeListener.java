package com.zenlelor.library.view;

public interface ProgressChangeListener {
    /**
     * Reports a ColorProgressBar change, saying whether the user made it and whether the progress
     * moved into another of the bar's six steps.
     */
    public void onProgressChanged(ColorProgressBar seekBar, boolean fromUser, float progress, boolean stepChanged);
}
