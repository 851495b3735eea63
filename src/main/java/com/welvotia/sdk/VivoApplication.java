/*
 * Application-level hooks for the channel. When the base context attaches, MultiDex is installed,
 * and reflection is used to stop the hidden API warning dialog from being shown. The create and
 * configuration callbacks only log.
 */
package com.welvotia.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.valnenex.game.sdk.DywApplicationListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class VivoApplication implements DywApplicationListener {
    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.i("valnenex","Dyw--onProxyAttachBaseContext");
        // MultiDex must be installed while the base context is attached, before classes in
        // secondary dex files are loaded.
        MultiDex.install(base);
        closeAndroidPDialog();
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        Log.i("valnenex","Dyw--onProxyConfigurationChanged");
    }

    @Override
    public void onProxyCreate() {
        Log.i("valnenex","Dyw--onProxyCreate");
    }

    // 关闭 Android P 上的隐藏 API 警告弹窗
    private void closeAndroidPDialog(){
        // Each reflective step has its own try block, so a failure in the first does not skip the
        // second. Exceptions are printed and otherwise ignored.
        try {
            // The PackageParser$Package String constructor is only looked up and made accessible;
            // nothing is constructed.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so invoke takes null as its receiver and returns
            // the current ActivityThread.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Marking the warning as already shown keeps the platform from displaying it.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
