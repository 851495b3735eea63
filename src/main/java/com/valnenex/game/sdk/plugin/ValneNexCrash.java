/*
 * Process-wide uncaught-exception hook that logs each crash with the last user recorded by login,
 * then passes the crash on to the handler that was installed before it.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.mobile.log.Log;

/**
 * 崩溃上报的用户标识：登录后记录用户，崩溃日志带上它
 */
public class ValneNexCrash implements Thread.UncaughtExceptionHandler {
    private static ValneNexCrash instance;
    private Thread.UncaughtExceptionHandler next;
    private String user;

    public static ValneNexCrash getInstance() {
        if (instance == null) {
            instance = new ValneNexCrash();
            // Installed only on the first getInstance call. The earlier default handler is kept so
            // that every crash still reaches it afterwards.
            instance.next = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
        return instance;
    }

    public void login(String user) {
        this.user = user;
    }

    public void logout() {
        this.user = null;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("valnenex", "crash, user " + user + ": " + android.util.Log.getStackTraceString(e));
        if (next != null) {
            next.uncaughtException(t, e);
        }
    }
}
