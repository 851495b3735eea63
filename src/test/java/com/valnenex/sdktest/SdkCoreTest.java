/*
 * Robolectric tests of the SDK's main flows against the `PlatformServer`, through the game-facing
 * `DywConnectSDK`. Each flow runs from the game's call to what reaches the game. A test sets the
 * server's answer, calls the SDK, then polls until an event, token, toast or server request
 * appears. Results are checked in the `events` list, the `token` and the server's request log.
 */
package com.valnenex.sdktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.valnenex.game.sdk.DywApplication;
import com.valnenex.game.sdk.DywPayParams;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.plugin.ValneNexPay;
import com.valnenex.game.sdk.plugin.ValneNexUser;
import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.custom.DywProgressDialog;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.stub.PlatformServer;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/** Start, init, Vivo login, logout, exit, role data and pay, from the game's call to its result. */
public class SdkCoreTest extends SdkTestBase {

    @Test
    public void appStartLoadsConfigsAndStartsTheApplicationListeners() {
        // The test application class is `DywApplication`, so the SDK also starts with the test
        // app.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DywApplication);
        int initLogs = adInitLogs();
        // A second `DywApplication` is attached by reflection, since `attachBaseContext` is
        // protected. This shows that `onCreate` points `DywSDK` at it and loads the config.
        Application app = new DywApplication();
        ReflectionHelpers.callInstanceMethod(app, "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        DywSDK dyw = DywSDK.getInstance();
        assertSame(app, dyw.getApplication());
        assertEquals("http://127.0.0.1:18765", dyw.getDomain());
        assertEquals("/sdk/vivo/pay", dyw.getSDKParams().getString("VIVO_PAYURL"));
        assertEquals(12, dyw.getSDKParams().getInt("DYW_CHANNELID"));
        // Start-up sends at least one more ad log whose format is "init".
        await(() -> adInitLogs() > initLogs); // VivoAdApplication.onProxyCreate
    }

    /**
     * Counts the server's ad logs with `ad_format` "init".
     */
    private int adInitLogs() {
        return (int) server.requests("/sdk/adLog").stream().filter(r -> "init".equals(r.get("ad_format"))).count();
    }

    @Test
    public void thirdPartyInitCreatesTheVivoPluginsFromTheConfig() {
        // Login type "0" leads to `init:0` with the exit feature supported, and no `plugin:34`
        // event.
        init("0");
        awaitEvent("init:0");
        assertTrue(ValneNexUser.getInstance().isSupport("exit"));
        assertFalse(events.contains("plugin:34"));
    }

    @Test
    public void ownPlatformInitReportsTheUserPluginNotInited() {
        // Login type "1" reports `init:0` then `plugin:34`, in that order, and the exit feature is
        // not supported.
        init("1");
        awaitEvent("plugin:34");
        assertEquals(Arrays.asList("init:0", "plugin:34"), events);
        assertFalse(ValneNexUser.getInstance().isSupport("exit"));
    }

    @Test
    public void loginAskedBeforeInitHasAnsweredInitsOnceAndLogsInOnce() throws Exception {
        // all four pool threads held: the login-type reply can't arrive before sdkLogin asks again
        CountDownLatch first = new CountDownLatch(1), rest = new CountDownLatch(1);
        // Thread 0 waits on `first`; the other three wait on `rest`.
        for (int i = 0; i < 4; i++) {
            CountDownLatch gate = i == 0 ? first : rest;
            DywThreadManager.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        int asked = requests("/sdk/loginType");
        try {
            init("0");
            sdk().sdkLogin(activity);
            first.countDown(); // one thread answers both login-type requests in turn
            await(() -> token != null);
        } finally {
            // Releases the held threads even when the test fails, so later tests get the pool
            // back.
            rest.countDown();
        }
        // Two login-type requests are made, one from init and one from `sdkLogin`, yet only one
        // `init:0` and one `login` event arrive.
        assertEquals(asked + 2, requests("/sdk/loginType"));
        assertEquals(Arrays.asList("init:0", "login"), events);
    }

    @Test
    public void failedLoginTypeDoesNotInitAndALoginAskedForRunsOnceTheTypeArrives() throws Exception {
        int asked = requests("/sdk/loginType");
        // With login type "-1" the login-type answer does not lead to init.
        init("-1");
        awaitRequest("/sdk/loginType", asked + 1);
        // The sleep lets late background work finish; `await(() -> true)` then runs any
        // main-thread tasks it posted before the check that no event arrived.
        Thread.sleep(200);
        await(() -> true);
        assertTrue(events.isEmpty());
        server.game("1001").loginFlag = "0";
        // After the server is switched to "0", `sdkLogin` asks for the login type again and then
        // runs init and login.
        sdk().sdkLogin(activity);
        await(() -> token != null);
        assertEquals(asked + 2, requests("/sdk/loginType"));
        assertTrue(events.contains("init:0"));
    }

    @Test
    public void vivoLoginIsVerifiedByTheServerAndReachesTheGame() {
        // The nickname and head URL set before login come back in the token.
        sdk().setNickName(activity, "玩家");
        sdk().setHeadUrl(activity, "http://127.0.0.1/head.png");
        loginVivo();
        assertTrue(token.isSuc());
        assertTrue(token.getUsername().startsWith("vivo_"));
        // The session id sent for verification has the 36-character lowercase UUID form.
        assertTrue(server.requests("/sdk/verify").get(requests("/sdk/verify") - 1).get("sessionid").matches("[0-9a-f-]{36}"));
        assertEquals("玩家", token.getNickName());
        assertEquals("http://127.0.0.1/head.png", token.getHeadUrl());
        assertEquals(String.valueOf(token.getUserID()), DywSDK.getInstance().getUserID());
        assertTrue(DywAPI.getInstance().dywIsLogined(activity));
        // The connecting progress dialog shows only its message, and is closed once login ends.
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DywProgressDialog).findFirst().get();
        assertEquals(Arrays.asList("正在连接游戏，请稍后..."), texts(progress.getWindow().getDecorView()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void loginWithoutNetworkDoesNothing() throws Exception {
        init("0");
        awaitEvent("init:0");
        // With no active network, `sdkLogin` sends no verify request and produces no token.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int verified = requests("/sdk/verify");
        sdk().sdkLogin(activity);
        Thread.sleep(200);
        await(() -> true);
        assertEquals(verified, requests("/sdk/verify"));
        assertNull(token);
    }

    @Test
    public void refusedVerificationShowsTheServerMessage() {
        // A channel key that differs from the one the SDK sends makes the server refuse
        // verification.
        server.game("1001").channelKey = "another_key";
        init("0");
        awaitEvent("init:0");
        sdk().sdkLogin(activity);
        await(() -> "渠道校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(token);
        assertFalse(DywAPI.getInstance().dywIsLogined(activity));
        // After a refusal no dialog is left open.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }

    @Test
    public void vivoLogoutReachesTheGame() {
        loginVivo();
        sdk().sdkLogout(activity);
        // Vivo logout reaches the game as code -81, and the SDK then reports no user logged in.
        awaitEvent("logout:-81");
        assertFalse(DywAPI.getInstance().dywIsLogined(activity));
    }

    @Test
    public void exitAsksAndCancelKeepsTheGameRunning() {
        init("0");
        awaitEvent("init:0");
        sdk().sdkExit(activity);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button cancels the exit, so the activity keeps running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> true);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitWithoutPlatformSupportFinishesTheActivity() {
        init("1");
        awaitEvent("plugin:34");
        sdk().sdkExit(activity);
        // Checked without waiting: with login type "1", `sdkExit` finishes the activity during the
        // call.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void roleDataGoesToVivoAndTheServer() {
        loginVivo();
        int uploads = requests("/sdk/role");
        DywUserExtraData data = new DywUserExtraData();
        data.setDataType(3);
        data.setRoleID("r1");
        data.setRoleName("剑客");
        data.setRoleLevel("10");
        data.setServerID("s1");
        data.setServerName("一区");
        sdk().submitExtendData(activity, data);
        // Role data reaches `VivoUnionSDK` during the call; the server upload is awaited.
        VivoRoleInfo role = VivoUnionSDK.getLastRoleInfo();
        assertEquals("r1", role.getRoleId());
        assertEquals("10", role.getRoleLevel());
        assertEquals("一区", role.getServiceAreaName());
        assertEquals("剑客", awaitRequest("/sdk/role", uploads + 1).get("role_name"));
        assertEquals(token.getUsername(), server.requests("/sdk/role").get(uploads).get("user_name"));
    }

    /**
     * Builds a `DywPayParams` with the product name as the description plus "礼包".
     */
    private static DywPayParams payParams(String orderId, String product) {
        DywPayParams params = new DywPayParams();
        params.setOrderID(orderId);
        params.setProductName(product);
        params.setProductDesc(product + "礼包");
        return params;
    }

    @Test
    public void payTakesTheServersPreorderToVivoPay() {
        loginVivo();
        String order = "o" + System.nanoTime();
        ValneNexPay.getInstance().pay(payParams(order, "60元宝"));
        // Waits for Vivo pay info carrying this test's order number, so pay info left by an
        // earlier test is not mistaken for it.
        await(() -> VivoUnionSDK.getLastPayInfo() != null && order.equals(VivoUnionSDK.getLastPayInfo().getCpOrderNo()));
        VivoPayInfo info = VivoUnionSDK.getLastPayInfo();
        // Amount, signature and app id come from the server's pre-order answer; the extUid is the
        // logged-in user's SDK id.
        assertEquals("600", info.getOrderAmount());
        assertTrue(info.getVivoSignature().matches("[0-9a-f]{32}"));
        assertEquals("vivo_app_105", info.getAppId());
        assertEquals(token.getSdkUserID(), info.getExtUid());
        assertEquals("60元宝", server.requests("/sdk/vivo/pay").get(requests("/sdk/vivo/pay") - 1).get("orderTitle"));
    }

    @Test
    public void payRefusesAMissingOrderIdAndShowsTheServersRefusal() throws Exception {
        init("0");
        awaitEvent("init:0");
        int asked = requests("/sdk/vivo/pay");
        // A null order id is refused before any pre-order request, so the server count does not
        // change.
        ValneNexPay.getInstance().pay(payParams(null, "60元宝"));
        await(() -> "orderid不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(asked, requests("/sdk/vivo/pay"));
        // For an unknown product, the server's refusal text is shown as a toast.
        ValneNexPay.getInstance().pay(payParams("o" + System.nanoTime(), "无此商品"));
        await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        server.stop(); // the pre-order request fails: the player is told, not left waiting
        try {
            ValneNexPay.getInstance().pay(payParams("o" + System.nanoTime(), "60元宝"));
            await(() -> "网络连接失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarts the server on the same port for the tests that follow.
            server = PlatformServer.start(18765);
        }
    }
}
