/*
 * Callback types: one reports login or logout results as an int code, the other reports a code
 * together with the session it concerned.
 */
package com.valnenex.mobile;

import com.valnenex.sdk.net.model.RegInfo;

public class DywCallBackListener {
    public interface OnLoginProcessListener {
        void finishLoginProcess(int code);

        void finishLogoutProcess(int code);
    }

    public interface OnCallbackListener {
        void callback(int code, RegInfo info);
    }
}
