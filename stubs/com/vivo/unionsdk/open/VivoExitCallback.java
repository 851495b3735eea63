// Stand-in for the Vivo account/pay SDK (not the real SDK): exit dialog answer.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();
    void onExitConfirm();
}
