// Stand-in for the Vivo account/pay SDK (not the real SDK): channel info answer.
package com.vivo.unionsdk.open;

public interface ChannelInfoCallback {
    void onReadResult(String channelInfo);
}
