/*
 * Shows a short toast from any thread.
 */
package com.valnenex.statistics.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    /**
     * 可在任意线程调用，在主线程显示
     */
    public static void toastShow(final Context context, final String msg) {
        // Toasts need a thread with a `Looper`, so the work is posted to the main looper. The
        // toast appears after this method has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
