/*
 * Base class for the SDK tests. One `PlatformServer` is started per JVM on port 18765. Before each
 * test, the SDK's cached instances are cleared, game 1001's server settings are reset, and a new
 * activity is built. As the `DywSDKCallBack`, it records each callback as "name:code" in `events`.
 * `await` polls a condition while running the main looper, so posted main-thread work happens
 * during the wait.
 */
package com.valnenex.sdktest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKCallBack;
import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.stub.PlatformServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Starts the platform server stand-in once, resets the SDK's singletons, and records what reaches the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements DywSDKCallBack {
    /**
     * Static and started once, so requests from every earlier test stay in its log; tests count
     * before acting.
     */
    protected static PlatformServer server;
    protected final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Volatile because the login callback sets it off the test thread while `await` polls it.
     */
    protected volatile DywToken token;
    protected Activity activity;
    protected final DywConnectSDK sdk() {
        return DywConnectSDK.getInstance();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // `@BeforeClass` runs for every subclass; the null check keeps a second server from
        // starting on the same port.
        if (server == null) {
            server = PlatformServer.start(18765);
        }
    }

    @Before
    public void reset() throws Exception {
        // Class and field names of the cached instances. Nulling each field makes the next
        // `getInstance` build a fresh object. A name that doesn't match a real field makes
        // `setStaticField` throw.
        String[][] singletons = {{"com.valnenex.game.sdk.connect.DywConnectSDK", "mInstance"},
                {"com.welvotia.sdk.control.VIVOSDK", "mInstance"}, {"com.valnenex.game.sdk.plugin.ValneNexUser", "instance"},
                {"com.valnenex.game.sdk.plugin.ValneNexPay", "instance"}, {"com.welvotia.sdk.dialog.DywVivoKeFuDialog", "instance"}};
        for (String[] s : singletons) {
            ReflectionHelpers.setStaticField(Class.forName(s[0]), s[1], null);
        }
        // Clears the token and session held by an earlier login, so tests don't start logged in.
        ReflectionHelpers.setField(DywSDK.getInstance(), "tokenData", null);
        DywBaseInfo.gSessionObj = null;
        PlatformServer.Game game = server.game("1001");
        // Defaults for game 1001 that single tests change: login type, channel key, window flag
        // and notice title.
        game.loginFlag = "0";
        game.channelKey = "vivo_key_1001";
        game.hideWindow = 0;
        game.noticeTitle = "公告";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** initSDK with the server answering the given login type. */
    protected void init(String loginFlag) {
        server.game("1001").loginFlag = loginFlag;
        sdk().initSDK(activity, this);
    }

    /** Third-party init, then, as a game does once init has answered, Vivo login until the game has its token. */
    protected void loginVivo() {
        init("0");
        awaitEvent("init:0");
        sdk().sdkLogin(activity);
        await(() -> token != null);
    }

    /**
     * Registers a package with Robolectric's package manager, so checks for an installed app find
     * it.
     */
    protected void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Polls every 10 ms for up to 10 s, running the main looper each round so toasts, dialogs and
     * callbacks posted there happen. The final idle runs tasks posted just as the condition became
     * true; `await(() -> true)` only drains the looper once.
     */
    protected void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; game events: " + events);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void awaitEvent(String event) {
        await(() -> events.contains(event));
    }

    /** Waits for the n-th request to path on the server and returns it. */
    protected Map<String, String> awaitRequest(String path, int count) {
        // `count` is 1-based: count 3 returns the third request to that path.
        await(() -> server.requests(path).size() >= count);
        return server.requests(path).get(count - 1);
    }

    protected int requests(String path) {
        return server.requests(path).size();
    }

    /** All views of a type under root, in tree order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /**
     * Text of every `TextView` under `root`, in tree order.
     */
    protected static List<String> texts(View root) {
        return views(root, TextView.class).stream().map(t -> t.getText().toString()).collect(Collectors.toList());
    }

    public void onInitResult(int code) {
        events.add("init:" + code);
    }

    /**
     * The event is added before the token is set, so once a wait on `token` ends, "login" is
     * already in `events`.
     */
    public void onLoginResult(DywToken t) {
        events.add("login");
        token = t;
    }

    public void onLoginCancel() {
        events.add("cancel");
    }

    public void onLogoutResult(int code) {
        events.add("logout:" + code);
    }

    public void onPayResult(int code) {
        events.add("pay:" + code);
    }

    public void onInitUserPluginResult(int code) {
        events.add("plugin:" + code);
    }

    public void onBannerADResult(int code) {
        events.add("banner:" + code);
    }

    public void onFullVideoADResult(int code) {
        events.add("video:" + code);
    }

    public void onInteractionADResult(int code) {
        events.add("interaction:" + code);
    }
}
