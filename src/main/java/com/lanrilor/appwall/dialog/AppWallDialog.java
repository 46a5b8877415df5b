/*
 * Shows a single app promotion as a themed dialog: the constructor inflates the layout, fills the
 * icon, title and text from the AppInfo, and wires the close and install buttons to listeners that
 * call back into the static dismissCurrent. The static instance field holds the dialog most
 * recently shown through showAppWall, and either dismissCurrent or the dismiss callback clears it,
 * so other code can close the dialog without keeping a reference. onStart then sizes the window to
 * a share of the screen width chosen by physical width and orientation.
 */
package com.lanrilor.appwall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrilor.appwall.AppInfo;
import com.lanrilor.appwall.ResourceIds;
import com.lanrilor.appwall.ResourceLayouts;
import com.lanrilor.appwall.ResourceStyles;

public final class AppWallDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * Shared by showAppWall, dismissCurrent and onDismiss; a new showAppWall call overwrites it
     * with the newer dialog.
     */
    private static AppWallDialog instance;

    private AppWallDialog(Context context, AppInfo appInfo) {
        super(context, ResourceStyles.appWallDialogTheme);
        LayoutInflater factory = LayoutInflater.from(context);
        View dialogView = factory.inflate(ResourceLayouts.appWallDialog, null);

        ImageView appIcon = (ImageView) dialogView.findViewById(ResourceIds.appIcon);
        TextView appTitle = (TextView) dialogView.findViewById(ResourceIds.appTitle);
        TextView appText = (TextView) dialogView.findViewById(ResourceIds.appText);

        com.lanrilor.appwall.image.ImageLoader.load(appIcon, appInfo.getIcon());
        appTitle.setText(appInfo.getTitle());
        appText.setText(appInfo.getText());

        dialogView.findViewById(ResourceIds.closeButton).setOnClickListener(new CloseClickListener(this, context));
        dialogView.findViewById(ResourceIds.installButton).setOnClickListener(new InstallClickListener(this, context, appInfo));

        setContentView(dialogView);
        // Registering itself means a dismissal from any source, not only dismissCurrent, clears
        // the static instance through onDismiss.
        setOnDismissListener(this);
    }

    public static void dismissCurrent() {
        if (null != instance) {
            instance.dismiss();
            instance = null;
        }
    }

    /**
     * A null context shows nothing and leaves instance unchanged.
     */
    public static void showAppWall(Context context, AppInfo application) {
        if (context != null) {
            instance = new AppWallDialog(context, application);
            instance.show();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        instance = null;
    }

    @Override
    protected final void onStart() {
        super.onStart();

        final WindowManager manager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        // screen width in inches
        float widthInches = (float) dm.widthPixels / dm.densityDpi;
        int screenWidth = dm.widthPixels;

        Configuration config = getContext().getResources().getConfiguration();
        boolean landscapeScreen = config.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // wider screens get a smaller share of the width
        final float widthRatio;
        // Example: 1080 px at 480 dpi gives 2.25 inches, which falls in the second band, so
        // portrait uses 0.88 and the window is (int)(0.88 * 1080) = 950 px wide.
        if (widthInches <= 2)
            widthRatio = landscapeScreen ? 0.7f : 0.9f;
        else if (widthInches <= 2.25f)
            widthRatio = landscapeScreen ? 0.68f : 0.88f;
        else if (widthInches <= 3.75f)
            widthRatio = landscapeScreen ? 0.62f : 0.8f;
        else if (widthInches <= 4.8f)
            widthRatio = landscapeScreen ? 0.6f : 0.7f;
        else
            widthRatio = landscapeScreen ? 0.5f : 0.6f;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (widthRatio * screenWidth);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 0.0f;
        // Width is fixed by the ratio while height follows the content, and whatever lies behind
        // the window is dimmed by 0.3.
        params.dimAmount = 0.3f;
        getWindow().setAttributes(params);
    }
}
