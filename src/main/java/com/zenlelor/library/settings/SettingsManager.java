package com.zenlelor.library.settings;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.media.audiofx.Visualizer;

import com.zenlelor.library.model.BandLevels;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of the audio effects on the output mix and of the listeners told about their
 * state and about each visualizer capture.
 */
public final class SettingsManager implements Visualizer.OnDataCaptureListener {
    private static SettingsManager instance;
    private final List<SettingsListener> listeners = new ArrayList<SettingsListener>();
    private AudioManager audioManager;
    private Equalizer equalizer;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;
    private PresetReverb presetReverb;
    private Visualizer visualizer;
    private boolean enabled;

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public final void init(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        PreferenceStore store = PreferenceStore.getInstance();
        try {
            // Session 0 is the output mix, so the effects apply to every player.
            this.equalizer = new Equalizer(0, 0);
            this.bassBoost = new BassBoost(0, 0);
            this.virtualizer = new Virtualizer(0, 0);
            this.presetReverb = new PresetReverb(0, 0);
            BandLevels effect = store.getCurrentEffect();
            if (effect != null) {
                setBandLevels(effect);
            }
            this.bassBoost.setStrength(store.getBassStrength());
            this.virtualizer.setStrength(store.getVirtualizerStrength());
            this.presetReverb.setPreset(store.getReverbPreset());
        } catch (RuntimeException e) {
            // The device has no such effects; the screen still opens and enabling is refused.
            release();
        }
        setEnabled(store.isEqualizerEnabled(), false);
        try {
            this.visualizer = new Visualizer(0);
            this.visualizer.setCaptureSize(1024);
            this.visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, false, true);
            this.visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            this.visualizer = null;
        }
    }

    public final Equalizer getEqualizer() {
        return this.equalizer;
    }

    public final BassBoost getBassBoost() {
        return this.bassBoost;
    }

    public final Virtualizer getVirtualizer() {
        return this.virtualizer;
    }

    public final PresetReverb getPresetReverb() {
        return this.presetReverb;
    }

    public final Visualizer getVisualizer() {
        return this.visualizer;
    }

    /**
     * Puts the effect's levels on the first five bands of the equalizer.
     */
    public final void setBandLevels(BandLevels effect) {
        short[] levels = {effect.band1, effect.band2, effect.band3, effect.band4, effect.band5};
        int bands = Math.min(levels.length, this.equalizer.getNumberOfBands());
        for (short band = 0; band < bands; band++) {
            this.equalizer.setBandLevel(band, levels[band]);
        }
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Switches the effects; false when they could not be had, and then nothing is switched on.
     */
    public final boolean setEnabled(boolean enabled, boolean save) {
        if (!switchEffects(enabled) && enabled) {
            switchEffects(false);
            return false;
        }
        this.enabled = enabled;
        if (save) {
            PreferenceStore.getInstance().setEqualizerEnabled(enabled);
        }
        for (SettingsListener listener : new ArrayList<SettingsListener>(this.listeners)) {
            listener.onEnabledChanged(enabled);
        }
        return true;
    }

    private boolean switchEffects(boolean enabled) {
        if (this.equalizer == null) {
            return false;
        }
        AudioEffect[] effects = {this.equalizer, this.bassBoost, this.virtualizer, this.presetReverb};
        boolean switched = true;
        for (AudioEffect effect : effects) {
            switched &= effect.setEnabled(enabled) == AudioEffect.SUCCESS;
        }
        return switched;
    }

    public final void addListener(SettingsListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(SettingsListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
    }

    @Override
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        boolean processAudio = this.audioManager.isMusicActive();
        for (SettingsListener listener : new ArrayList<SettingsListener>(this.listeners)) {
            listener.onVisualizerData(fft, processAudio);
        }
    }

    /**
     * Frees the effects; after this enabling is refused.
     */
    public final void release() {
        AudioEffect[] effects = {this.equalizer, this.bassBoost, this.virtualizer, this.presetReverb};
        for (AudioEffect effect : effects) {
            if (effect != null) {
                effect.release();
            }
        }
        if (this.visualizer != null) {
            this.visualizer.release();
        }
        this.equalizer = null;
        this.bassBoost = null;
        this.virtualizer = null;
        this.presetReverb = null;
        this.visualizer = null;
    }
}
