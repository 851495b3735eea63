/*
 * The activity the WeChat SDK opens with a result. It hands its intent to the API held by
 * `ValneNexWechat`, which calls back `onReq` or `onResp` on this activity. A response is passed to
 * `ValneNexWechat.onAuthResp`, and the activity then closes.
 */
package com.welvotia.hjlm.vivo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valnenex.game.sdk.plugin.ValneNexWechat;

/**
 * 微信回调入口：把授权结果交给 ValneNexWechat
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without `setIntent`, `handle` would read the intent that first created the activity, not
        // the new one.
        setIntent(intent);
        handle();
    }

    private void handle() {
        ValneNexWechat wechat = ValneNexWechat.getInstance();
        // Registers the API with this activity when `ValneNexWechat` has none yet, so `getApi` is
        // not null on the next line.
        if (wechat.getApi() == null) {
            wechat.register(this);
        }
        // When the WeChat API does not handle the intent, no callback will come, so the activity
        // closes itself.
        if (!wechat.getApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    /**
     * Requests from WeChat are ignored and do not close the activity.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ValneNexWechat.getInstance().onAuthResp(resp);
        // Closes after every response, whatever its result.
        finish();
    }
}
