/*
 * Process-wide handler for uncaught exceptions that writes a crash report to a text file on
 * external storage and then ends the process. register saves the previous default handler and
 * installs this one. On a crash, uncaughtException builds the report text from the time, the
 * device model and the stack traces from stackTraceToString. It then creates a fresh file with
 * createFile and writes the report, ignoring any I/O failure. The saved handler is only called
 * when the throwable is null.
 */
package com.zenlelor.library.util;

import android.os.Build;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Computed once, when the class loads.
     */
    private static final String logDirectory = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/Equalizer/errorlog/");
    /**
     * Created eagerly, so getInstance always returns the same object.
     */
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    // writes the stack traces of the exception and all its causes
    private static String stackTraceToString(Throwable exception) {
        String stackTraceString = null;
        PrintWriter printWriter = null;
        StringWriter stringWriter = null;
        try {
            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            // Each throwable in the cause chain is printed in turn, until getCause returns null.
            do {
                exception.printStackTrace(printWriter);
                exception = exception.getCause();
            } while (exception != null);
            stackTraceString = stringWriter.toString();
        } catch (Exception e) {
            // If printing fails, stackTraceString stays null, and the report shows "null" after
            // "Exception: ".
            e.printStackTrace();
        } finally {
            // Both writers are closed even when printing throws.
            closeQuietly(printWriter);
            closeQuietly(stringWriter);
        }
        return stackTraceString;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    private static boolean createFile(String filePath) {
        File file = new File(filePath);
        File parentFile = file.getParentFile();
        // The directory is created when it is missing; the result of mkdirs is not checked, and a
        // failure shows up later as createNewFile failing.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        // An existing file is deleted first, because createNewFile returns false for a path that
        // already exists.
        if (file.exists()) {
            file.delete();
        }
        boolean created = false;
        try {
            created = file.createNewFile();
        } catch (IOException e) {
        }
        // Returns true only when a new empty file was actually created; an IOException gives
        // false.
        return created;
    }

    public final void register() {
        // The previous handler is kept so a null throwable can still be passed on.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // Stays true for every non-null throwable, even when the file could not be written.
        boolean processed = true;
        if (ex == null) {
            processed = false;
        } else {
            StringBuffer buffer = new StringBuffer();
            // The pattern gives year_month_day_hour_minute_second joined by underscores. Two
            // crashes in the same second get the same file name, and createFile deletes the
            // earlier file.
            String timestamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
            buffer.append("Time: " + timestamp).append("\n");
            buffer.append("Phone :" + Build.MODEL).append("\n");
            buffer.append("Exception: " + stackTraceToString(ex));
            String filename = "crash-" + timestamp + ".txt";
            String report = buffer.toString();
            String filePath = logDirectory + filename;
            if (createFile(filePath)) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(filePath);
                    // The report is encoded with the platform's default charset.
                    fos.write(report.getBytes());
                } catch (Exception e) {
                } finally {
                    closeQuietly(fos);
                }
            }
        }
        // Reached only for a null throwable with a saved handler; every other case falls through
        // and kills the process.
        if (!processed && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, ex);
            return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        // System.exit follows killProcess in case the process is still running.
        System.exit(0);
    }
}
