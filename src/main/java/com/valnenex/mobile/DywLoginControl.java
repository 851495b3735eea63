/*
 * Runs the own-platform account flows: a login dialog whose button posts the credentials, a
 * session request that stores the result in DywBaseInfo.gSessionObj, a logout that ends that
 * session, and a cash request. Each of them goes through request, which adds game_id from
 * DywControlCenter and sends a GET to DywSDK's domain, so DywControlCenter.inital must run first.
 * requestSession and logout do their network work on DywThreadManager's pool. requestSession
 * returns to the main thread for its callback, while logout calls back on the pool thread.
 */
package com.valnenex.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 自有平台的账号请求：登录会话、退出、提现
 */
public class DywLoginControl {
    private static DywLoginControl instance;

    public static DywLoginControl getInstance() {
        if (instance == null) {
            instance = new DywLoginControl();
        }
        return instance;
    }

    /** 带 game_id 向平台服务器 GET domain+path，返回应答体 */
    public static String request(String path, Map<String, String> params) {
        // Writes into the caller's map. getAppInfo() is null before DywControlCenter.inital, and
        // then this line throws.
        params.put("game_id", DywControlCenter.getInstance().getAppInfo().getAppId());
        return DywHttpUtils.httpGet(DywSDK.getInstance().getDomain() + path, params);
    }

    /**
     * 用登录凭据向服务器换取会话，存入 DywBaseInfo.gSessionObj 后回调 0；
     * 服务器拒绝时提示其 msg 并回调 -100
     */
    public void requestSession(final Activity activity, final String path, final Map<String, String> params,
                               final DywCallBackListener.OnLoginProcessListener listener) {
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // -100 stays the result both for a rejected reply and for any exception while
                // requesting or parsing.
                int code = -100;
                try {
                    JSONObject reply = new JSONObject(request(path, params));
                    // 10000 is the success code, as in the notice and login-type requests; any
                    // other code is treated as a refusal and its msg is shown.
                    if (reply.getInt("code") == 10000) {
                        JSONObject data = reply.getJSONObject("data");
                        // Replaces any earlier session. A missing uname or sessionid throws before
                        // the assignment, so the catch leaves code at -100 and the old session in
                        // place.
                        DywBaseInfo.gSessionObj = new RegInfo(data.getString("uname"), data.getString("sessionid"));
                        code = 0;
                    } else {
                        ToastUtils.toastShow(activity, reply.optString("msg"));
                    }
                } catch (Exception e) {
                    ToastUtils.toastShow(activity, "网络连接失败，请稍后重试");
                }
                // Copied into a final local because the inner Runnable cannot capture the
                // reassigned code.
                final int result = code;
                // Reached after success and failure alike, so the listener is called once per
                // request, on the main thread.
                DywSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.finishLoginProcess(result);
                    }
                });
            }
        });
    }

    /**
     * 结束自有平台会话后回调（服务器的 code，失败为 -1）
     */
    public void logout(Activity activity, final DywCallBackListener.OnCallbackListener listener) {
        // The session is taken and cleared before the request starts, so later reads of
        // gSessionObj see null at once; the local copy is what the request and the callback use.
        final RegInfo session = DywBaseInfo.gSessionObj;
        DywBaseInfo.gSessionObj = null;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // -1 is reported when there was no session to end or the request or parse threw;
                // otherwise it is the server's code, whether success or not.
                int code = -1;
                if (session != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("uname", session.getUname());
                    params.put("sessionid", session.getSessionid());
                    try {
                        code = new JSONObject(request("/sdk/account/logout", params)).getInt("code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called on the pool thread, not the main thread, and info is null when no session
                // existed.
                listener.callback(code, session);
            }
        });
    }

    /**
     * 提现请求，响应体以 tag 交给 callback
     */
    public void startGetCash(final Activity activity, final String username, final String sessionId, final String money,
                             final String ext, final String deviceId, final String tag, final DywRequestCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // app_id carries the same value that request adds again as game_id.
        params.put("app_id", DywControlCenter.getInstance().getAppInfo().getAppId());
        params.put("username", username);
        params.put("session_id", sessionId);
        params.put("money", money);
        params.put("ext", ext);
        params.put("device_id", deviceId);
        // The request runs on the calling thread, not on the pool, and the raw body goes to the
        // callback unparsed.
        callback.onDywRequestFinished(tag, request("/sdk/getCash", params));
    }

    /**
     * 自有平台账号登录框：成功关闭并回调 0，失败保持打开，取消回调 -1
     */
    public void showLogin(final Activity activity, final DywCallBackListener.OnLoginProcessListener listener) {
        final Dialog dialog = new Dialog(activity, DywR.style.dyw_LoginDialog_red);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 280 dp converted to pixels; at density 2.0 this is 560 px.
        layout.setMinimumWidth((int) (280 * activity.getResources().getDisplayMetrics().density));
        final EditText account = new EditText(activity);
        account.setHint("请输入账号");
        account.setSingleLine();
        final EditText password = new EditText(activity);
        password.setHint("请输入密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final Button login = new Button(activity);
        login.setText("登录");
        layout.addView(account);
        layout.addView(password);
        layout.addView(login);
        dialog.setContentView(layout);
        // With outside touches off, the back key is what cancels the dialog, and cancelling
        // reports -1.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.finishLoginProcess(-1);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so input of only spaces counts as empty and is refused
                // before any request is made.
                String name = account.getText().toString().trim();
                String pwd = password.getText().toString().trim();
                if (name.length() == 0 || pwd.length() == 0) {
                    ToastUtils.toastShow(activity, "账号或密码不能为空");
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", name);
                params.put("password", pwd);
                params.put("device_id", Util.getDeviceParams(activity));
                // Disabled until the request finishes, so repeated taps cannot start overlapping
                // logins.
                login.setEnabled(false);
                requestSession(activity, "/sdk/account/login", params, new DywCallBackListener.OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code) {
                        // Re-enabled on both outcomes. On failure the dialog stays open for
                        // another try, and requestSession has already shown the reason as a toast.
                        login.setEnabled(true);
                        if (code == 0) {
                            // Detaches the -1 cancel path before the dialog closes on success.
                            dialog.setOnCancelListener(null);
                            dialog.dismiss();
                            listener.finishLoginProcess(0);
                        }
                    }

                    @Override
                    public void finishLogoutProcess(int code) {
                    }
                });
            }
        });
        dialog.show();
    }
}
