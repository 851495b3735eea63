// Stand-in for the Vivo ad SDK (not the real SDK): the shared empty-position-id rule.
package com.vivo.mobilead.unified.base;

import java.util.function.Consumer;

public final class StandInAdRules {
    public static final String MSG_NO_POSITION_ID = "广告位ID不能为空";

    /** True when the position id is set; otherwise hands an error to onFail and returns false. */
    public static boolean ok(String positionId, Consumer<VivoAdError> onFail) {
        if (positionId != null && !positionId.isEmpty()) return true;
        onFail.accept(new VivoAdError(402, MSG_NO_POSITION_ID));
        return false;
    }
}
