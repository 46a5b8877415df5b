/*
 * Handles the install button: it closes the current promotion dialog and reports the close, then
 * asks MarketLauncher to open the app's store page.
 */
package com.lanrilor.appwall.dialog;

import android.content.Context;
import android.view.View;

import com.lanrilor.appwall.AppInfo;
import com.lanrilor.appwall.AppWallEvents;
import com.lanrilor.appwall.AppWallManager;
import com.lanrilor.appwall.market.MarketLauncher;

final class InstallClickListener implements View.OnClickListener {

    final AppWallDialog dialog;
    private final Context context;
    private final AppInfo appInfo;

    InstallClickListener(final AppWallDialog dialog, final Context context, final AppInfo appInfo) {
        this.dialog = dialog;
        this.context = context;
        this.appInfo = appInfo;
    }

    @Override
    public final void onClick(final View v) {
        AppWallDialog.dismissCurrent();
        AppWallEvents.onDialogClosed(context);
        // The click is recorded under the app's id only when MarketLauncher.open returns true.
        if (MarketLauncher.open(context, appInfo))
            AppWallManager.getInstance().recordClick(appInfo.getId());
    }
}
