package com.zenlelor.library;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 refreshes the playback state and reschedules itself once per second; any other message
 * hides the visualizer indicators.
 */
final class ActivityHandler extends Handler {
    final EquaizerActivity activity;

    ActivityHandler(EquaizerActivity equaizerActivity) {
        this.activity = equaizerActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = 8;
        if (message.what == 0) {
            boolean musicActive = this.activity.engine.isMusicActive();
            // 0 is VISIBLE and 8 is GONE: the play button shows only while no music is playing.
            this.activity.playAudioView.setVisibility(!musicActive ? 0 : i);
            float volume = this.activity.engine.getVolume();
            this.activity.visualizer.setEnabled(musicActive);
            this.activity.setVolumeKnob(volume);
            // This repeats until onStop removes message 0.
            this.activity.handler.sendEmptyMessageDelayed(0, 1000);
            return;
        }
        this.activity.indicatorLeft.setVisibility(8);
        this.activity.indicatorRight.setVisibility(8);
    }
}
