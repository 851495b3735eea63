/*
 * Holds state for a payment flow: a per-instance context and id string, plus a listener and a
 * main-thread handler that are static and so shared by every instance. Constructing any instance
 * replaces the shared handler.
 */
package com.valnenex.mobile.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valnenex.mobile.DywListeners;

public class DywControlAllPay {
    private static final String TAG = "GrControlAllPay";
    private static final Object object = new Object();

    private static Handler mMainLoopHandler;
    private static DywListeners.OnPayFinishListener mOnPayFinishListener = null;
    private String alipayId = null;
    private Context mContext;

    public static void setOnPayFinishListener(DywListeners.OnPayFinishListener onPayFinishListener) {
        mOnPayFinishListener = onPayFinishListener;
    }

    public DywControlAllPay(Context context) {
        this.mContext = context;
        // Each construction swaps in a new handler, but each one is bound to the main looper, so
        // code holding an older one still posts to the same thread.
        mMainLoopHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the handler lazily, so this works even before any instance has been constructed.
     */
    public static Handler getMainLoopHandler() {
        if (mMainLoopHandler == null) {
            mMainLoopHandler = new Handler(Looper.getMainLooper());
        }
        return mMainLoopHandler;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    /**
     * The value comes back already wrapped in double quotes.
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
