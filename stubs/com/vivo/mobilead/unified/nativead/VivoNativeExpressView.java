// Stand-in for the Vivo ad SDK (not the real SDK): empty native ad view.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class VivoNativeExpressView extends FrameLayout {
    public VivoNativeExpressView(Context context) { super(context); }
}
