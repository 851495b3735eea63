// Stand-in for the Vivo ad SDK (not the real SDK): init answers at once (empty app id fails).
package com.vivo.mobilead.manager;

import android.content.Context;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() { return INSTANCE; }

    public void init(Context context, String appId, VInitCallback callback) {
        if (appId == null || appId.isEmpty()) callback.failed(new VivoAdError(401, "appId不能为空"));
        else callback.suceess();
    }
}
