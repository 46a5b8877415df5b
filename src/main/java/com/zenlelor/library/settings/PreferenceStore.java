package com.zenlelor.library.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlelor.library.model.BandLevels;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings in SharedPreferences; init must run before anything is read.
 */
public final class PreferenceStore {
    private static PreferenceStore instance;
    private SharedPreferences preferences;

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public final void init(Context context) {
        this.preferences = context.getSharedPreferences("equalizer", Context.MODE_PRIVATE);
    }

    public final boolean isEqualizerEnabled() {
        return this.preferences.getBoolean("enabled", true);
    }

    public final void setEqualizerEnabled(boolean enabled) {
        this.preferences.edit().putBoolean("enabled", enabled).apply();
    }

    public final boolean isShowNotification() {
        return this.preferences.getBoolean("show_notification", true);
    }

    public final void setShowNotification(boolean show) {
        this.preferences.edit().putBoolean("show_notification", show).apply();
    }

    public final boolean isVibrateEnabled() {
        return this.preferences.getBoolean("vibrate", false);
    }

    public final void setVibrate(boolean vibrate) {
        this.preferences.edit().putBoolean("vibrate", vibrate).apply();
    }

    public final int getRendererIndex() {
        return this.preferences.getInt("renderer", 0);
    }

    public final void setRendererIndex(int index) {
        this.preferences.edit().putInt("renderer", index).apply();
    }

    public final boolean isFirstLaunch() {
        return this.preferences.getBoolean("first_launch", true);
    }

    public final void clearFirstLaunch() {
        this.preferences.edit().putBoolean("first_launch", false).apply();
    }

    public final int getThemeIndex() {
        return this.preferences.getInt("theme", 0);
    }

    public final void setThemeIndex(int index) {
        this.preferences.edit().putInt("theme", index).apply();
    }

    /**
     * Strength of the bass boost, 0..1000.
     */
    public final short getBassStrength() {
        return (short) this.preferences.getInt("bass", 0);
    }

    public final void setBassStrength(short strength) {
        this.preferences.edit().putInt("bass", strength).apply();
    }

    /**
     * Strength of the virtualizer, 0..1000.
     */
    public final short getVirtualizerStrength() {
        return (short) this.preferences.getInt("virtualizer", 0);
    }

    public final void setVirtualizerStrength(short strength) {
        this.preferences.edit().putInt("virtualizer", strength).apply();
    }

    /**
     * A PresetReverb preset number; 0 is none.
     */
    public final short getReverbPreset() {
        return (short) this.preferences.getInt("reverb", 0);
    }

    public final void setReverbPreset(short preset) {
        this.preferences.edit().putInt("reverb", preset).apply();
    }

    /**
     * The effect on the equalizer, or null before one was chosen.
     */
    public final BandLevels getCurrentEffect() {
        String json = this.preferences.getString("current_effect", null);
        try {
            return json == null ? null : fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public final void setCurrentEffect(BandLevels effect) {
        this.preferences.edit().putString("current_effect", toJson(effect).toString()).apply();
    }

    public final List<BandLevels> getSavedEffects() {
        List<BandLevels> effects = new ArrayList<BandLevels>();
        try {
            JSONArray array = new JSONArray(this.preferences.getString("saved_effects", "[]"));
            for (int i = 0; i < array.length(); i++) {
                effects.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // Only putSavedEffects writes the list; should it not parse, what was read so far is kept.
        }
        return effects;
    }

    /**
     * Saves the effect, replacing a saved one of the same name.
     */
    public final void saveEffect(BandLevels effect) {
        List<BandLevels> effects = getSavedEffects();
        removeNamed(effects, effect.name);
        effects.add(effect);
        putSavedEffects(effects);
    }

    public final void deleteEffect(String name) {
        List<BandLevels> effects = getSavedEffects();
        removeNamed(effects, name);
        putSavedEffects(effects);
    }

    private static void removeNamed(List<BandLevels> effects, String name) {
        for (int i = effects.size() - 1; i >= 0; i--) {
            if (effects.get(i).name.equals(name)) {
                effects.remove(i);
            }
        }
    }

    private void putSavedEffects(List<BandLevels> effects) {
        JSONArray array = new JSONArray();
        for (BandLevels effect : effects) {
            array.put(toJson(effect));
        }
        this.preferences.edit().putString("saved_effects", array.toString()).apply();
    }

    private static JSONObject toJson(BandLevels effect) {
        try {
            return new JSONObject().put("name", effect.name).put("levels", new JSONArray()
                    .put(effect.band1).put(effect.band2).put(effect.band3).put(effect.band4).put(effect.band5));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static BandLevels fromJson(JSONObject json) throws JSONException {
        BandLevels effect = new BandLevels();
        effect.name = json.getString("name");
        JSONArray levels = json.getJSONArray("levels");
        effect.band1 = (short) levels.getInt(0);
        effect.band2 = (short) levels.getInt(1);
        effect.band3 = (short) levels.getInt(2);
        effect.band4 = (short) levels.getInt(3);
        effect.band5 = (short) levels.getInt(4);
        return effect;
    }
}
