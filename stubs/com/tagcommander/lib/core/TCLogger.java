/*
 * Stand-in for the outside logger library's TCLogger, which can't be had here: only what the beacon
 * classes call, logging each message through android.util.Log at the given priority.
 */
package com.tagcommander.lib.core;

import android.util.Log;

public class TCLogger {

    private static final TCLogger INSTANCE = new TCLogger();

    public static TCLogger getInstance() {
        return INSTANCE;
    }

    public void logMessage(String message, int level) {
        Log.println(level, "TCLogger", message);
    }
}
