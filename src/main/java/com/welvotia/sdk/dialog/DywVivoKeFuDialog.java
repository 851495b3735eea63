/*
 * Shows the customer-service dialog with phone and online-chat entries, plus a QQ chat entry when
 * the SDK version is above 1.4.10. The layout and every view are looked up by resource name at
 * runtime through getIdentifier. onCreate sets state from compareVersion, and state decides both
 * whether the QQ entry appears and which DywOnlineServiceDialog constructor is used. Every
 * constructor call also replaces the static instance.
 */
package com.welvotia.sdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.mobile.widget.view.DywOnlineServiceDialog;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;

/**
 * 客服中心的dialog
 */

public class DywVivoKeFuDialog extends Dialog implements View.OnClickListener {
	/**
	 * Must be an Activity, because onStart and showOnlineServiceDialog cast it.
	 */
	private Context mContext;
	/**
	 * Defaults to wrap_content; setViewSize replaces it.
	 */
	private ViewGroup.LayoutParams mLayoutParams;

	private ImageView mBackBtn, mCloseBtn ,mLogo;
	private LinearLayout mPhoneLayout, mOnlineLayout, mQQOnlineLayout; // 电话客服
	
	private TextView mPhoneText , mVersionText;
	private String mPhone;
	private static final String TAG = "GrKeFuDialog";
	/**
	 * Assigned in every constructor call, so getInstance returns the most recently built dialog.
	 */
	private static DywVivoKeFuDialog instance = null;
	
	/**
	 * 1 when the SDK version is newer than 1.4.10, otherwise 0 or -1; it stays at 1 until onCreate
	 * runs.
	 */
	private int state = 1;

	public static DywVivoKeFuDialog getInstance(Context context){
		if (instance == null){
			instance = new DywVivoKeFuDialog(context);
		}
		return instance;
	}
	public DywVivoKeFuDialog(Context context) {
		super(context, DywR.style.dyw_LoginDialog_red);
		this.mContext = context;
		mLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		instance = this;
	}
	
	public void onStart() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// The width is 90% of the shorter screen side; for example, 1920x1080 gives 972 px in
		// either orientation.
		if(screenWidth >  screenHeight){
			getWindow().setLayout((int) (screenHeight * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
		}else{
			getWindow().setLayout((int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setWindowAnimations(DywR.style.dyw_dialogWindowAnim);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(mContext
				.getResources().getIdentifier("dyw_vivo_kefu", "layout",
						mContext.getPackageName()), null);

		setContentView(layout, mLayoutParams);
		// For example, "1.4.11" gives 1 and shows QQ, while "1.4.10" gives 0 and keeps it hidden.
		state = compareVersion(DywAPI.getInstance().getVersion(), "1.4.10");
		
		mLogo = (ImageView) layout.findViewById(mContext.getResources()
				.getIdentifier("dyw_vivo_dialog_logo_title_bar_logo", "id", mContext.getPackageName()));
		mBackBtn = (ImageView) layout.findViewById(mContext.getResources()
				.getIdentifier("dyw_vivo_dialog_logo_title_bar_button_left", "id", mContext.getPackageName()));
		mCloseBtn = (ImageView) layout.findViewById(mContext.getResources()
				.getIdentifier("dyw_vivo_dialog_logo_title_bar_button_right", "id", mContext.getPackageName()));
		mPhoneLayout = (LinearLayout) layout.findViewById(mContext.getResources()
				.getIdentifier("dyw_vivo_kefu_phone_layout_dialog", "id", mContext.getPackageName()));
		mOnlineLayout = (LinearLayout) layout.findViewById(mContext	.getResources()
				.getIdentifier("dyw_vivo_kefu_online_layout_dialog", "id", mContext.getPackageName()));
		mPhoneText = (TextView) layout.findViewById(mContext.getResources()
				.getIdentifier("dyw_vivo_kefu_phone_tv_dialog", "id", mContext.getPackageName()));
		mVersionText = (TextView)layout.findViewById(mContext.getResources()
				.getIdentifier("dyw_vivo_kefu_sdkversion", "id", mContext.getPackageName()));
		
		mCloseBtn.setVisibility(View.VISIBLE);
		mBackBtn.setVisibility(View.GONE);

		// 添加监听
		mCloseBtn.setOnClickListener(this);
		mPhoneLayout.setOnClickListener(this);
		mOnlineLayout.setOnClickListener(this);
		mVersionText.setText(DywAPI.getInstance().getVersion());
		// When state is not 1, mQQOnlineLayout stays null and the QQ branch in onClick never
		// matches.
		if(state == 1 ){
			mPhoneText = (TextView) layout.findViewById(mContext.getResources()
			.getIdentifier("dyw_vivo_kefu_phone_tv_dialog", "id", mContext.getPackageName()));
			mQQOnlineLayout = (LinearLayout) layout.findViewById(mContext.getResources()
					.getIdentifier("dyw_vivo_kefu_qqonline_layout_dialog", "id", mContext.getPackageName()));
			
			mQQOnlineLayout.setVisibility(View.VISIBLE);
			mQQOnlineLayout.setOnClickListener(this);
			

		}
		
		
		// A DYW_LOGO_SHOW value of 1 hides the logo.
		if(Util.getIntFromMateData(mContext, "DYW_LOGO_SHOW")==1){
			mLogo.setVisibility(View.GONE);
		}
		
		// With an empty phone resource, the text is cleared and mPhone stays null.
		if (ImageUtils.getStringKeyForValue(mContext, "valnenex_kfaddress_phonenum").equals("")) {
			// 客户电话
			mPhoneText.setText("");
		} else {
			mPhone = ImageUtils.getStringKeyForValue(mContext,
					"valnenex_kfaddress_phonenum");
			mPhoneText.setText(mPhone);
		}
		setCanceledOnTouchOutside(false);
		Log.i(TAG, "onCreate");

	}

	/**
	 * 视图响应
	 */
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// Dismisses the stored instance, which is this dialog only when it is the latest one
		// built.
		if (v == mCloseBtn && instance != null) {
			instance.dismiss();
		}
		if (v == mPhoneLayout) {
			// 设置电话客服跳转界面，电话直拨界面
			try {
				
				// The number is read again on every click. ACTION_DIAL opens the dialer with the
				// number filled in and does not place the call itself.
				if (ImageUtils.getStringKeyForValue(mContext, "valnenex_kfaddress_phonenum").equals("")) {
					// 客户电话
					ToastUtils.toastShow(mContext, "敬请期待");
				} else {
					Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ (ImageUtils.getStringKeyForValue(mContext, "valnenex_kfaddress_phonenum"))));
					mContext.startActivity(dialIntent);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

		if (v == mOnlineLayout) {
			showOnlineServiceDialog(1);
		}
		if(v == mQQOnlineLayout){
				// Without a QQ client, only a toast is shown and no chat dialog opens.
				if (!ImageUtils.isQQClientAvailable(mContext)) {
					ToastUtils.toastShow(mContext, "请安装QQ");
					return;
				}
				showOnlineServiceDialog(2);
		}

	}

	@SuppressLint("NewApi")
	private void showOnlineServiceDialog(int type) {
		// Newer versions pass the type (1 for online chat, 2 for QQ); older ones use the
		// constructor without a type.
		if(state == 1){
			DywOnlineServiceDialog dialog = new DywOnlineServiceDialog((Activity) mContext,type);
			dialog.show();
		}else{
			DywOnlineServiceDialog dialog = new DywOnlineServiceDialog((Activity) mContext);
			 dialog.show();
		}
	}

	/**
	 * 设置视图大小
	 * 
	 * @param params
	 */
	public void setViewSize(ViewGroup.LayoutParams params) {
		// This only has an effect if it is called before onCreate, where setContentView uses the
		// params.
		this.mLayoutParams = params;
		Log.i(TAG, "setViewSize");
	}

	@Override
	public void dismiss() {
		super.dismiss();

	}

	@Override
	public void show() {
		super.show();
	}
	
	/**
     * 比较两个版本号
     * @param version1
     * @param version2
     * @return -1 version1 小于version2， 1 version1大于version2, 0 version1等于version2
     */
    public static int compareVersion(String version1, String version2) {
        // Equal strings return 0 at once; otherwise the dot-separated parts are compared as
        // integers, and a non-numeric part throws NumberFormatException.
        if(version1.equals(version2)) return 0;

        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        int minL = Math.min(version1Array.length, version2Array.length);
        int diff = 0;


        int i = 0;
        for(; i<minL; i++) {
            diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);
            if(diff != 0) break;
        }
        if(diff != 0) return (diff>0)?1:-1;
        else {
            for(int m=i; m<version1Array.length; m++) if(Integer.parseInt(version1Array[m]) > 0) return 1;
            for(int n=i; n<version2Array.length; n++) if(Integer.parseInt(version2Array[n]) > 0) return -1;
            return 0;
        }
    }

}
