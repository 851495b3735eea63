package com.welvotia.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.valnenex.game.sdk.DywAddNewCallBack;
import com.valnenex.game.sdk.DywPayParams;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKParams;
import com.valnenex.game.sdk.DywSDKTools;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.mobile.custom.DywProgressDialog;

/**
 * Template for the channel SDK. Each public *SDK method logs and then hands off to an abstract
 * hook. Subclasses own every state change after StateLogin.
 */
public abstract class BaseSDK {
    /**
     * isInited and isLogined compare ordinals, so the SDKState constants must stay in this order.
     */
    protected SDKState state = SDKState.StateDefault;

    public enum SDKState{
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined
    }

    /**
     * Set when login is asked for before init has finished. It is read, and cleared, right after
     * init() returns.
     */
    private boolean loginAfterInit;

    /**
     * 子类实现getParams进行sdk参数赋值
     * @param sdkParams
     */
    private void parseSDKParams(DywSDKParams sdkParams){
        Log.i("valnenex","f get params");
        getParams(sdkParams);
    }

    /**
     * 对外初始化接口
     * 请将子类的具体初始化放在也init()函数中
     * @param sdkParams
     */
    public void initSDK(DywSDKParams sdkParams){
        // Params are handed to the subclass before init(), because init() may read them.
        parseSDKParams(sdkParams);

        Log.i("valnenex","f init sdk");
        init();

        if(loginAfterInit){
            // loginSDK checks isInited again. If init() has not yet set StateInited, it takes this
            // as a login asked for before init.
            loginAfterInit = false;
            loginSDK();
        }
    }

    /**
     * 对外登陆接口
     * 先设置setTokenCallBack监听；如果初始化完毕，检查网络后才进行login()
     * 没有初始化完毕，则先调用init方法
     */
    public void loginSDK(){
        Log.i("valnenex","f login sdk");
        // Registered before any init or login step, so a token that arrives during either flow
        // still reaches getTokenSuccess.
        DywSDK.getInstance().setTokenCallBack(new DywAddNewCallBack.GetTokenData() {
            @Override
            public void onGetTokenData() {
                Log.i("valnenex","f gettoken success");
                getTokenSuccess();
            }
        });
        // Not inited yet: init runs now unless it is already running, and the login follows as soon
        // as init has finished; until then it waits for a later initSDK to see the flag.
        if(!isInited()){
            loginAfterInit = true;
            if(state != SDKState.StateIniting){
                init();
            }
            if(isInited()){
                loginAfterInit = false;
                loginSDK();
            }
        }else{
            //检查网络
            if (!DywSDKTools.isNetworkAvailable(DywSDK.getInstance().getContext())) {
                // No network: returns without a callback, and state stays unchanged.
                return;
            }
            // Marked as logging in before login(). The subclass must move state on to
            // StateLogined.
            state = SDKState.StateLogin;
            login();
        }
    }

    /**
     * 对外注销接口
     * 注销接口直接调用子类的logout
     */
    public void logoutSDK() {
        Log.i("valnenex","f logout sdk");
        logout();
    }

    /**
     * 直接调用退出接口
     */
    public void exitSDK(){
        Log.i("valnenex","f exit sdk");
        exit();
    }

    /**
     * 对外提交上报接口
     * 直接调用子类的submitExtraData接口
     * @param data
     */
    public void submitExtraDataSDK(DywUserExtraData data){
        Log.i("valnenex","f submitExtraData sdk");
        submitExtraData(data);
    }

    /**
     * 对外支付接口
     * @param payParams
     */
    public void paySDK(DywPayParams payParams){
        Log.i("valnenex","f pay sdk");
        pay(payParams);
    }

    /**
     * 返回此单例是否已经sdk初始化了
     * 在init函数中要记得修改他的状态
     * @return true：已初始化，false：尚未初始化完成
     */
    public boolean isInited() {
        // True for StateInited, StateLogin and StateLogined.
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    /**
     * 返回是否已经登录了
     */
    public boolean isLogined(){
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }


    protected abstract void getParams(DywSDKParams params);

    protected abstract void init();

    protected abstract void login();

    protected abstract void getTokenSuccess();

    protected abstract void logout();

    protected abstract void exit();

    protected abstract void pay(DywPayParams p);

    protected abstract void submitExtraData(DywUserExtraData data);

    private DywProgressDialog loadingDialog = null;
    protected void showProgressDialog(Activity activity, String message) {
        // Only one dialog at a time. A second call while one is showing is ignored, and its
        // message is not shown.
        if(loadingDialog != null) {
            return;
        }

        loadingDialog = new DywProgressDialog(activity, android.R.style.Theme_Dialog, message);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        loadingDialog.show();
    }

    protected void hideProgressDialog(Activity activity) {
        if(loadingDialog == null) {
            return;
        }

        // With a destroyed activity the dialog is not dismissed, but the reference is dropped so
        // that later showProgressDialog calls show their dialog.
        if (activity.isDestroyed()) {
            loadingDialog = null;
            return;
        }

        loadingDialog.dismiss();
        loadingDialog = null;
    }
}
