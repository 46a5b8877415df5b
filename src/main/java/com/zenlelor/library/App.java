/*
 * Application class that sets up shared services when the process starts and keeps a list of open
 * activities so they can all be finished at once. onCreate registers the crash handler, gives the
 * application context to the preference, vibration and settings singletons, starts
 * EqualizerService with no action and restores the theme. It then sets up the app wall and the ad
 * manager with its feature set. EquaizerActivity adds itself to the list and removes itself again,
 * and EqualizerService calls finishAll when asked to exit the application.
 */
package com.zenlelor.library;

import android.app.Activity;
import android.app.Application;

import com.zenlelor.library.settings.PreferenceStore;
import com.zenlelor.library.settings.SettingsManager;
import com.zenlelor.library.settings.VibrationHelper;
import com.zenlelor.library.theme.ThemeManager;
import com.zenlelor.library.util.CrashHandler;
import com.lanrilor.ads.AdConfigBuilder;
import com.lanrilor.ads.AdManager;
import com.lanrilor.appwall.AppWallConfig;
import com.lanrilor.appwall.AppWallManager;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    /**
     * Public mutable list: EquaizerActivity adds itself in onCreate and removes itself in
     * onDestroy.
     */
    public List<Activity> activities = new ArrayList<>();

    public final void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().register();
        // These singletons are given the context before the service is started, because the
        // service's onCreate reads SettingsManager and PreferenceStore.
        PreferenceStore.getInstance().init(getApplicationContext());
        VibrationHelper.getInstance().init(getApplicationContext());
        SettingsManager.getInstance().init(getApplicationContext());
        // A null action sends no ACTION_KEY, so the service only starts, or stays running, without
        // acting.
        EqualizerService.sendAction(this, null);
        ThemeManager.getInstance().restoreTheme();
        AppWallConfig config = new AppWallConfig().withDefaultStyle().withAutoLoad();
        AppWallManager.getInstance().init(getApplicationContext(), config);
        AdManager.getInstance()
                .init(getApplicationContext(), new AdConfigBuilder().enableBanner().enableInterstitial()
                        .enableNativeAds().enableSplash().enableExitDialog().enableAppWall().enableRewardedVideo()
                        .enableFullScreen().enableNotificationAds().enableRemoteConfig());
    }
}
