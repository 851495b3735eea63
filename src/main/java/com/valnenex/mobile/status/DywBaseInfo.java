/*
 * Global slot for the current session, written by DywLoginControl's session and logout code.
 */
package com.valnenex.mobile.status;

import com.valnenex.sdk.net.model.RegInfo;

public class DywBaseInfo {
    /**
     * 当前自有平台会话，未登录时为 null
     */
    public static RegInfo gSessionObj;
}
