/*
 * Robolectric tests that drive the SDK against the `PlatformServer` on port 18765 and check the
 * requests it records and the answers passed back. The server keeps every request across tests, so
 * each test counts a path's requests before acting, then waits for that count to grow. The ad
 * tests hand the wrappers proxy listeners that record each callback name in `heard`.
 */
package com.valnenex.sdktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.statistics.util.ScreenUtils;
import com.valnenex.statistics.util.Util;
import com.welvotia.sdk.ad.DywUnifiedVivoBannerAd;
import com.welvotia.sdk.ad.DywUnifiedVivoInterstitialAd;
import com.welvotia.sdk.ad.DywUnifiedVivoRewardVideoAd;
import com.welvotia.sdk.ad.DywVivoSplashAd;
import com.welvotia.sdk.ad.nativead.DywUnifiedVivoNativeExpressAd;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Server requests: statistics, ad state, ad logs, bind and cash checks, service address and activation. */
public class NetTest extends SdkTestBase {
    /**
     * Synchronized because ad callbacks may arrive on threads other than the test thread.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

    @Test
    public void initStoresTheServiceAddressAndReportsTheActivation() {
        // Activation requests from earlier tests are still in the server's log, so only the next
        // one is awaited.
        int activations = requests("/sdk/activate");
        init("0");
        Map<String, String> activation = awaitRequest("/sdk/activate", activations + 1);
        assertEquals("1001", activation.get("game_id"));
        // The activation carries the same device id `Util.getDeviceParams` gives now.
        assertEquals(Util.getDeviceParams(activity), activation.get("device_id"));
        // The service address is stored after its request returns, so the test waits for the key
        // to be filled before checking the values the server sent for game 1001.
        await(() -> !ImageUtils.getStringKeyForValue(activity, "valnenex_kfaddress_url").isEmpty());
        assertEquals("http://127.0.0.1:18765/kf/online?game_id=1001", ImageUtils.getStringKeyForValue(activity, "valnenex_kfaddress_url"));
        assertEquals("400-800-1001", ImageUtils.getStringKeyForValue(activity, "valnenex_kfaddress_phonenum"));
    }

    @Test
    public void sdkBehaviourCarriesTheDeviceFactsGatheredAtInit() {
        int activations = requests("/sdk/activate");
        init("0");
        // The behaviour upload reads the facts `collect` stored, so the test waits for the
        // activation first.
        awaitRequest("/sdk/activate", activations + 1);
        int uploads = requests("/sdk/behavior");
        sdk().uploadSDKBehavior(activity, 7);
        Map<String, String> behaviour = awaitRequest("/sdk/behavior", uploads + 1);
        assertEquals("7", behaviour.get("sdk_action_id"));
        assertEquals("0", behaviour.get("uid"));
        assertEquals(ScreenUtils.getScreenResolution(activity), behaviour.get("resolution"));
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), behaviour.get("cpu_count"));
        // "mobile" because Robolectric's default active network is a connected mobile network.
        assertEquals("mobile", behaviour.get("network"));
    }

    @Test
    public void adStateGivesTheServersStateOrAnError() {
        // The server answers CLOSE for slots in this set and OPEN for the others.
        server.closedSlots.add("slot-closed");
        List<String> states = Collections.synchronizedList(new ArrayList<String>());
        sdk().checkDywADState(activity, "slot-open", states::add);
        // Each check waits for its own answer, so `states` is in call order.
        await(() -> states.size() == 1);
        sdk().checkDywADState(activity, "slot-closed", states::add);
        await(() -> states.size() == 2);
        sdk().checkDywSplashADState(activity, "", states::add);
        await(() -> states.size() == 3);
        // An empty splash slot id gives `DYW_CHECK_AD_SLOT_ERROR` rather than a server state.
        assertEquals(Arrays.asList("OPEN", "CLOSE", "DYW_CHECK_AD_SLOT_ERROR"), states);
    }

    /**
     * Proxy that implements the listener interface, records each method name, and returns null.
     * That suits the void callbacks used here; a primitive return type would throw
     * `NullPointerException`.
     */
    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            heard.add(method.getName());
            return null;
        }));
    }

    /**
     * Five wrappers share one slot id, so a show produces five log requests for that slot.
     */
    private void loadAllAds(String positionId) {
        AdParams params = new AdParams.Builder(positionId).build();
        new DywUnifiedVivoBannerAd(activity, params, listener(UnifiedVivoBannerAdListener.class)).loadAd();
        new DywUnifiedVivoInterstitialAd(activity, params, listener(UnifiedVivoInterstitialAdListener.class)).loadAd();
        new DywUnifiedVivoRewardVideoAd(activity, params, listener(UnifiedVivoRewardVideoAdListener.class)).loadAd();
        new DywVivoSplashAd(activity, listener(SplashAdListener.class), new SplashAdParams.Builder(positionId).build()).loadAd();
        new DywUnifiedVivoNativeExpressAd(activity, params, listener(UnifiedVivoNativeExpressAdListener.class)).loadAd();
    }

    /**
     * Waits for exactly five logs with this `slot_id`, then returns them.
     */
    private List<Map<String, String>> awaitLogs(String path, String positionId) {
        await(() -> server.requests(path).stream().filter(r -> positionId.equals(r.get("slot_id"))).count() == 5);
        return server.requests(path).stream().filter(r -> positionId.equals(r.get("slot_id"))).collect(Collectors.toList());
    }

    @Test
    public void eachAdWrapperLogsItsShowWithTheChannelAndItsFailureWithTheVivoMessage() {
        // A slot id from `nanoTime` keeps this run's logs apart from earlier runs'.
        String positionId = "pos-" + System.nanoTime();
        loadAllAds(positionId);
        List<Map<String, String>> shows = awaitLogs("/sdk/adLog", positionId);
        // Sorting removes the order in which the five requests arrived.
        assertEquals(Arrays.asList("Banner", "Interstitial", "Native", "RewardedVideo", "Splash"),
                shows.stream().map(r -> r.get("ad_format")).sorted().collect(Collectors.toList()));
        for (Map<String, String> show : shows) {
            // Channel "12" matches the `DYW_CHANNELID` from the SDK config.
            assertTrue(show.get("extension"), show.get("extension").contains("\"custom_rule\":{\"channel\":\"12\",\"sub_channel\":\"3\"}"));
        }
        // The four unified listeners report `onAdShow`; the splash listener reports `onADPresent`
        // instead.
        assertEquals(4, Collections.frequency(heard, "onAdShow"));
        assertTrue(heard.contains("onADPresent"));

        int errors = requests("/sdk/adErrorLog");
        // An empty slot id makes each wrapper fail. Each failure is logged with the Vivo message
        // "广告位ID不能为空".
        loadAllAds("");
        await(() -> requests("/sdk/adErrorLog") >= errors + 5);
        // The five error logs after the earlier count are the ones from this second load.
        for (Map<String, String> error : server.requests("/sdk/adErrorLog").subList(errors, errors + 5)) {
            assertEquals("广告位ID不能为空", error.get("info"));
        }
        // Four unified failures arrive as `onAdFailed`; the splash one arrives as `onNoAD`.
        assertEquals(4, Collections.frequency(heard, "onAdFailed"));
        assertTrue(heard.contains("onNoAD"));
    }

    @Test
    public void bindChecksPassOnTheServersCodes() {
        loginVivo();
        List<String> results = Collections.synchronizedList(new ArrayList<String>());
        sdk().checkDywBindPhoneState(activity, code -> results.add("phone:" + code));
        await(() -> results.size() == 1);
        sdk().checkDywWeChatBindState(activity, (code, nick, head) -> results.add("wechat:" + code + ":" + nick));
        await(() -> results.size() == 2);
        sdk().checkDywQQBindState(activity, (code, nick, head) -> results.add("qq:" + code + ":" + nick));
        await(() -> results.size() == 3);
        // The codes are the server's answers, passed on unchanged; the nickname is null in both
        // the WeChat and QQ results.
        assertEquals(Arrays.asList("phone:10022", "wechat:10023:null", "qq:10023:null"), results);
        // The latest bindQQ request carries the logged-in user's name.
        assertEquals(token.getUsername(), server.requests("/sdk/bindQQ").get(requests("/sdk/bindQQ") - 1).get("username"));
    }

    @Test
    public void cashCheckAndCashRequestPassTheServersAnswer() {
        loginVivo();
        List<String> results = Collections.synchronizedList(new ArrayList<String>());
        sdk().checkDywCash(activity, (code, msg, pass) -> results.add(code + ":" + msg + ":" + pass));
        await(() -> results.size() == 1);
        sdk().getCash(activity, "10.5", "ext1", code -> results.add("cash:" + code));
        await(() -> results.size() == 2);
        sdk().getCash(activity, "-3", "ext2", code -> results.add("cash:" + code));
        await(() -> results.size() == 3);
        // Cash check yields code 10000, an empty message and pass false. The 10.5 request gives
        // 10000; the -3 request gives 10031.
        assertEquals(Arrays.asList("10000::false", "cash:10000", "cash:10031"), results);
        // `size - 2` is the first of the two cash requests, the one sent with "ext1".
        assertEquals("ext1", server.requests("/sdk/getCash").get(requests("/sdk/getCash") - 2).get("ext"));
    }
}
