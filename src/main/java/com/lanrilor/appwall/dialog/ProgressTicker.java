/*
 * Animation step for AppWallProgressView: each run moves shade by 8 in the current direction,
 * flips direction once it passes 200 or drops below 55, redraws, and schedules itself again after
 * 30 ms.
 */
package com.lanrilor.appwall.dialog;

final class ProgressTicker implements Runnable {

    final AppWallProgressView view;

    ProgressTicker(final AppWallProgressView view) {
        this.view = view;

    }

    @Override
    public final void run() {
        if (view.fadingBack) {
            view.shade -= 8;
            if (view.shade < 55)
                view.fadingBack = false;
        } else {
            view.shade += 8;
            if (view.shade > 200)
                view.fadingBack = true;
        }

        view.invalidate();
        view.postDelayed(this, 30);
    }
}
