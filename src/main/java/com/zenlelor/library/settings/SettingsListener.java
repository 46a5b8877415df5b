package com.zenlelor.library.settings;

public interface SettingsListener {
    /**
     * The effects were switched on or off.
     */
    void onEnabledChanged(boolean enabled);

    /**
     * An FFT capture of the output; processAudio tells whether music is playing.
     */
    void onVisualizerData(byte[] fft, boolean processAudio);
}
