/*
 * Sends every info and error message to logcat and, only while the process-wide enabled flag is
 * set, also appends it with the current date to debug.log under AccountConfig.accountDir.
 */
package com.qihoo.quc.msec.util;

import android.util.Log;

import com.qihoo.quc.msec.common.AccountConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Logcat logging, copied to a file under AccountConfig.accountDir while enabled.
 */
public class DebugLog {
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
        write(tag, msg);
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, "", e);
        write(tag, Log.getStackTraceString(e));
    }

    private static void write(String tag, String msg) {
        if (!enabled) {
            return;
        }
        // mkdirs runs on every write, so the file can still be created even if the directory does
        // not exist yet; it does nothing when the directory is already there.
        File dir = new File(AccountConfig.accountDir);
        dir.mkdirs();
        try {
            // Append mode keeps earlier lines, and the file is reopened and closed for each
            // message; a failed write is reported only to logcat.
            FileWriter writer = new FileWriter(new File(dir, "debug.log"), true);
            writer.write(new Date() + " " + tag + ": " + msg + "\n");
            writer.close();
        } catch (IOException e) {
            Log.e(tag, "debug log not written", e);
        }
    }
}
