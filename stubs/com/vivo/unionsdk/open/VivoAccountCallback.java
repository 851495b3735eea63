// Stand-in for the Vivo account/pay SDK (not the real SDK): login/logout events.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String accountName, String openId, String authToken);
    void onVivoAccountLogout(int code);
    void onVivoAccountLoginCancel();
}
