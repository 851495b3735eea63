// Stand-in for the Vivo account/pay SDK (not the real SDK): pay result.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int status, OrderResultInfo info);
}
