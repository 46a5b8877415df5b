/*
 * Drives the effect and reverb controls and the help dialogs on EquaizerActivity. The tests save
 * the current bar levels under a name, apply and delete saved effects from their lists and pick a
 * reverb preset. They also check that the welcome dialog appears only on the first launch.
 */
package com.zenlelor.library;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.zenlelor.library.model.BandLevels;
import com.zenlelor.library.settings.PreferenceStore;
import com.zenlelor.library.settings.SettingsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EffectsTest extends AppCase {
    /**
     * Opens the save dialog, types the name into its EditText view and confirms; idling lets the
     * save and the screen update run.
     */
    private void saveAs(String name) {
        click(R.id.equalizer_effect_save);
        AlertDialog dialog = dialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
    }

    @Test
    public void savedEffectIsOfferedAppliedAndDeleted() {
        open();
        click(R.id.equalizer_menu);
        bar(0).setProgress(0.8f);
        // A name made only of spaces is refused with a toast, and nothing is stored.
        saveAs("  ");
        assertEquals("Enter a name for the effect", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceStore.getInstance().getSavedEffects().isEmpty());
        saveAs("Mine");
        List<BandLevels> saved = PreferenceStore.getInstance().getSavedEffects();
        assertEquals(1, saved.size());
        assertEquals("Mine", saved.get(0).name);
        // Progress 0.8 maps to 0.8 × 3000 − 1500 = 900 for the first band.
        assertEquals(900, saved.get(0).band1);
        assertEquals("Mine", text(R.id.equalizer_effect));

        // Both the bar and the band are reset first, so picking the effect must be what sets them
        // back to 0.8 and 900.
        bar(0).setProgress(0.5f);
        equalizer().setBandLevel((short) 0, (short) 0);
        click(R.id.equalizer_effect);
        assertEquals("Mine", shadowOf(dialog()).getItems()[0]);
        pick(0);
        assertEquals(0.8f, bar(0).getProgress(), 1e-6f);
        assertEquals(900, equalizer().getBandLevel((short) 0));
        assertEquals("Mine", text(R.id.equalizer_effect));
        assertEquals("Mine", PreferenceStore.getInstance().getCurrentEffect().name);

        click(R.id.equalizer_effect_edit);
        // Only one effect is saved, so item 0 of the edit list is "Mine", and picking it there
        // removes it.
        pick(0);
        assertTrue(PreferenceStore.getInstance().getSavedEffects().isEmpty());
    }

    @Test
    public void pickingAReverbSetsAndShowsIt() {
        open();
        click(R.id.equalizer_reverb);
        pick(3);
        assertEquals(3, SettingsManager.getInstance().getPresetReverb().getPreset());
        assertEquals(3, PreferenceStore.getInstance().getReverbPreset());
        assertEquals("Large room", text(R.id.equalizer_reverb));
    }

    @Test
    public void helpShowsAndTheGuideOnlyOnTheFirstLaunch() {
        open();
        assertEquals(app.getString(R.string.welcome), shadowOf(dialog()).getTitle());
        assertEquals(app.getString(R.string.help_text), shadowOf(dialog()).getMessage());
        controller.pause().stop().destroy();
        // Clearing Robolectric's record of dialogs means a null below shows that the second launch
        // opened none.
        ShadowAlertDialog.reset();
        open();
        assertEquals(null, dialog());
        click(R.id.equalizer_help);
        assertEquals(app.getString(R.string.help), shadowOf(dialog()).getTitle());
        assertEquals(app.getString(R.string.help_text), shadowOf(dialog()).getMessage());
    }
}
