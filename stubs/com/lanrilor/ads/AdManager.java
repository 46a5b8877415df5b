package com.lanrilor.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service: it lets the app's code run and shows nothing. Ad-free is a purchase
 * that this stand-in never grants. The exit dialog and the ad before an exit go straight on to the
 * callback.
 */
public final class AdManager {
    private static AdManager instance;
    private boolean initialized;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Context context, AdConfigBuilder config) {
        this.initialized = true;
    }

    public boolean isAdFree() {
        return false;
    }

    public boolean canShowAd() {
        return this.initialized;
    }

    public void showInterstitial(Activity activity) {
    }

    public void showBanner(Activity activity, ViewGroup container) {
    }

    public void showExitDialog(Activity activity, Runnable onExit) {
        onExit.run();
    }

    public void showAd(Activity activity, Runnable onClosed) {
        onClosed.run();
    }

    public void destroy() {
    }
}
