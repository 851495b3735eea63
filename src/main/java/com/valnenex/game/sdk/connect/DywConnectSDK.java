package com.valnenex.game.sdk.connect;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valnenex.game.sdk.DywInitResult;
import com.valnenex.game.sdk.DywPayResult;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKCallBack;
import com.valnenex.game.sdk.DywSDKListener;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.plugin.ValneNexCrash;
import com.valnenex.game.sdk.plugin.ValneNexQQ;
import com.valnenex.game.sdk.plugin.ValneNexUser;
import com.valnenex.game.sdk.plugin.ValneNexWechat;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.DywControlCenter;
import com.valnenex.mobile.DywLoginControl;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywAppInfo;
import com.valnenex.mobile.base.PhoneBaseInfoHelper;
import com.valnenex.mobile.gamenotice.DywShowGameNotice;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.model.DywADSlot;
import com.valnenex.sdk.net.model.DywSDKBehavior;
import com.valnenex.sdk.net.model.KfAddress;
import com.valnenex.sdk.net.model.PhoneModel;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.sdk.net.service.DywBatteryReceiver;
import com.valnenex.sdk.net.service.PayService;
import com.valnenex.sdk.net.service.SystemService;
import com.valnenex.statistics.DywManage;
import com.valnenex.statistics.util.DywRUtil;
import com.valnenex.statistics.util.NetUtils;
import com.valnenex.statistics.util.ScreenUtils;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class DywConnectSDK implements DywRequestCallback {

    /**
     * This is static and replaced by every initSDK call. All listeners in this class report
     * through it.
     */
    private static DywSDKCallBack mSDKCallBack;//DywSDK回调
    private String mAgentId;//渠道id
    private String mSiteId;//分包id
    private String mDeviceId;
    private Activity mActivity;
    private BroadcastReceiver battery;//电池状态广播，onDestroy 或再次 initSDK 时注销
    private boolean isLoginAfter = false;
    private final String FAILPLATFORM = "-1";
    private final String THIRDPLATFORM = "0";
    private final String DYWPLATFORM = "1";

    /**
     * This stays third-party until a login-type reply says otherwise.
     */
    private String mLoginPlatformFlag = THIRDPLATFORM;

    /**
     * This is set true only by a login-type reply other than "-1".
     */
    private boolean isGetLoginType = false;

    private static DywConnectSDK mInstance;
    private CheckDywCashListener mCheckDywCashListener;
    private CheckDywListener mCheckDywListener;
    private CheckDywADStateListener mCheckDywADStateListener;
    private CheckDywBindListener mCheckDywBindListener;
    private CheckDywBindPhoneListener mCheckDywBindPhoneListener;

    public interface CheckDywADStateListener {
        void state(String state);
    }

    public interface CheckDywBindPhoneListener {
        void result(int code);
    }

    public interface CheckDywBindListener {
        void result(int code, String nickName, String headUrl);
    }

    public interface CheckDywListener {
        void state(int code, String msg, boolean pay_check_phone_pass);
    }

    public interface CheckDywCashListener {
        void result(int code);
    }

    /**
     * The instance is created lazily on first use and then reused.
     */
    public static DywConnectSDK getInstance() {
        if (mInstance == null) {
            mInstance = new DywConnectSDK();
        }
        return mInstance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 登录类型应答是否为自有平台
     */
    public boolean isDywPlatform() {
        return mLoginPlatformFlag.equals(DYWPLATFORM);
    }

    /**
     * 初始化SDK
     */
    public void initSDK(Activity activity, DywSDKCallBack mSDKCallBack) {
        unregisterBattery();
        // mActivity is kept because onDywRequestFinished uses it later for init, activation and
        // toasts.
        this.mActivity = activity;
        // The login-success flag is reset on every init. It is set true on a successful auth
        // result and false again on logout.
        ImageUtils.setSharePreferences(mActivity, "DYW_COM_PLATFORM_SUCCESS", false);
        //注册电池状态广播
        battery = new DywBatteryReceiver();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered.
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        activity.registerReceiver(battery, ifilter);
        //判断application条件是否达到
        if (DywSDK.getInstance().application == null) {
            Log.e("valnenex", "don't have onAppCreate");
            ToastUtils.toastShow(activity, "请在application类接入onAppCreate方法并在manifest.xml中注册application");
        }
        if (DywSDK.getInstance().developInfo == null || DywSDK.getInstance().domainInfo == null) {
            Log.e("valnenex", "don't have onAppAttachBaseContext");
            ToastUtils.toastShow(activity, "请在application类接入onAppAttachBaseContext方法并在manifest.xml中注册application");
        }
        Log.e("valnenex", "application is already");
        setChildAt0Width(activity);
        DywAPI.getInstance().dywSavePlatformType(mActivity);
        //打印版本号
        DywAPI.getInstance().dywPrintVersion();

        //设置回调接口
        this.mSDKCallBack = mSDKCallBack;
        // This must run before getLoginType. The login-type reply raises init results through this
        // listener, and the game callback must already be stored above it.
        setCallBackListener(activity);
        // This fills mAgentId and mSiteId, which the login-type request reads. It therefore has to
        // finish before getLoginType is called.
        setGameInfo(activity);
        getLoginType(activity);
    }

    /**
     * The width is read inside post() because getMeasuredWidth returns 0 until the view has been
     * measured. The posted task runs after layout and stores the real width under
     * "valnenex_main_width". This needs the decor view to already have a child at index 0.
     */
    private void setChildAt0Width(final Activity activity) {

        ViewGroup contentFrameLayout = ((ViewGroup) activity.getWindow().getDecorView());
        final View childAt_0 = contentFrameLayout.getChildAt(0);
        childAt_0.post(new Runnable() {
            @Override
            public void run() {
                int width = childAt_0.getMeasuredWidth();
                ImageUtils.setSharePreferences(activity, "valnenex_main_width", width);
            }
        });

    }

    private void setGameInfo(final Activity activity) {
        //初始化信息
        DywAppInfo info = new DywAppInfo();
        info.setCtx(activity);
        info.setAppId(DywHttpUtils.getIntFromMateData(activity, "DYW_GAME_ID") + "");
        info.setAppKey(DywHttpUtils.getStringFromMateData(activity, "DYW_APP_KEY"));
        // A DYW_CHANNELID of 0 (for example absent from the metadata) falls back to 67. Set to 12,
        // it gives "12"; missing, it gives "67".
        info.setChannelId((DywHttpUtils.getIntFromMateData(activity, "DYW_CHANNELID") == 0 ? 67 : DywHttpUtils.getIntFromMateData(activity, "DYW_CHANNELID")) + "");
        DywControlCenter.getInstance().inital(info);

        if (null != info.getChannelId()) {
            DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        //获取客服地址信息
                        KfAddress kfAddress = SystemService.getInstance().getKfAddress(DywHttpUtils.getIntFromMateData(activity, "DYW_GAME_ID") + "", ImageUtils.getApplicationName(activity), "123456789", "", "", "");
                        // Contact details are stored only when ret is 1. Any other ret keeps
                        // whatever values were stored earlier.
                        if (kfAddress.getRet() == 1) {
                            ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_phonenum", kfAddress.getPhonenum());
                            ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_url", kfAddress.getContact_url());
                            ImageUtils.setSharePreferences(activity, "valnenex_kfqqaddress_url", kfAddress.getQq_url());
                            ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_state", kfAddress.getState());
                        }
                    } catch (Exception e) {
                        // On any failure, the contact fields are stored as empty strings and the
                        // state as 1.
                        ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_phonenum", "");
                        ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_url", "");
                        ImageUtils.setSharePreferences(activity, "valnenex_kfqqaddress_url", "");
                        ImageUtils.setSharePreferences(activity, "valnenex_kfaddress_state", 1);
                    }
                }
            });
        }

        mAgentId = CommonFunctionUtils.getAgentId(activity);
        mSiteId = CommonFunctionUtils.getSiteId(activity);
        mDeviceId = Util.getDeviceParams(activity);
    }

    private void getLoginType(final Activity activity) {
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String app_version = CommonFunctionUtils.getDywGameVersion(activity);
                // The reply is delivered to onDywRequestFinished with the tag "login". The
                // platform type read here is the one saved by dywSavePlatformType during initSDK.
                PayService.getInstance().getLoginPlatformFlag(DywHttpUtils.getIntFromMateData(activity, "DYW_GAME_ID") + "", ImageUtils.getIntKeyForValue(activity, "valnenex_login_platformType") + "", mAgentId, mSiteId, CommonFunctionUtils.getDywChannelKey(activity) + "", app_version, "login", DywConnectSDK.this);
            }
        });
    }

    private void setCallBackListener(final Activity activity) {
        DywSDK.getInstance().setSDKListener(new DywSDKListener() {
            @Override
            public void onResult(int code, String result) {
                // Only the codes listed here reach the game; all others are just logged. Codes 10
                // and 11 are forwarded as pay results -62 and -61, and -81 as a logout result.
                switch (code) {
                    case 1:
                        mSDKCallBack.onInitResult(0);
                        Log.i("valnenex", "onResult:init success");
                        break;
                    case 2:
                        Log.i("valnenex", "onResult:init fail");
                        break;
                    case 5:
                        Log.i("valnenex", "onResult:login fail");
                        break;
                    case 7:
                        android.util.Log.i("valnenex", "CODE_UNLOGIN");
                        mSDKCallBack.onLoginCancel();
                        break;
                    case 10:
                        mSDKCallBack.onPayResult(-62);
                        break;
                    case 11:
                        mSDKCallBack.onPayResult(-61);
                        break;
                    case 33:
                    case 34:
                        mSDKCallBack.onInitUserPluginResult(code);
                        break;
                    //横幅广告回调
                    case 20048:
                    case 20050:
                    case 20051:
                    case 20052:
                    case 20055:
                    case 20056:
                    case 20057:
                    case 20058:
                    case 20059:
                    case 20060:
                    case 20061:
                    case 20062:
                        mSDKCallBack.onBannerADResult(code);
                        break;
                    //全屏视频广告回调
                    case 40075:
                    case 40076:
                    case 40077:
                    case 40078:
                    case 40079:
                    case 40080:
                    case 40081:
                    case 40082:
                        mSDKCallBack.onFullVideoADResult(code);
                        break;
                    //插屏广告回调
                    case 50083:
                    case 50084:
                    case 50085:
                    case 50086:
                    case 50089:
                    case 50090:
                    case 50091:
                    case 50092:
                    case 50093:
                    case 50094:
                    case 50095:
                        mSDKCallBack.onInteractionADResult(code);
                        break;
                    case -81:
                        mSDKCallBack.onLogoutResult(code);
                        break;
                    default:
                        Log.i("valnenex", "code :" + code);
                        break;
                }
            }

            @Override
            public void onInitResult(DywInitResult initResult) {
            }

            @Override
            public void onLoginResult(String result) {
            }

            @Override
            public void onAuthResult(final DywToken authResult) {

                if (authResult.isSuc()) {

                    try {
                        Log.i("valnenex", "get Token success !");
                        // The nickname and head URL come from the preferences written by
                        // setNickName and setHeadUrl. They must be attached before the game
                        // callback receives the token.
                        authResult.setNickName(getNickName(activity));
                        authResult.setHeadUrl(getHeadUrl(activity));
                        mSDKCallBack.onLoginResult(authResult);
                        ValneNexCrash.getInstance().login(authResult.getUsername());
                        ImageUtils.setSharePreferences(activity, "DYW_COM_PLATFORM_SUCCESS", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The failure toast is posted to the UI thread, and only shown when the token
                    // carries a message.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("valnenex", "get Token fail !");
                            if (authResult.getMsg() != null) {
                                ToastUtils.toastShow(activity, authResult.getMsg());
                            }
                        }
                    });

                }

            }

            @Override
            public void onPayResult(DywPayResult payResult) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }

            @Override
            public void onLogout() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        android.util.Log.i("valnenex", "logout sdk inner");
                        // The game is told first, then the success flag is cleared and the
                        // crash-report user is logged out.
                        mSDKCallBack.onLogoutResult(-81);
                        ImageUtils.setSharePreferences(activity, "DYW_COM_PLATFORM_SUCCESS", false);
                        ValneNexCrash.getInstance().logout();
                    }
                });

            }
        });

    }

    /**
     * 获取平台用户昵称
     */
    public String getNickName(Activity activity) {
        return ImageUtils.getStringKeyForValue(activity, "DYW_SDK_NICK_NAME");
    }

    /**
     * 获取平台用户头像
     */
    public String getHeadUrl(Activity activity) {
        return ImageUtils.getStringKeyForValue(activity, "DYW_SDK_HEAD_URL");
    }

    /**
     * 设置平台用户昵称
     */
    public void setNickName(Activity activity, String nickName) {
        ImageUtils.setSharePreferences(activity, "DYW_SDK_NICK_NAME", nickName);
    }

    /**
     * 设置平台用户头像
     */
    public void setHeadUrl(Activity activity, String headUrl) {
        ImageUtils.setSharePreferences(activity, "DYW_SDK_HEAD_URL", headUrl);
    }

    /**
     * 微信登录
     */
    public void dywLoginWechat(final Activity activity, final boolean isDywLogin) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ValneNexWechat.getInstance().register(activity);
                ValneNexWechat.getInstance().login(activity, new DywCallBackListener.OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code) {

                        // On 0, the session from DywBaseInfo.gSessionObj is turned into login
                        // parameters with platflag "1". On -1, the game gets onLoginCancel. -100
                        // and any other code do nothing.
                        switch (code) {
                            case 0:
                                String uid = DywBaseInfo.gSessionObj.getUname();
                                String sessionId = DywBaseInfo.gSessionObj.getSessionid();
                                String param = getDywLoginParam(uid, sessionId, mDeviceId, mAgentId, mSiteId, "1");
                                DywSDK.getInstance().onLoginResult(param, activity);
                                break;
                            case -1:
                                mSDKCallBack.onLoginCancel();
                                break;
                            case -100:
                                break;
                        }

                    }

                    @Override
                    public void finishLogoutProcess(int code) {
                        // The fields of the token returned by getUToken are cleared in place
                        // rather than the token being dropped. onLogout is called whether or not a
                        // token exists.
                        if (null != DywSDK.getInstance().getUToken()) {
                            DywSDK.getInstance().getUToken().setExtension(null);
                            DywSDK.getInstance().getUToken().setSdkUserID(null);
                            DywSDK.getInstance().getUToken().setSdkUsername(null);
                            DywSDK.getInstance().getUToken().setSuc(false);
                            DywSDK.getInstance().getUToken().setToken(null);
                            DywSDK.getInstance().getUToken().setUserID(0);
                            DywSDK.getInstance().getUToken().setUsername(null);
                        }
                        DywSDK.getInstance().onLogout();
                    }
                }, isDywLogin);
            }
        });

    }

    /**
     * QQ登录
     */
    public void dywLoginQQ(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ValneNexQQ.getInstance().register(activity);
                ValneNexQQ.getInstance().login(activity, new DywCallBackListener.OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code) {
                        switch (code) {
                            case 0:
                                String uid = DywBaseInfo.gSessionObj.getUname();
                                String sessionId = DywBaseInfo.gSessionObj.getSessionid();
                                String param = getDywLoginParam(uid, sessionId, mDeviceId, mAgentId, mSiteId, "1");
                                DywSDK.getInstance().onLoginResult(param, activity);
                                break;
                            case -1:
                                mSDKCallBack.onLoginCancel();
                                break;
                            case -100:
                                break;
                        }
                    }

                    @Override
                    public void finishLogoutProcess(int code) {
                        if (null != DywSDK.getInstance().getUToken()) {
                            DywSDK.getInstance().getUToken().setExtension(null);
                            DywSDK.getInstance().getUToken().setSdkUserID(null);
                            DywSDK.getInstance().getUToken().setSdkUsername(null);
                            DywSDK.getInstance().getUToken().setSuc(false);
                            DywSDK.getInstance().getUToken().setToken(null);
                            DywSDK.getInstance().getUToken().setUserID(0);
                            DywSDK.getInstance().getUToken().setUsername(null);
                        }
                        DywSDK.getInstance().onLogout();
                    }
                });

            }
        });
    }

    /**
     * 登录接口
     */
    public void sdkLogin(final Activity activity) {
        // Logging in before the platform flag is known does not fail. The login is marked pending,
        // the flag is requested again, and onDywRequestFinished runs the login when the reply
        // arrives.
        if (!isGetLoginType) {
            Log.i("valnenex", "getlogin type fail");
            isLoginAfter = true;
            getLoginType(activity);
            return;
        }
        // The third-party platform delegates to ValneNexUser. The own platform shows the game
        // notice first and then runs its own login flow.
        if (mLoginPlatformFlag == THIRDPLATFORM) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.i("valnenex", "ValneNexUser.getInstance().login()");
                    ValneNexUser.getInstance().login();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    //先显示游戏公告
                    DywShowGameNotice.getInstance().show(activity, new DywCallBackListener.OnLoginProcessListener() {

                        @Override
                        public void finishLoginProcess(int code) {
                            switch (code) {
                                case 0:
                                    String uid = DywBaseInfo.gSessionObj.getUname();
                                    String sessionId = DywBaseInfo.gSessionObj.getSessionid();
                                    String param = getDywLoginParam(uid, sessionId, mDeviceId, mAgentId, mSiteId, "1");
                                    DywSDK.getInstance().onLoginResult(param, activity);
                                    break;
                                case -1:
                                    mSDKCallBack.onLoginCancel();
                                    break;
                                case -100:
                                    break;
                            }
                        }

                        @Override
                        public void finishLogoutProcess(int code) {
                            if (null != DywSDK.getInstance().getUToken()) {
                                DywSDK.getInstance().getUToken().setExtension(null);
                                DywSDK.getInstance().getUToken().setSdkUserID(null);
                                DywSDK.getInstance().getUToken().setSdkUsername(null);
                                DywSDK.getInstance().getUToken().setSuc(false);
                                DywSDK.getInstance().getUToken().setToken(null);
                                DywSDK.getInstance().getUToken().setUserID(0);
                                DywSDK.getInstance().getUToken().setUsername(null);
                            }

                            DywSDK.getInstance().onLogout();
                        }

                    });
                }
            });
        }
    }

    /**
     * This builds the login JSON, for example
     * {"openid":"u1","sessionid":"s1","uuid":"d1","agent_id":"a1","site_id":"s2","platflag":"1"}.
     * JSONObject.put with a null value removes the key instead of storing null.
     */
    private String getDywLoginParam(String uid, String sessionId, String deviceId, String agent_id, String site_id, String platFlag) {
        JSONObject params = new JSONObject();
        try {
            params.put("openid", uid);
            params.put("sessionid", sessionId);
            params.put("uuid", deviceId);
            params.put("agent_id", agent_id);
            params.put("site_id", site_id);
            params.put("platflag", platFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * 退出登录
     */
    public void sdkLogout(final Activity activity) {
        Log.i("valnenex", "logout");
        // A third-party logout is reported back by ValneNexUser. For the own platform, -81 is
        // raised only when a token exists. The listener then maps it to onLogoutResult.
        if (mLoginPlatformFlag.equals(THIRDPLATFORM)) {
            ValneNexUser.getInstance().logout();
        } else {
            DywAPI.getInstance().dywLogout(activity, new DywCallBackListener.OnCallbackListener() {
                @Override
                public void callback(int code, RegInfo dywRegInfo) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != DywSDK.getInstance().getUToken()) {
                                DywSDK.getInstance().getUToken().setExtension(null);
                                DywSDK.getInstance().getUToken().setSdkUserID(null);
                                DywSDK.getInstance().getUToken().setSdkUsername(null);
                                DywSDK.getInstance().getUToken().setSuc(false);
                                DywSDK.getInstance().getUToken().setToken(null);
                                DywSDK.getInstance().getUToken().setUserID(0);
                                DywSDK.getInstance().getUToken().setUsername(null);
                                Log.i("valnenex", "logout game inner");
                                DywSDK.getInstance().onResult(-81, "logout success");
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * 提交游戏数据
     */
    public void submitExtendData(final Activity activity, DywUserExtraData mUserExtraData) {

        //进入游戏时设置玩家信息
        if (mUserExtraData.getDataType() == 3) {
            try {
                DywAPI.getInstance().dywSetGamePlayerInfo(activity, mUserExtraData.getRoleID(), mUserExtraData.getRoleName(), mUserExtraData.getServerName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Extra data goes to ValneNexUser only on the third-party platform. The server upload below
        // always runs.
        if (mLoginPlatformFlag.equals(THIRDPLATFORM)) {
            ValneNexUser.getInstance().submitExtraData(mUserExtraData);
        }
        switch (mUserExtraData.getDataType()) {
            case 1:
                Log.i("valnenex", "proxy");
                break;
            case 2:
                Log.i("valnenex", "create role");
                break;
            case 3:
                Log.i("valnenex", "enter game");
                break;
            case 4:
                Log.i("valnenex", "leavel up");
                break;
            case 5:
                Log.i("valnenex", "exit");
                break;
            default:
                break;
        }
        Log.i("valnenex", "createroletime : " + mUserExtraData.getRoleCreateTime());
        String site_id = CommonFunctionUtils.getSiteId(activity);
        String agent_id = CommonFunctionUtils.getAgentId(activity);
        String net_work = NetUtils.getNetworkStateName(activity);
        String screen = ScreenUtils.getScreenResolution(activity);
        String phone_system = Build.VERSION.RELEASE;
        String power = ImageUtils.getIntKeyForValue(activity, "valnenex_phone_battery") + "";
        String cpu_name = PhoneBaseInfoHelper.getCpuName(activity);
        String baseband_ver = PhoneBaseInfoHelper.getBaseband_Ver();

        // A missing, empty or "0" site or agent id is only logged. The upload still goes ahead
        // with that value.
        if ((site_id == null) || ("0".equals(site_id)) || ("".equals(site_id))) {
            Log.i("feng", "不存在sid");
        }
        if ((agent_id == null) || ("0".equals(agent_id)) || ("".equals(agent_id))) {
            Log.i("feng", "不存在uid");
        }

        // Without a token, both the user id and the user name are sent as "nologin".
        SystemService.getInstance().upDataToServer(activity, mUserExtraData, DywHttpUtils.getIntFromMateData(activity, "DYW_GAME_ID") + "", ImageUtils.getIntKeyForValue(activity, "valnenex_login_platformType") + "", DywSDK.getInstance().getUToken() == null ? "nologin" : DywSDK.getInstance().getUserID(), DywSDK.getInstance().getUToken() == null ? "nologin" : DywSDK.getInstance().getUToken().getUsername(), agent_id, site_id, net_work, screen, phone_system, power, cpu_name, baseband_ver);

    }

    public void uploadSDKBehavior(Activity activity, int action_id) {
        DywSDKBehavior behavior = new DywSDKBehavior();
        behavior.setSdk_action_id(action_id);
        String site_id = CommonFunctionUtils.getSiteId(activity);
        String agent_id = CommonFunctionUtils.getAgentId(activity);
        if ((site_id == null) || ("0".equals(site_id)) || ("".equals(site_id))) {
            Log.i("feng", "不存在sid");
        }
        if ((agent_id == null) || ("0".equals(agent_id)) || ("".equals(agent_id))) {
            Log.i("feng", "不存在uid");
        }

        // When not logged in, the uid is sent as "0" and the user name as the string "null".
        if (DywAPI.getInstance().dywIsLogined(activity)) {
            behavior.setUid(DywSDK.getInstance().getUserID());
            behavior.setUser_name(DywSDK.getInstance().getUToken().getUsername() + "");
        } else {
            behavior.setUid("0");
            behavior.setUser_name("null");
        }

        behavior.setAgent_id(agent_id);
        behavior.setSite_id(site_id);
        behavior.setDevice_id(PhoneModel.getInstance(activity).getDeviceId());
        behavior.setChannel_id(DywHttpUtils.getIntFromMateData(activity, "DYW_CHANNELID") + "");
        behavior.setGame_id(DywHttpUtils.getIntFromMateData(activity, "DYW_GAME_ID") + "");
        behavior.setDevice_brand(PhoneModel.getInstance(activity).getDeviceBrand());

        behavior.setDevice_model(PhoneModel.getInstance(activity).getDeviceModel());
        behavior.setSystem_version(PhoneModel.getInstance(activity).getSystem());
        behavior.setNetwork(PhoneModel.getInstance(activity).getNetwork());
        behavior.setApp_version(PhoneModel.getInstance(activity).getApp_version());
        behavior.setOaid(PhoneModel.getInstance(activity).getOaid());
        behavior.setMemory(PhoneModel.getInstance(activity).getMemory());
        behavior.setRemain_memory(PhoneModel.getInstance(activity).getRemainMemory());

        behavior.setCpu_name(PhoneModel.getInstance(activity).getProcessorModel());
        behavior.setCpu_count(PhoneModel.getInstance(activity).getCpu_count());
        behavior.setCpu_max_frequency(PhoneModel.getInstance(activity).getCpu_max_frequency());
        behavior.setDisk_size(PhoneModel.getInstance(activity).getDisk_size());
        behavior.setRemain_disk_size(PhoneModel.getInstance(activity).getRemain_disk_size());
        behavior.setResolution(PhoneModel.getInstance(activity).getScreenResolution());
        SystemService.getInstance().upDataSDKBehaviorToServer(behavior);
    }

    /**
     * 检查广告状态
     */
    public void checkDywADState(final Activity activity, final String ad_space_id, CheckDywADStateListener mCheckDywADStateListener) {
        // checkDywADState and checkDywSplashADState share this one listener field. A second call
        // before the first reply arrives sends both replies to the newer listener.
        this.mCheckDywADStateListener = mCheckDywADStateListener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The reply comes back through onDywRequestFinished with the tag
                // "DYW_CHECK_AD_STATE".
                SystemService.getInstance().checkDywADState(activity, Util.getIntFromMateData(activity, "DYW_GAME_ID") + "", Util.getIntFromMateData(activity, "DYW_AD_APPID") + "", ad_space_id, DywSDK.getInstance().getUserID(), "DYW_CHECK_AD_STATE", DywConnectSDK.this);
            }
        });
    }

    /**
     * 上传广告反馈日志
     */
    public void uploadADLog(final Context context, final DywADSlot mDywADSlot) {
        // The try only covers submitting the task to the pool. Exceptions thrown inside run are
        // not caught here.
        try {
            DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    SystemService.getInstance().uploadADLog(context, Util.getIntFromMateData(context, "DYW_GAME_ID") + "", mDywADSlot);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传广告错误反馈日志
     */
    public void uploadADErrorLog(final Context context, final DywADSlot mDywADSlot) {
        try {
            DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    SystemService.getInstance().uploadADErrorLog(context, Util.getIntFromMateData(context, "DYW_GAME_ID") + "", mDywADSlot);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查广告状态，只用于闪屏广告，因为闪屏广告没有获得用户id
     */
    public void checkDywSplashADState(final Activity activity, final String ad_space_id, CheckDywADStateListener mCheckDywADStateListener) {
        this.mCheckDywADStateListener = mCheckDywADStateListener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // This is the splash version: it sends an empty user id, since no user id exists
                // yet at splash time.
                SystemService.getInstance().checkDywADState(activity, Util.getIntFromMateData(activity, "DYW_GAME_ID") + "", Util.getIntFromMateData(activity, "DYW_AD_APPID") + "", ad_space_id, "", "DYW_CHECK_AD_STATE", DywConnectSDK.this);
            }
        });
    }

    /**
     * 发送检查手机绑定情况请求
     */
    public void checkDywBindPhoneState(final Activity activity, CheckDywBindPhoneListener callback) {
        // The reply is delivered with the tag "DYW_CHECK_BIND_PHONE_STATE".
        this.mCheckDywBindPhoneListener = callback;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run() {

                // This reads the current token's username, so it expects a logged-in user.
                SystemService.getInstance().checkDywBindPhoneState(activity, Util.getIntFromMateData(activity, "DYW_GAME_ID") + "", DywSDK.getInstance().getUToken().getUsername() + "", DywSDK.getInstance().getUserID(), "DYW_CHECK_BIND_PHONE_STATE", DywConnectSDK.this);
            }
        });
    }

    /**
     * 发送查询微信绑定状态请求
     */
    public void checkDywWeChatBindState(final Activity activity, CheckDywBindListener callback) {
        // The WeChat and QQ checks share mCheckDywBindListener, so overlapping calls both report
        // to the most recent listener.
        this.mCheckDywBindListener = callback;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run() {

                SystemService.getInstance().checkDywWeChatBindState(activity, Util.getIntFromMateData(activity, "DYW_GAME_ID") + "", DywSDK.getInstance().getUToken().getUsername() + "", DywSDK.getInstance().getUserID(), "DYW_CHECK_BIND_WECHAT_STATE", DywConnectSDK.this);
            }
        });
    }

    /**
     * 发送查询QQ绑定状态请求
     */
    public void checkDywQQBindState(final Activity activity, CheckDywBindListener callback) {
        this.mCheckDywBindListener = callback;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run() {

                SystemService.getInstance().checkDywQQBindState(activity, Util.getIntFromMateData(activity, "DYW_GAME_ID") + "", DywSDK.getInstance().getUToken().getUsername() + "", DywSDK.getInstance().getUserID(), "DYW_CHECK_BIND_QQ_STATE", DywConnectSDK.this);
            }
        });
    }

    /**
     * 检查玩家是否能提现
     */
    public void checkDywCash(final Activity activity, final CheckDywListener mCheckDywListener) {
        // The reply is delivered with the tag "DYW_CHECK_CASH", and this also expects a logged-in
        // token.
        this.mCheckDywListener = mCheckDywListener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SystemService.getInstance().checkDywCash(activity, Util.getIntFromMateData(activity, "DYW_GAME_ID") + "", DywSDK.getInstance().getUToken().getUsername() + "", DywSDK.getInstance().getUserID(), "DYW_CHECK_CASH", DywConnectSDK.this);
            }
        });
    }

    /**
     * The cash request reports through mCheckDywCashListener, replacing any listener from an
     * earlier call.
     */
    public void getCash(final Activity activity, final String money, final String ext, CheckDywCashListener mCheckDywCashListener) {
        this.mCheckDywCashListener = mCheckDywCashListener;
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The two empty strings are passed unchanged, and the reply comes back with the
                // tag "DYW_GET_CASH".
                DywLoginControl.getInstance().startGetCash(activity, "", "", money, ext, Util.getDeviceParams(activity), "DYW_GET_CASH", DywConnectSDK.this);
            }
        });
    }

    /**
     * 退出游戏
     */
    public void sdkExit(final Activity activity) {
        //上传退出游戏行为统计
        DywAPI.getInstance().dywUploadSDKBehavior(activity, 44);
        Log.i("valnenex", "exit");
        // A third-party platform that supports exit handles it through ValneNexUser. Otherwise the
        // activity is finished directly.
        if (isSupportExit()) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    ValneNexUser.getInstance().exit();
                }
            });
        } else {
            activity.finish();
        }
    }

    /**
     * 判断是否支持退出游戏
     */
    private boolean isSupportExit() {

        // The own platform never reports exit support, so it always exits through
        // activity.finish().
        if (mLoginPlatformFlag.equals(THIRDPLATFORM)) {
            return ValneNexUser.getInstance().isSupport("exit");
        } else {
            return false;
        }

    }

    /**
     * 获取回调监听器
     */
    public DywSDKCallBack getCallBackListener() {
        // This returns null until initSDK has stored a callback.
        if (mSDKCallBack != null) {
            return mSDKCallBack;
        } else {
            return null;
        }
    }

    /**
     * The lifecycle methods below forward to DywSDK; onDestroy also unregisters the battery
     * receiver. The host activity has to call each one from its matching callback.
     */
    public void onCreate(Bundle savedInstanceState) {
        DywSDK.getInstance().onCreate(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DywSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onStart() {
        DywSDK.getInstance().onStart();
    }

    public void onPause() {
        DywSDK.getInstance().onPause();
    }

    public void onResume() {
        DywSDK.getInstance().onResume();
    }

    public void onNewIntent(Intent newIntent) {
        DywSDK.getInstance().onNewIntent(newIntent);
    }

    public void onStop() {
        DywSDK.getInstance().onStop();
    }

    public void onDestroy() {
        unregisterBattery();
        DywSDK.getInstance().onDestroy();
    }

    private void unregisterBattery() {
        if (battery != null) {
            mActivity.unregisterReceiver(battery);
            battery = null;
        }
    }

    public void onRestart() {
        DywSDK.getInstance().onRestart();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        DywSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        DywSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onDywRequestFinished(String tag, Object obj) {
        // For "login", obj is the platform flag string. Null shows a network error toast. "-1"
        // leaves isGetLoginType false, so the next sdkLogin asks again. "1" selects the own
        // platform. Any other value selects the third-party platform.
        if (tag.equals("login")) {
            String login_flag = (String) obj;
            if (login_flag != null) {
                if (!login_flag.equals(FAILPLATFORM)) {
                    isGetLoginType = true;
                    Log.i("valnenex", "isGetLoginType : " + isGetLoginType);
                    //激活游戏接口
                    DywManage.getInstance().activateGame(mActivity);
                    if (login_flag.equals(DYWPLATFORM)) {
                        mLoginPlatformFlag = DYWPLATFORM;
                        // Both branches initialise DywSDK. Only the own platform raises its own
                        // result codes afterwards: 1 reaches the game as onInitResult(0), and 34
                        // reaches it through onInitUserPluginResult.
                        DywSDK.getInstance().init(mActivity);
                        DywSDK.getInstance().onResult(1, "init success");
                        DywSDK.getInstance().onResult(34, "not init userPlugin");
                    } else {
                        mLoginPlatformFlag = THIRDPLATFORM;
                        DywSDK.getInstance().init(mActivity);
                    }
                    // This replays a login that sdkLogin deferred because the flag was not yet
                    // known. isGetLoginType is already true at this point, so sdkLogin goes
                    // straight to the real login and does not request the flag again.
                    if (isLoginAfter) {
                        sdkLogin(mActivity);
                        isLoginAfter = false;
                    }
                } else {
                    // isLoginAfter is left set here, so a deferred login still runs after a later
                    // successful flag reply.
                    isGetLoginType = false;
                }
            } else {
                ToastUtils.toastShow(mActivity, DywRUtil.getString(mActivity, "dyw_network_error"));
            }
        } else if (tag.equals("DYW_CHECK_AD_STATE")) {
            String str = (String) obj;
            try {
                JSONObject jo = new JSONObject(str);
                int code = jo.getInt("code");
                String message = jo.getString("msg");
                // Code 10000 passes the "enum" string from data. Any other code, or malformed
                // JSON, reports "DYW_CHECK_AD_SLOT_ERROR".
                if (code == 10000) {
                    JSONObject jod = jo.getJSONObject("data");
                    String state = jod.getString("enum");
                    mCheckDywADStateListener.state(state);
                } else {
                    mCheckDywADStateListener.state("DYW_CHECK_AD_SLOT_ERROR");
                }
            } catch (JSONException e) {
                mCheckDywADStateListener.state("DYW_CHECK_AD_SLOT_ERROR");
                e.printStackTrace();
            }
        } else if (tag.equals("DYW_CHECK_BIND_PHONE_STATE")) {
            String str = (String) obj;
            try {
                JSONObject jo = new JSONObject(str);
                int code = jo.getInt("code");
                String message = jo.getString("msg");
                // Only 10000 and 10022 are reported. Any other code produces no callback, and
                // malformed JSON reports -10000.
                if (code == 10000) {
                    JSONObject jod = jo.getJSONObject("data");
                    mCheckDywBindPhoneListener.result(code);
                } else if (code == 10022) {
                    mCheckDywBindPhoneListener.result(code);
                }
            } catch (JSONException e) {
                mCheckDywBindPhoneListener.result(-10000);
                e.printStackTrace();
            }
        } else if (tag.equals("DYW_CHECK_BIND_WECHAT_STATE")) {
            String str = (String) obj;
            try {
                JSONObject jo = new JSONObject(str);
                int code = jo.getInt("code");
                String message = jo.getString("msg");
                // On 10000, the nickname and head URL from data are passed. Any other code passes
                // nulls, and malformed JSON reports -10000.
                if (code == 10000) {
                    JSONObject jod = jo.getJSONObject("data");
                    String nickName = jod.getString("nickName");
                    String headUrl = jod.getString("headUrl");
                    mCheckDywBindListener.result(code, nickName, headUrl);
                } else {
                    mCheckDywBindListener.result(code, null, null);
                }
            } catch (JSONException e) {
                mCheckDywBindListener.result(-10000, null, null);
                e.printStackTrace();
            }
        } else if (tag.equals("DYW_CHECK_BIND_QQ_STATE")) {
            String str = (String) obj;
            try {
                JSONObject jo = new JSONObject(str);
                int code = jo.getInt("code");
                String message = jo.getString("msg");
                // This follows the same rules as the WeChat branch: the nickname and head URL on
                // 10000, nulls otherwise, and -10000 on a parse error.
                if (code == 10000) {
                    JSONObject jod = jo.getJSONObject("data");
                    String nickName = jod.getString("nickName");
                    String headUrl = jod.getString("headUrl");
                    mCheckDywBindListener.result(code, nickName, headUrl);
                } else {
                    mCheckDywBindListener.result(code, null, null);
                }
            } catch (JSONException e) {
                mCheckDywBindListener.result(-10000, null, null);
                e.printStackTrace();
            }
        } else if (tag.equals("DYW_CHECK_CASH")) {
            String str = (String) obj;
            try {
                JSONObject jo = new JSONObject(str);
                int code = jo.getInt("code");
                String message = jo.getString("msg");
                // pay_check_phone_pass is read only on 10000. Any other code reports false, and a
                // parse error reports -10000 with "json error".
                if (code == 10000) {
                    JSONObject jod = jo.getJSONObject("data");
                    boolean pass = jod.getBoolean("pay_check_phone_pass");
                    mCheckDywListener.state(code, "", pass);
                } else {
                    mCheckDywListener.state(code, "", false);
                }
            } catch (JSONException e) {
                mCheckDywListener.state(-10000, "json error", false);
                e.printStackTrace();
            }
        } else if (tag.equals("DYW_GET_CASH")) {
            String str = (String) obj;

            try {
                JSONObject jo = new JSONObject(str);
                int code = jo.getInt("code");
                String message = jo.getString("msg");
                android.util.Log.e("valnenex", "code : " + code + ", msg : " + message);
                // Both branches pass the server code through unchanged; they differ only in the
                // log line.
                if (code == 10000) {
                    mCheckDywCashListener.result(code);
                    android.util.Log.e("valnenex", "ok cash return code : " + code);
                } else {
                    mCheckDywCashListener.result(code);
                    android.util.Log.e("valnenex", "cash return code : " + code);
                }
            } catch (JSONException e) {
                mCheckDywCashListener.result(-10000);
                e.printStackTrace();
            }
        }
    }
}
