/*
 * Drives the app wall dialog and its progress view under Robolectric, on top of the app that
 * AppCase starts. The dialog tests show the dialog for one fixed AppInfo, read the title and text
 * it shows, and press its close and install buttons. They check which installs AppWallManager
 * counts as clicks. The progress view test attaches the view to a bare activity and steps the main
 * looper in 30 ms ticks. It follows the shade up and down between its bounds and then checks that
 * it stops once the view is detached.
 */
package com.lanrilor.appwall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrilor.appwall.AppInfo;
import com.lanrilor.appwall.AppWallManager;
import com.zenlelor.library.AppCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppWallDialogTest extends AppCase {
    private static final AppInfo TUNER = new AppInfo("com.example.tuner", null, "Tuner", "Tune your guitar");

    /**
     * Returns the most recent dialog Robolectric recorded, which is the one showAppWall has just
     * shown.
     */
    private Dialog show() {
        AppWallDialog.showAppWall(app, TUNER);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogShowsTheAppAndCloses() {
        Dialog dialog = show();
        assertTrue(dialog.isShowing());
        assertEquals("Tuner", ((TextView) dialog.findViewById(R.id.app_wall_title)).getText().toString());
        assertEquals("Tune your guitar", ((TextView) dialog.findViewById(R.id.app_wall_text)).getText().toString());
        dialog.findViewById(R.id.app_wall_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void installOpensTheStorePageAndCountsOnlyAnOpenedOne() {
        // With activity checks on, no activity resolves the store intent, so starting it fails;
        // the dialog must still close and no click may be counted.
        shadowOf(app).checkActivities(true);
        Dialog dialog = show();
        dialog.findViewById(R.id.app_wall_install).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.emptyList(), AppWallManager.getInstance().getClicks());
        // With checks off, Robolectric just records the started intent, so this second dialog's
        // install counts as an opened store page.
        shadowOf(app).checkActivities(false);
        show().findViewById(R.id.app_wall_install).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.tuner", store.getDataString());
        assertEquals(Arrays.asList("com.example.tuner"), AppWallManager.getInstance().getClicks());
    }

    @Test
    public void progressViewStepsItsShadeAndTurnsBackAtTheBounds() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppWallProgressView view = new AppWallProgressView(host);
        host.setContentView(view);
        // The first idle runs one step from 55, giving 63, and each later 30 ms tick adds 8.
        idle(Duration.ZERO);
        assertEquals(63, view.shade);
        idle(Duration.ofMillis(30));
        assertEquals(71, view.shade);
        // 55 + 8 * 19 = 207 passes 200: the shade turns back down.
        idle(Duration.ofMillis(30 * 17));
        assertEquals(207, view.shade);
        assertTrue(view.fadingBack);
        idle(Duration.ofMillis(30));
        assertEquals(199, view.shade);
        // Down to 47, under 55: it turns up again.
        idle(Duration.ofMillis(30 * 19));
        assertEquals(47, view.shade);
        assertFalse(view.fadingBack);
        // Replacing the content detaches the view, and the shade then holds at 47 through 300 ms,
        // so the stepping does not go on off-window.
        host.setContentView(new View(host));
        idle(Duration.ofMillis(300));
        assertEquals(47, view.shade);
    }
}
