/*
 * Closes the promotion when its close button is tapped: it dismisses whatever dialog is current
 * through AppWallDialog's static state, not the stored dialog field, then reports the close to
 * AppWallEvents.
 */
package com.lanrilor.appwall.dialog;

import android.content.Context;
import android.view.View;

import com.lanrilor.appwall.AppWallEvents;

final class CloseClickListener implements View.OnClickListener {

    final AppWallDialog dialog;
    private final Context context;

    CloseClickListener(final AppWallDialog dialog, final Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(final View v) {
        AppWallDialog.dismissCurrent();
        AppWallEvents.onDialogClosed(context);
    }
}
