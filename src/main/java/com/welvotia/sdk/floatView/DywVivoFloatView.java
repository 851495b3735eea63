/*
 * Puts one "客服" button over the top-left corner of an activity's content view; tapping it opens a
 * `DywVivoKeFuDialog` for that activity. The button object is kept between calls, so calling again
 * for the same activity does nothing. A call for another activity detaches the old button and
 * builds a new one there.
 */
package com.welvotia.sdk.floatView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.valnenex.mobile.log.Log;
import com.welvotia.hjlm.vivo.R;
import com.welvotia.sdk.dialog.DywVivoKeFuDialog;

/**
 * 登录后显示在游戏界面左上角的客服浮标，点击打开客服中心
 */
public class DywVivoFloatView {
    private static DywVivoFloatView instance;
    /**
     * The button last added; its parent shows which content view currently holds it.
     */
    private Button mButton;

    public static DywVivoFloatView getInstance() {
        if (instance == null) {
            instance = new DywVivoFloatView();
        }
        return instance;
    }

    public void startFloatView(final Activity activity) {
        if (activity == null) {
            return;
        }
        // The decor view's `android.R.id.content` frame, which holds the activity's own layout.
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Already inside this activity's content: nothing to do. Inside another parent: removed
        // from it first, so the discarded button does not stay in that layout.
        if (mButton != null) {
            if (mButton.getParent() == content) {
                return;
            }
            if (mButton.getParent() != null) {
                ((ViewGroup) mButton.getParent()).removeView(mButton);
            }
        }
        // The size and margins are given in dp. At density 3 the button is 144 px square, set 48
        // px from the top and left.
        float density = activity.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
        params.leftMargin = params.topMargin = (int) (16 * density);
        mButton = new Button(activity);
        mButton.setText("客服");
        mButton.setTextColor(0xFFFFFFFF);
        mButton.setTextSize(12);
        mButton.setPadding(0, 0, 0, 0);
        mButton.setBackgroundResource(R.drawable.dyw_float_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog for the activity the button was made for.
                new DywVivoKeFuDialog(activity).show();
            }
        });
        // `FrameLayout.LayoutParams` supplies the gravity and margins the content frame applies.
        content.addView(mButton, params);
        Log.i("valnenex", "startFloatView");
    }
}
