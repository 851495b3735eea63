// Stand-in for the Vivo account/pay SDK (not the real SDK): real-name answer.
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int age);
    void onGetRealNameInfoFailed();
}
