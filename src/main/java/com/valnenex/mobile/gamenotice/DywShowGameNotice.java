/*
 * Fetches the notice from /sdk/notice on the SDK pool, then on the UI thread either opens the
 * login dialog at once or shows the notice and opens the login dialog when it closes. The listener
 * is passed to DywLoginControl.showLogin unchanged, so it receives the login result and never
 * anything about the notice.
 */
package com.valnenex.mobile.gamenotice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.DywLoginControl;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.DywThreadManager;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 登录前的游戏公告：有公告时先显示，关闭后进入自有平台登录；没有公告直接登录
 */
public class DywShowGameNotice {
    private static DywShowGameNotice instance;

    public static DywShowGameNotice getInstance() {
        if (instance == null) {
            instance = new DywShowGameNotice();
        }
        return instance;
    }

    public void show(final Activity activity, final DywCallBackListener.OnLoginProcessListener listener) {
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject notice = null;
                try {
                    // An empty map is passed, and request adds game_id to it.
                    JSONObject reply = new JSONObject(DywLoginControl.request("/sdk/notice", new HashMap<String, String>()));
                    // Only code 10000 with a data object yields a notice. Any other reply, and any
                    // exception, leaves notice null and goes straight to login.
                    if (reply.getInt("code") == 10000) {
                        notice = reply.getJSONObject("data");
                    }
                } catch (Exception e) {
                    Log.i("valnenex", "game notice failed: " + e);
                }
                final JSONObject data = notice;
                // Dialogs are built on the UI thread, hence the hop back from the pool thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            DywLoginControl.getInstance().showLogin(activity, listener);
                            return;
                        }
                        AlertDialog dialog = new AlertDialog.Builder(activity)
                                .setTitle(data.optString("title"))
                                .setMessage(data.optString("content"))
                                .setPositiveButton("知道了", null)
                                .create();
                        // Uses the dismiss listener rather than the button handler, so every way
                        // of closing the notice leads to login.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface d) {
                                DywLoginControl.getInstance().showLogin(activity, listener);
                            }
                        });
                        dialog.show();
                    }
                });
            }
        });
    }
}
