/*
 * Exercises EquaizerActivity's main screen as a user would. The tests cover opening with stored
 * settings, the lifecycle callbacks, dragging band bars and turning the bass, virtualizer and
 * volume knobs. They also cover the on/off toggle and what happens when the effect refuses, the
 * play button, page flipping, recreation and back presses. Knobs are turned by turn, which walks a
 * finger round a circle about the knob's centre, and bars are moved by dragBarUp. Levels follow
 * level = progress × 3000 − 1500, and knob angles run from −120 to 120, with progress (angle +
 * 120) / 240 and strength progress × 1000.
 */
package com.zenlelor.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.zenlelor.library.model.BandLevels;
import com.zenlelor.library.settings.PreferenceStore;
import com.zenlelor.library.settings.SettingsManager;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppCase {
    private AudioManager audio() {
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Turns the knob by the degrees given, clockwise when positive, in moves of the step given,
     * each sent twice as a finger that rests a moment; the finger starts above the centre.
     */
    private void turn(int id, float degrees, float step) {
        View knob = view(id);
        // The centre is kept in float here, and the finger runs on a circle of a quarter of the
        // width about it, starting straight above.
        float c = knob.getWidth() / 2f;
        float r = knob.getWidth() / 4f;
        touch(knob, MotionEvent.ACTION_DOWN, c, c - r);
        float x = c;
        float y = c - r;
        // The number of moves is the rounded count of steps: 90 by 0.5 gives 180 moves, and −45 by
        // 1 gives 45. The sign of degrees sets the direction.
        for (int i = 1; i <= Math.round(Math.abs(degrees / step)); i++) {
            double turned = Math.toRadians(Math.signum(degrees) * step * i);
            // Angles are measured clockwise from the top, so 90 degrees lands at (c + r, c), to
            // the right of the centre.
            x = c + r * (float) Math.sin(turned);
            y = c - r * (float) Math.cos(turned);
            touch(knob, MotionEvent.ACTION_MOVE, x, y);
            // Each point is sent twice, so the knob also sees a move with no change in position.
            touch(knob, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(knob, MotionEvent.ACTION_UP, x, y);
    }

    private boolean effectPageShown() {
        return ((ViewFlipper) view(R.id.equalizer_flipper)).getCurrentView().getId() == R.id.equalizer_layout_effect;
    }

    @Test
    public void opensWithTheStoredEffectStrengthsAndReverb() throws Exception {
        BandLevels rock = new BandLevels();
        rock.name = "Rock";
        rock.band1 = 1500;
        rock.band5 = -750;
        PreferenceStore.getInstance().setCurrentEffect(rock);
        PreferenceStore.getInstance().setBassStrength((short) 500);
        PreferenceStore.getInstance().setReverbPreset((short) 2);
        open();
        // band1 of 1500 gives (1500 + 1500) / 3000 = 1, the unset band2 of 0 gives 0.5, and band5
        // of −750 gives 750 / 3000 = 0.25.
        assertEquals(1f, bar(0).getProgress(), 1e-6f);
        assertEquals(0.5f, bar(1).getProgress(), 1e-6f);
        assertEquals(0.25f, bar(4).getProgress(), 1e-6f);
        assertEquals("Rock", text(R.id.equalizer_effect));
        assertEquals("Medium room", text(R.id.equalizer_reverb));
        // A bass strength of 500 is halfway, so its angle is 0; the virtualizer, never set here,
        // sits at the bottom of its range, −120.
        assertEquals(0f, field(view(R.id.equalizer_bass), "angle"));
        assertEquals(-120f, field(view(R.id.equalizer_virtual), "angle"));
        assertEquals(View.VISIBLE, view(R.id.equalizer_play_audio).getVisibility());
        shadowOf(audio()).setIsMusicActive(true);
        idle(Duration.ofSeconds(1));
        assertEquals(View.GONE, view(R.id.equalizer_play_audio).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.equalizer_visualizer_indicator_left).getVisibility());
        idle(Duration.ofSeconds(5));
        assertEquals(View.GONE, view(R.id.equalizer_visualizer_indicator_left).getVisibility());
        assertEquals(View.GONE, view(R.id.equalizer_visualizer_indicator_right).getVisibility());
    }

    @Test
    public void observersSeeTheScreenStartResumePauseAndStopOnce() {
        // Each callback appends its own word, so a repeated or missing event changes the final
        // string.
        final StringBuilder events = new StringBuilder();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity screen, Bundle state) {
            }

            public void onActivityStarted(Activity screen) {
                events.append("start ");
            }

            public void onActivityResumed(Activity screen) {
                events.append("resume ");
            }

            public void onActivityPaused(Activity screen) {
                events.append("pause ");
            }

            public void onActivityStopped(Activity screen) {
                events.append("stop ");
            }

            public void onActivitySaveInstanceState(Activity screen, Bundle state) {
            }

            public void onActivityDestroyed(Activity screen) {
            }
        });
        open();
        controller.pause().stop();
        assertEquals("start resume pause stop ", events.toString());
    }

    @Test
    public void draggingABarSetsItsBandAndMakesTheEffectUserDefined() {
        open();
        click(R.id.equalizer_menu);
        dragBarUp(bar(2));
        // The drag lifts the thumb a sixth of the height above the middle, so progress ends above
        // 0.6; for example, 2/3 gives 2000 − 1500 = 500.
        float progress = bar(2).getProgress();
        assertTrue(progress > 0.6f);
        short level = (short) Math.round(progress * 3000 - 1500);
        assertEquals(level, equalizer().getBandLevel((short) 2));
        assertEquals(0, equalizer().getBandLevel((short) 1));
        assertEquals("User defined", text(R.id.equalizer_effect));
        BandLevels stored = PreferenceStore.getInstance().getCurrentEffect();
        // Bar indices start at 0 while BandLevels fields start at band1, so bar 2 is stored in
        // band3.
        assertEquals(level, stored.band3);
        assertEquals("User defined", stored.name);
    }

    @Test
    public void knobsSetBassVirtualizerAndVolume() {
        open();
        // The bass knob starts at −120 here, so a quarter turn reaches −30: progress 90 / 240 =
        // 0.375, strength 375.
        turn(R.id.equalizer_bass, 90, 90);
        assertEquals(375, SettingsManager.getInstance().getBassBoost().getRoundedStrength());
        assertEquals(375, PreferenceStore.getInstance().getBassStrength());
        turn(R.id.equalizer_virtual, 90, 90);
        assertEquals(375, SettingsManager.getInstance().getVirtualizer().getRoundedStrength());
        // The volume is set to 0, and a second of idling lets the screen follow it, so the volume
        // knob's turn starts from its bottom.
        shadowOf(audio()).setStreamVolume(0);
        idle(Duration.ofSeconds(1));
        turn(R.id.equalizer_volum, 90, 90);
        // A knob progress of 0.375 scales the music stream's maximum volume, rounded to a whole
        // step.
        assertEquals(Math.round(0.375f * audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
                audio().getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void knobsFollowSmallMovesBothWaysAndAMoveOntoTheCentreTurnsNothing() throws Exception {
        open();
        View bass = view(R.id.equalizer_bass);
        // Many half-degree moves must add up to the same quarter turn as one 90-degree move, to
        // within a degree.
        turn(R.id.equalizer_bass, 90, 0.5f);
        assertEquals(-30f, (Float) field(bass, "angle"), 1f);
        assertEquals(375, SettingsManager.getInstance().getBassBoost().getRoundedStrength(), 5);
        // This turn also starts its finger at the top, yet the knob moves on from −30, so it
        // follows changes in the finger's angle and not its position. −30 − 45 = −75 gives
        // progress 45 / 240 and strength about 188.
        turn(R.id.equalizer_bass, -45, 1);
        assertEquals(-75f, (Float) field(bass, "angle"), 1f);
        assertEquals(188, PreferenceStore.getInstance().getBassStrength(), 5);
        // The knob's centre, in whole pixels as the knob keeps it.
        float c = bass.getWidth() / 2;
        touch(bass, MotionEvent.ACTION_DOWN, c, c / 2);
        // A finger moved exactly onto the centre has no defined angle, and the assert that follows
        // shows the knob ignores such a move.
        touch(bass, MotionEvent.ACTION_MOVE, c, c);
        touch(bass, MotionEvent.ACTION_UP, c, c);
        assertEquals(-75f, (Float) field(bass, "angle"), 1f);
    }

    @Test
    public void toggleSwitchesEffectsControlsAndOverlayAndTellsARefusal() throws Exception {
        open();
        click(R.id.equalizer_toggler);
        assertFalse(equalizer().getEnabled());
        assertFalse(SettingsManager.getInstance().getBassBoost().getEnabled());
        assertFalse(view(R.id.equalizer_toggler).isSelected());
        assertEquals(View.VISIBLE, view(R.id.equalizer_enable_view).getVisibility());
        assertFalse(bar(0).isEnabled());
        assertFalse(view(R.id.equalizer_bass).isEnabled());
        Drawable thumb = (Drawable) field(bar(0), "thumb");
        assertEquals(R.drawable.seekbar_disabled, shadowOf(thumb.getCurrent()).getCreatedFromResId());
        Drawable spinner = view(R.id.equalizer_effect).getBackground().getCurrent();
        assertEquals(R.drawable.spinner_disabled, shadowOf(spinner).getCreatedFromResId());
        assertFalse(PreferenceStore.getInstance().isEqualizerEnabled());
        // Through the equalizer's shadow, the next attempt to enable it is made to report
        // AudioEffect.ERROR.
        ShadowAudioEffect effect = Shadow.extract(equalizer());
        effect.setErrorCode(AudioEffect.ERROR);
        // A refused enable must leave every effect off, so the toggler's state and the bass boost
        // are checked as well as the toast.
        click(R.id.equalizer_toggler);
        assertEquals(app.getString(R.string.zenlelor_failed_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(view(R.id.equalizer_toggler).isSelected());
        assertFalse(SettingsManager.getInstance().getBassBoost().getEnabled());
        // Once the error is cleared, the same click enables everything and stores the enabled
        // state.
        effect.setErrorCode(AudioEffect.SUCCESS);
        click(R.id.equalizer_toggler);
        assertTrue(equalizer().getEnabled());
        assertTrue(view(R.id.equalizer_toggler).isSelected());
        assertEquals(View.GONE, view(R.id.equalizer_enable_view).getVisibility());
        assertTrue(bar(0).isEnabled());
        assertTrue(PreferenceStore.getInstance().isEqualizerEnabled());
    }

    @Test
    public void playOpensTheMusicPlayerOrSaysThereIsNone() {
        open();
        // Robolectric leaves activity checks off by default, so this first start is only recorded,
        // with a selector carrying the music-app category.
        click(R.id.equalizer_play_audio);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertTrue(player.getSelector().hasCategory(Intent.CATEGORY_APP_MUSIC));
        // With checks on and no music player known, starting the player fails, and the screen
        // answers with a toast.
        shadowOf(app).checkActivities(true);
        click(R.id.equalizer_play_audio);
        assertEquals("No music player found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuButtonFlipsToTheEffectPageAndBack() {
        open();
        click(R.id.equalizer_menu);
        assertTrue(effectPageShown());
        assertTrue(view(R.id.equalizer_menu).isSelected());
        assertEquals(View.VISIBLE, view(R.id.equalizer_toggler).getVisibility());
        click(R.id.equalizer_menu);
        assertFalse(effectPageShown());
        assertEquals(View.GONE, view(R.id.equalizer_toggler).getVisibility());
    }

    @Test
    public void rotationBringsBackBarsEffectPageAndOpenDrawer() {
        open();
        click(R.id.equalizer_menu);
        dragBarUp(bar(0));
        float progress = bar(0).getProgress();
        click(R.id.equalizer_setting);
        // recreate replaces the activity with a new instance, so activity is reassigned for view
        // to look up ids in the new one.
        controller.recreate();
        activity = controller.get();
        idle(Duration.ZERO);
        assertEquals(progress, bar(0).getProgress(), 1e-6f);
        assertEquals("User defined", text(R.id.equalizer_effect));
        assertTrue(effectPageShown());
        assertEquals(View.VISIBLE, view(R.id.equalizer_toggler).getVisibility());
        // isShown is true only when the view and all its ancestors are visible, so it stands for
        // the drawer being open.
        assertTrue(view(R.id.setting_back).isShown());
    }

    @Test
    public void backClosesTheDrawerFirstThenFinishesThroughTheExitDialog() {
        open();
        click(R.id.equalizer_setting);
        // The open drawer takes the first back press.
        activity.onBackPressed();
        assertFalse(view(R.id.setting_back).isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
