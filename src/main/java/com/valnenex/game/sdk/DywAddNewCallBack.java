/*
 * Holds the callback that DywSDK fires after every verification reply, whether it succeeded or
 * failed.
 */
package com.valnenex.game.sdk;

public class DywAddNewCallBack {
    /**
     * 登录验证成功、取得 token 后的回调
     */
    public interface GetTokenData {
        void onGetTokenData();
    }
}
