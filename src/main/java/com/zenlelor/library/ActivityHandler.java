/*
 * Handler for EquaizerActivity's timed UI work. Message 0 polls the engine: it shows the play
 * button only while no music plays, enables the visualizer to match, moves the volume knob to the
 * engine volume and posts itself again after one second. Any other message hides both visualizer
 * indicators, and showIndicators schedules that five seconds ahead.
 */
package com.zenlelor.library;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ActivityHandler extends Handler {
    final EquaizerActivity activity;

    ActivityHandler(EquaizerActivity equaizerActivity) {
        this.activity = equaizerActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            boolean musicActive = this.activity.engine.isMusicActive();
            // The play button shows only while no music is playing.
            this.activity.playAudioView.setVisibility(!musicActive ? View.VISIBLE : View.GONE);
            float volume = this.activity.engine.getVolume();
            this.activity.visualizer.setEnabled(musicActive);
            this.activity.setVolumeKnob(volume);
            // Posting again keeps the poll running once a second until onStop removes the pending
            // 0 messages.
            this.activity.handler.sendEmptyMessageDelayed(0, 1000);
            return;
        }
        // In practice this is message 1 from showIndicators, sent five seconds after the last
        // call.
        this.activity.indicatorLeft.setVisibility(View.GONE);
        this.activity.indicatorRight.setVisibility(View.GONE);
    }
}
