/*
 * Builds a dialog with no title entirely in code: a spinner followed by the message text in one
 * horizontal row, which is LinearLayout's default orientation.
 */
package com.valnenex.mobile.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 转圈加提示文字的等待框
 */
public class DywProgressDialog extends Dialog {

    public DywProgressDialog(Context context, int theme, String message) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, used as the outer padding and as the gap between spinner and text; at
        // density 3.0 it is 48 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }
}
