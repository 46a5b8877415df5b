/*
 * Every enable method keeps no state and returns the same builder, so the chained calls change
 * nothing.
 */
package com.lanrilor.ads;

/**
 * Stand-in for the ad service's configuration builder: it lets App.onCreate run; no ads are
 * configured.
 */
public final class AdConfigBuilder {
    public AdConfigBuilder enableBanner() {
        return this;
    }

    public AdConfigBuilder enableInterstitial() {
        return this;
    }

    public AdConfigBuilder enableNativeAds() {
        return this;
    }

    public AdConfigBuilder enableSplash() {
        return this;
    }

    public AdConfigBuilder enableExitDialog() {
        return this;
    }

    public AdConfigBuilder enableAppWall() {
        return this;
    }

    public AdConfigBuilder enableRewardedVideo() {
        return this;
    }

    public AdConfigBuilder enableFullScreen() {
        return this;
    }

    public AdConfigBuilder enableNotificationAds() {
        return this;
    }

    public AdConfigBuilder enableRemoteConfig() {
        return this;
    }
}
