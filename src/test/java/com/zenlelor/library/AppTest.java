/*
 * Checks what starting App sets up: the default uncaught-exception handler, the request to start
 * EqualizerService and the theme restored from its stored index. A second test checks that the
 * crash handler writes a report file and ends the process with status 0.
 */
package com.zenlelor.library;

import com.zenlelor.library.settings.PreferenceStore;
import com.zenlelor.library.theme.PurpleTheme;
import com.zenlelor.library.theme.ThemeManager;
import com.zenlelor.library.util.CrashHandler;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class AppTest extends AppCase {
    @Test
    public void startRegistersTheCrashHandlerAsksForTheServiceAndRestoresTheTheme() {
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // Index 3 is PurpleTheme in Theme.create's order, so running onCreate again must restore
        // that theme from the stored index.
        PreferenceStore.getInstance().setThemeIndex(3);
        app.onCreate();
        assertEquals(EqualizerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(ThemeManager.getInstance().getTheme() instanceof PurpleTheme);
    }

    @Test
    public void uncaughtExceptionLeavesAReport() throws Exception {
        Field directory = CrashHandler.class.getDeclaredField("logDirectory");
        directory.setAccessible(true);
        // The directory is read from CrashHandler's own static field, so the test looks in the
        // same place the handler writes.
        File reports = new File((String) directory.get(null));
        SecurityManager previous = System.getSecurityManager();
        // The handler ends the process; here the exit is refused so that the test goes on.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so the test can still restore the previous
            // manager in finally.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("boom"));
            fail("the process should have ended");
        } catch (SecurityException expected) {
            // The message carries the status passed to exit, which shows the handler exits with 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        File[] files = reports.listFiles();
        // Exactly one report is expected, so the directory must hold no earlier files when this
        // test runs.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith("crash-"));
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "UTF-8").contains("IllegalStateException: boom"));
    }
}
