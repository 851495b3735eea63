/*
 * Full-screen dialog with a close button above a WebView that loads a support page whose URL is
 * read from the SDK preferences. Type 2 picks the valnenex_kfqqaddress_url key, and any other type
 * picks valnenex_kfaddress_url. An empty stored URL shows a toast instead and leaves the page
 * blank.
 */
package com.valnenex.mobile.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.statistics.util.ToastUtils;

/**
 * 在线客服网页：type 1 在线客服，type 2 QQ 客服
 */
public class DywOnlineServiceDialog extends Dialog {

    public DywOnlineServiceDialog(Activity activity) {
        // Defaults to type 1.
        this(activity, 1);
    }

    public DywOnlineServiceDialog(Activity activity, int type) {
        super(activity, DywR.style.dyw_LoginDialog_red);
        String url = ImageUtils.getStringKeyForValue(activity,
                type == 2 ? "valnenex_kfqqaddress_url" : "valnenex_kfaddress_url");
        Log.i("valnenex", "online service url: " + url);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        WebView web = new WebView(activity);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 lets the WebView take all the height left below the button.
        layout.addView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        // Set after setContentView, so the window fills the screen instead of wrapping its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (url.length() == 0) {
            ToastUtils.toastShow(activity, "敬请期待");
        } else {
            web.loadUrl(url);
        }
    }
}
