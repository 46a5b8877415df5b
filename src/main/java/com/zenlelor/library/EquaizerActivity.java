/*
 * Main equalizer screen with five band sliders, bass, virtualizer and volume knobs, effect and
 * reverb labels, an on/off toggle and a spectrum visualizer. User input arrives through
 * onProgressChanged, onAngleChanged and handleClicked and goes to EqualizerEngine. The engine,
 * ThemeManager and SettingsManager call back through onThemeChanged, onEnabledChanged,
 * onVisualizerData, updateBandLevels, setEffectName and setReverbName to refresh the views. An
 * ActivityHandler polls playback once a second between onStart and onStop, and it hides the
 * indicators five seconds after showIndicators. onCreate must find every view before it first
 * calls onThemeChanged and onEnabledChanged, and onDestroy removes each listener that onCreate
 * registers.
 */
package com.zenlelor.library;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.zenlelor.library.model.BandLevels;
import com.zenlelor.library.settings.EqualizerEngine;
import com.zenlelor.library.settings.PreferenceStore;
import com.zenlelor.library.settings.SettingsListener;
import com.zenlelor.library.settings.SettingsManager;
import com.zenlelor.library.settings.SettingsMenu;
import com.zenlelor.library.settings.VibrationHelper;
import com.zenlelor.library.theme.Theme;
import com.zenlelor.library.theme.ThemeListener;
import com.zenlelor.library.theme.ThemeManager;
import com.zenlelor.library.view.ColorProgressBar;
import com.zenlelor.library.view.DrawableStates;
import com.zenlelor.library.view.ProgressChangeListener;
import com.zenlelor.library.view.RotatChangeListener;
import com.zenlelor.library.view.RotatView;
import com.zenlelor.library.view.VisualizerView;
import com.lanrilor.ads.AdManager;
import com.lanrilor.appwall.AppWallReceiver;
import com.lanrilor.appwall.AppWallStore;
import com.lanrilor.appwall.AppWallView;

import java.util.Random;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public class EquaizerActivity extends Activity implements ThemeListener, SettingsListener, ProgressChangeListener,
        RotatChangeListener {
    /**
     * Static, so every instance shares it. It starts true and turns false after a menu click shows
     * an interstitial. A later menu click turns it back on with a one-in-three chance.
     */
    public static boolean adShown = true;
    /**
     * Package-private so ActivityHandler can poll music state and volume; onCreate creates it
     * before any view reads its first values from it.
     */
    EqualizerEngine engine;
    private ImageView toggleView;
    private View enableView;
    /**
     * Package-private because ActivityHandler shows it only while no music plays.
     */
    View playAudioView;
    private RotatView bassKnob;
    private RotatView virtualKnob;
    private RotatView volumeKnob;
    private TextView effectNameText;
    private TextView reverbText;
    /**
     * Settings menu. onBackPressed tries to close it before anything else, and its state is saved
     * and restored with the instance state.
     */
    private SettingsMenu panelController;
    private ViewFlipper flipper;
    /**
     * Package-private, like the two indicators below, so that ActivityHandler can enable the
     * visualizer and hide the indicators.
     */
    VisualizerView visualizer;
    View indicatorLeft;
    View indicatorRight;
    private App app;
    private AppWallReceiver appWallReceiver;
    /**
     * Slot i holds the bar found in child i + 1 of the band layout and carries i as its tag, which
     * onProgressChanged passes to the engine as the band index.
     */
    private ColorProgressBar[] progressBars = new ColorProgressBar[5];
    /**
     * Created with the instance, before onCreate; message 0 drives the once-a-second poll and
     * message 1 hides the indicators.
     */
    Handler handler = new ActivityHandler(this);

    final void showIndicators() {
        // Removing the pending hide first makes each call restart the countdown: taps at 0 s and 3
        // s hide the indicators at 8 s, not at 5 s.
        this.handler.removeMessages(1);
        this.indicatorLeft.setVisibility(View.VISIBLE);
        this.indicatorRight.setVisibility(View.VISIBLE);
        this.handler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * ActivityHandler calls this each second, and onCreate calls it once, with the engine's
     * current volume.
     */
    public final void setVolumeKnob(float progress) {
        this.volumeKnob.setProgress(progress);
    }

    @Override
    public final void onThemeChanged(Theme theme) {
        // All three knobs take the same dot, indicator and thumb set from the theme, so a theme
        // change restyles them together.
        this.bassKnob.setDrawables(theme.getDotDrawable(getResources()), theme.getIndicatorDrawable(getResources()),
                theme.getThumbDrawable(getResources()));
        this.virtualKnob.setDrawables(theme.getDotDrawable(getResources()), theme.getIndicatorDrawable(getResources()),
                theme.getThumbDrawable(getResources()));
        this.volumeKnob.setDrawables(theme.getDotDrawable(getResources()), theme.getIndicatorDrawable(getResources()),
                theme.getThumbDrawable(getResources()));
        // Every band bar gets the theme's thumb and its progress colour.
        for (ColorProgressBar colorProgressBar : this.progressBars) {
            colorProgressBar.setThumb(theme.getSeekbarDrawable(getResources()));
            colorProgressBar.setProgressColor(theme.getColor());
        }
        this.effectNameText.setBackgroundDrawable(theme.getSpinnerDrawable(getResources()));
        this.effectNameText.setTextColor(theme.getColor());
        this.reverbText.setBackgroundDrawable(theme.getSpinnerDrawable(getResources()));
        this.reverbText.setTextColor(theme.getColor());
        // The pair lists the off image and then the theme's on image; toggleView's selected flag,
        // set in onCreate and onEnabledChanged, decides which one shows.
        this.toggleView.setImageDrawable(DrawableStates.createSelectedDrawable(getResources(),
                new int[]{R.drawable.toggle_off, theme.getToggleOnResId()}));
        // The settings menu and every visualizer renderer are restyled as well, so they match the
        // new theme.
        this.panelController.applyTheme(theme);
        VisualizerView.applyColorForRenderers(theme);
        this.effectNameText.setTextColor(theme.getColorStateList());
        this.reverbText.setTextColor(theme.getColorStateList());
    }

    /**
     * Places the five bars from stored levels; onCreate calls it with the current effect and half
     * the engine's band range.
     */
    public final void updateBandLevels(BandLevels bandLevels, float maxLevel) {
        // Maps a level in [-maxLevel, maxLevel] to progress in [0, 1]; with maxLevel = 1500, a level
        // of 0 gives 0.5 and 1500 gives 1.0.
        this.progressBars[0].setProgress((bandLevels.band1 + maxLevel) / (maxLevel * 2.0f));
        this.progressBars[1].setProgress((bandLevels.band2 + maxLevel) / (maxLevel * 2.0f));
        this.progressBars[2].setProgress((bandLevels.band3 + maxLevel) / (maxLevel * 2.0f));
        this.progressBars[3].setProgress((bandLevels.band4 + maxLevel) / (maxLevel * 2.0f));
        this.progressBars[4].setProgress((maxLevel + bandLevels.band5) / (maxLevel * 2.0f));
    }

    /**
     * Only changes with fromUser set reach the engine, so bars moved in code leave the effect name
     * and stored levels alone.
     */
    @Override
    public final void onProgressChanged(ColorProgressBar colorProgressBar, boolean fromUser, float progress,
            boolean stepChanged) {
        if (fromUser) {
            if (stepChanged) {
                // Vibrates only when the bar crosses a step, which gives one tick per step and not
                // one per change event.
                VibrationHelper.getInstance().vibrate();
            }
            // The tag is the bar index set in onCreate, so bar 2 sets band 2. The level is stored
            // first and then applied by applyBandLevels below.
            this.engine.setBandLevel((Integer) colorProgressBar.getTag(), progress);
            // After a manual drag the levels no longer match a named preset, so the label switches
            // to the user-defined name.
            setEffectName(getString(R.string.zenlelor_effect_user_defined));
            this.engine.applyBandLevels();
        }
    }

    /**
     * Knobs are told apart by view id. Anything that is neither bass nor virtualizer is taken as
     * volume, and volumeKnob is the only other RotatView given this listener.
     */
    @Override
    public final void onAngleChanged(RotatView rotatView, float progress) {
        if (rotatView.getId() == R.id.equalizer_bass) {
            this.engine.setBassStrength(progress);
        } else if (rotatView.getId() == R.id.equalizer_virtual) {
            this.engine.setVirtualizerStrength(progress);
        } else {
            this.engine.setVolume(progress);
        }
    }

    public final void setEffectName(String name) {
        this.effectNameText.setText(name);
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        // The selected flag picks the toggle image and also tells handleClicked which way the next
        // tap switches.
        this.toggleView.setSelected(enabled);
        // The touch-blocking overlay is shown only while the equalizer is disabled.
        this.enableView.setVisibility(!enabled ? View.VISIBLE : View.GONE);
        for (ColorProgressBar colorProgressBar : this.progressBars) {
            // Skips empty slots, so a partly filled array does not throw here.
            if (colorProgressBar != null) {
                colorProgressBar.setEnabled(enabled);
            }
        }
        // The volume knob is left as it is, so volume stays adjustable while the effects are off.
        this.bassKnob.setEnabled(enabled);
        this.virtualKnob.setEnabled(enabled);
        this.effectNameText.setEnabled(enabled);
        this.reverbText.setEnabled(enabled);
    }

    /**
     * Hands each FFT frame to the visualizer unchanged, along with the processAudio flag.
     */
    @Override
    public final void onVisualizerData(byte[] fft, boolean processAudio) {
        this.visualizer.updateSamples(fft, processAudio);
    }

    /**
     * True only for landscape; every other orientation value counts as not landscape.
     */
    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final void setReverbName(String name) {
        this.reverbText.setText(name);
    }

    /**
     * Dispatches on the clicked view's id. Every branch returns, and ids not listed are ignored.
     */
    public void handleClicked(View view) {
        switch (view.getId()) {
            case R.id.equalizer_menu:
                // The menu button's selected flag tracks the flipper page: selected means the
                // effect page, where the toggle is visible.
                boolean selected = !view.isSelected();
                view.setSelected(selected);
                if (selected) {
                    this.toggleView.setVisibility(View.VISIBLE);
                    this.flipper.showNext();
                } else {
                    this.toggleView.setVisibility(View.GONE);
                    this.flipper.showPrevious();
                }
                // nextInt(3) + 1 gives 1, 2 or 3, so each click reallows a blocked ad with a
                // one-in-three chance. The page flip above happens whatever the ad outcome.
                Random random = new Random();
                int nextInt = random.nextInt(3) + 1;
                // Users marked ad-free skip all of the ad logic below.
                if (!AdManager.getInstance().isAdFree()) {
                    // 广告可显示且允许显示时，则显示广告。
                    if (AdManager.getInstance().canShowAd() && adShown) {
                        AdManager.getInstance().showInterstitial(this);
                        adShown = false;
                        return;
                    }
                    // 已显示过广告，且本次随机命中，则重新允许显示广告。
                    if (!adShown && nextInt == 1) {
                        adShown = true;
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case R.id.equalizer_setting:
                this.panelController.showMenu();
                return;
            case R.id.equalizer_toggler:
                // Selected means the effects are on, so a tap turns them off. Turning them on can
                // fail, and a false result from setEnabled(true) shows a short failure toast.
                if (this.toggleView.isSelected()) {
                    this.engine.setEnabled(false);
                    return;
                } else if (!this.engine.setEnabled(true)) {
                    Toast.makeText(this, R.string.zenlelor_failed_tip, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    return;
                }
            case R.id.equalizer_help:
                this.engine.showHelp();
                return;
            case R.id.equalizer_effect:
                this.engine.showEffectList();
                return;
            case R.id.equalizer_effect_edit:
                this.engine.editEffect();
                return;
            case R.id.equalizer_effect_save:
                // Levels come from the bars' current positions through progressToLevel, so drags
                // not yet saved become part of the saved effect.
                BandLevels levels = new BandLevels();
                levels.band1 = this.engine.progressToLevel(this.progressBars[0].getProgress());
                levels.band2 = this.engine.progressToLevel(this.progressBars[1].getProgress());
                levels.band3 = this.engine.progressToLevel(this.progressBars[2].getProgress());
                levels.band4 = this.engine.progressToLevel(this.progressBars[3].getProgress());
                levels.band5 = this.engine.progressToLevel(this.progressBars[4].getProgress());
                this.engine.saveEffect(levels);
                return;
            case R.id.equalizer_reverb:
                this.engine.showReverbList();
                return;
            case R.id.equalizer_visualizer_indicator_left:
                this.visualizer.switchRenderer(1);
                return;
            case R.id.equalizer_visualizer_indicator_right:
                this.visualizer.switchRenderer(2);
                return;
            case R.id.equalizer_play_audio:
                this.engine.playAudio();
                return;
            default:
                return;
        }
    }

    /**
     * A back press first tries to close the settings menu. Only when closeMenu returns false does
     * the ad manager's exit dialog appear, with a FinishActivityRunnable. super.onBackPressed is
     * never called, so a back press alone does not finish the screen.
     */
    @Override
    public void onBackPressed() {
        if (!this.panelController.closeMenu()) {
            AdManager.getInstance().showExitDialog(this, new FinishActivityRunnable(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast requires the application class to be App, whose activity list finishAll uses.
        this.app = (App) getApplication();
        setContentView(R.layout.activity_equalizer);
        // The settings menu is built before the engine, which takes this activity and is read for
        // the starting values below.
        this.panelController = new SettingsMenu(this);
        this.panelController.initMenu();
        this.engine = new EqualizerEngine(this);
        this.visualizer = (VisualizerView) findViewById(R.id.equalizer_visualizer);
        // The renderer comes from PreferenceStore, not from the saved bundle.
        this.visualizer.setRenderer(PreferenceStore.getInstance().getRendererIndex());
        this.toggleView = (ImageView) findViewById(R.id.equalizer_toggler);
        this.toggleView.setSelected(this.engine.isEnabled());
        this.flipper = (ViewFlipper) findViewById(R.id.equalizer_flipper);
        this.flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.shade_in));
        this.flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.shade_out));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.equalizer_progressbar_parent);
        for (int i = 0; i < this.progressBars.length; i++) {
            // Child 0 of the band layout is skipped, so bar i sits inside child i + 1: band 0 in
            // child 1 and band 4 in child 5.
            this.progressBars[i] = (ColorProgressBar) linearLayout.getChildAt(i + 1).findViewById(R.id.equalizer_color_bar);
            this.progressBars[i].setOnProgressChangeListener(this);
            this.progressBars[i].setTag(i);
        }
        this.enableView = findViewById(R.id.equalizer_enable_view);
        // The overlay swallows every touch through TouchBlocker, and onEnabledChanged shows it
        // only while the effects are off, so the controls beneath stop reacting.
        this.enableView.setOnTouchListener(new TouchBlocker(this));
        this.playAudioView = findViewById(R.id.equalizer_play_audio);
        this.bassKnob = (RotatView) findViewById(R.id.equalizer_bass);
        this.virtualKnob = (RotatView) findViewById(R.id.equalizer_virtual);
        this.volumeKnob = (RotatView) findViewById(R.id.equalizer_volum);
        this.effectNameText = (TextView) findViewById(R.id.equalizer_effect);
        this.reverbText = (TextView) findViewById(R.id.equalizer_reverb);
        setReverbName(this.engine.getReverbName());
        setVolumeKnob(this.engine.getVolume());
        this.bassKnob.setProgress(this.engine.getBassStrength());
        this.virtualKnob.setProgress(this.engine.getVirtualizerStrength());
        this.bassKnob.setListener(this);
        this.virtualKnob.setListener(this);
        // Only the volume knob gets the high-resolution mode.
        this.volumeKnob.setHighResolution();
        this.volumeKnob.setListener(this);
        // On recreation the page, the bars and the effect name come from the bundle written by
        // onSaveInstanceState. The default 0.5 is the middle of a bar, which updateBandLevels'
        // mapping makes level 0.
        if (bundle != null) {
            if (bundle.getBoolean("ShowEffectView", false)) {
                this.flipper.showNext();
                findViewById(R.id.equalizer_menu).setSelected(true);
                this.toggleView.setVisibility(View.VISIBLE);
            }
            this.progressBars[0].setProgress(bundle.getFloat("KEY_EFFECT_B1", 0.5f));
            this.progressBars[1].setProgress(bundle.getFloat("KEY_EFFECT_B2", 0.5f));
            this.progressBars[2].setProgress(bundle.getFloat("KEY_EFFECT_B3", 0.5f));
            this.progressBars[3].setProgress(bundle.getFloat("KEY_EFFECT_B4", 0.5f));
            this.progressBars[4].setProgress(bundle.getFloat("KEY_EFFECT_B5", 0.5f));
            setEffectName(bundle.getString("KEY_EFFECT_NAME"));
        } else {
            // Half the band range is the largest level magnitude, matching updateBandLevels' ±maxLevel
            // mapping.
            updateBandLevels(this.engine.getCurrentEffect(), this.engine.getBandRange() / 2);
            setEffectName(this.engine.getCurrentEffect().name);
        }
        // The listener is removed again in onDestroy. The direct onThemeChanged call applies the
        // current theme now, so it must stay after every view it touches has been found.
        ThemeManager.getInstance().addListener(this);
        onThemeChanged(ThemeManager.getInstance().getTheme());
        // Entering App.activities lets the service's exit action finish this screen.
        this.app.activities.add(this);
        SettingsManager.getInstance().addListener(this);
        // Brings the toggle, the overlay and the controls in line with the engine state once at
        // startup; later changes arrive through the SettingsManager listener added above.
        onEnabledChanged(this.engine.isEnabled());
        // The guide shows once, and clearing the flag straight after keeps later launches from
        // showing it.
        if (PreferenceStore.getInstance().isFirstLaunch()) {
            this.engine.showFirstLaunchGuide();
            PreferenceStore.getInstance().clearFirstLaunch();
        }
        // The indicators must be found before showIndicators below, and before handler message 1
        // runs, because both touch them.
        this.indicatorLeft = findViewById(R.id.equalizer_visualizer_indicator_left);
        this.indicatorRight = findViewById(R.id.equalizer_visualizer_indicator_right);
        this.visualizer.setOnClickListener(new IndicatorClickListener(this));
        showIndicators();
        AppWallView appWallView = (AppWallView) findViewById(R.id.app_wall);
        appWallView.bind(AppWallStore.getInstance());
        // The receiver forwards to an ActivityAppWallListener bound to the app wall view;
        // onDestroy unregisters it.
        this.appWallReceiver = new AppWallReceiver(new ActivityAppWallListener(this, appWallView));
        this.appWallReceiver.register(this);
        // The banner goes into the layout's ad container.
        AdManager.getInstance().showBanner(this, (ViewGroup) findViewById(R.id.main_adv_banner_layout));
    }

    /**
     * Undoes each registration made in onCreate, so the singletons and App.activities hold no
     * reference to this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        AdManager.getInstance().destroy();
        this.appWallReceiver.unregister(this);
        ThemeManager.getInstance().removeListener(this);
        SettingsManager.getInstance().removeListener(this);
        this.app.activities.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // super runs first so the system handles the key, and its result is returned unchanged.
        boolean onKeyDown = super.onKeyDown(keyCode, keyEvent);
        // The short delay lets the system volume change before the UI reacts.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            this.handler.postDelayed(new ApplyThemeRunnable(this), 100);
        }
        return onKeyDown;
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.a.a.b_2.a(this);
    }

    /**
     * The settings menu restores what onSaveInstanceState had it save.
     */
    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        this.panelController.restoreState(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.a.a.b_2.b(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // The keys written here are read back in onCreate's bundle branch. ShowEffectView is true
        // when the flipper shows the effect layout.
        super.onSaveInstanceState(bundle);
        this.panelController.saveState(bundle);
        bundle.putBoolean("ShowEffectView", this.flipper.getCurrentView().getId() == R.id.equalizer_layout_effect);
        bundle.putInt("VisualizerDrawerIndex", this.visualizer.getRendererIndex());
        bundle.putFloat("KEY_EFFECT_B1", this.progressBars[0].getProgress());
        bundle.putFloat("KEY_EFFECT_B2", this.progressBars[1].getProgress());
        bundle.putFloat("KEY_EFFECT_B3", this.progressBars[2].getProgress());
        bundle.putFloat("KEY_EFFECT_B4", this.progressBars[3].getProgress());
        bundle.putFloat("KEY_EFFECT_B5", this.progressBars[4].getProgress());
        bundle.putString("KEY_EFFECT_NAME", this.effectNameText.getText().toString());
    }

    @Override
    protected void onStart() {
        // Pending poll messages are removed before one is sent, so only one once-a-second loop
        // runs even if onStart repeats without onStop.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessage(0);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Ends the poll loop while the screen is not visible, and onStart starts it again.
        this.handler.removeMessages(0);
        super.onStop();
    }
}
