package com.valnenex.sdktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welvotia.hjlm.vivo.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** WeChat and QQ sign-in, from the game's call to its token. */
public class WechatQqTest extends SdkTestBase {

    /** The auth reply as the WeChat app sends it to the entry activity (checksum made by the library's own helper). */
    private void deliverWechatReply(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx_stand_in_app";
        Intent intent = new Intent(activity, WXEntryActivity.class).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"));
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    @Test
    public void wechatLoginReachesTheGameAndACancelledReplyCancels() {
        init("0");
        awaitEvent("init:0");
        sdk().dywLoginWechat(activity, true);
        await(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()));
        install("com.tencent.mm");

        sdk().dywLoginWechat(activity, true);
        await(() -> true);
        deliverWechatReply(BaseResp.ErrCode.ERR_OK, "code" + System.nanoTime());
        await(() -> token != null);
        assertTrue(token.getUsername().startsWith("wx_"));
        assertEquals("1", server.requests("/sdk/wechat/login").get(requests("/sdk/wechat/login") - 1).get("is_dyw_login"));
        sdk().checkDywWeChatBindState(activity, (code, nick, head) -> events.add("bind:" + code + ":" + nick.startsWith("微信用户")));
        awaitEvent("bind:10000:true");

        sdk().dywLoginWechat(activity, true);
        await(() -> true);
        deliverWechatReply(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        awaitEvent("cancel");
    }

    @Test
    public void qqLoginNeedsQqAndReachesTheGame() {
        init("0");
        awaitEvent("init:0");
        sdk().dywLoginQQ(activity);
        await(() -> "请安装QQ".equals(ShadowToast.getTextOfLatestToast()));
        install("com.tencent.mobileqq");
        sdk().dywLoginQQ(activity);
        await(() -> token != null);
        assertTrue(token.getUsername().startsWith("qq_"));
    }
}
