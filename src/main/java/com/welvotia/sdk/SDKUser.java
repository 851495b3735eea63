/*
 * Adapts the DywUserAdapter user interface to the shared VIVOSDK instance. Building it starts SDK
 * initialisation with the parameters held by DywSDK, and login, logout, exit and extra-data
 * submission are each forwarded unchanged.
 */
package com.welvotia.sdk;

import android.app.Activity;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUserAdapter;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.utils.DywArrays;
import com.welvotia.sdk.control.VIVOSDK;

public class SDKUser extends DywUserAdapter {
    public SDKUser(Activity activity) {
        VIVOSDK.getInstance().initSDK(DywSDK.getInstance().getSDKParams());
    }

    /**
     * Only these three names pass isSupportMethod; submitExtraData is overridden but is not listed
     * here.
     */
    private String[] supportedMethods = {"login","logout","exit"};

    @Override
    public void login() {
        VIVOSDK.getInstance().loginSDK();
    }

    @Override
    public void logout() {
        VIVOSDK.getInstance().logoutSDK();
    }

    @Override
    public void exit() {
        VIVOSDK.getInstance().exitSDK();

    }

    @Override
    public void submitExtraData(DywUserExtraData dywUserExtraData) {
        VIVOSDK.getInstance().submitExtraDataSDK(dywUserExtraData);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return DywArrays.contain(supportedMethods, method);
    }


}
