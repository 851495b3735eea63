/*
 * Connects the vivo union SDK to the Dyw game SDK's BaseSDK hooks for init, login, pay, exit and
 * role reporting. getParams fills the app id, the channel id and key, and the pay and float URLs
 * once; pay and the float check use these values. Login results arrive through the account
 * callback that init registers. That callback stores the openId, hands a JSON login payload to
 * DywSDK and starts a background check that may show the float view. Payment first fetches a
 * pre-order from the server in VivoPayTask, then builds a VivoPayInfo from the returned signature
 * and amount and calls payV2.
 */
package com.welvotia.sdk.control;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnenex.game.sdk.DywPayParams;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKParams;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.statistics.util.DywRUtil;
import com.valnenex.statistics.util.ToastUtils;
import com.valnenex.statistics.util.Util;
import com.welvotia.sdk.BaseSDK;
import com.welvotia.sdk.floatView.DywVivoFloatView;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VIVOSDK extends BaseSDK{
	/**
	 * Pay domain plus the VIVO_PAYURL path, set in getParams; it stays empty until then.
	 */
	private String mPayUrl = "";
	
	private int mChannelId;
	private String mChannelKey = "";
	
	private String mAppId;
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static VIVOSDK mInstance = null;
	/**
	 * Set by the vivo login callback and sent as extUid in every payment; it is null before the
	 * first login.
	 */
	private String mOpenId;
	private VivoPayInfo mVivoPayInfo;
	private String showFloatUrl;
	
	public static VIVOSDK getInstance(){
		if (mInstance == null){
			mInstance = new VIVOSDK();
		}
		return mInstance;
	}

	private VIVOSDK(){
		
	}

	@Override
	protected void getParams(DywSDKParams params) {		
		Log.i("gamesdk","s get params");
		// Parameters are read only while mAppId is empty, so later calls keep the first values.
		if (TextUtils.isEmpty(mAppId)){
			mAppId = params.getString("VIVO_APPID");
			mChannelId = params.getInt("DYW_CHANNELID");
			mPayUrl = DywSDK.getInstance().getDomainPay() + params.getString("VIVO_PAYURL");
			mChannelKey = params.getString("DYW_CHANNEL_KEY");
			showFloatUrl = DywSDK.getInstance().getDomain() + params.getString("VIVO_FLOAT_URL");
		
			Log.i("gamesdk","mAppId = " + mAppId);
		}
		
	}

	@Override
	public void init() {
		// Success is reported to DywSDK before the vivo SDK itself is initialised.
		state = SDKState.StateInited;
		DywSDK.getInstance().onResult(1, "init success");//初始化成功
		String key =DywHttpUtils.getStringFromMateData(DywSDK.getInstance().getApplication().getApplicationContext(), "VIVO_APPID");
		// When the string lookup yields the text "null", the app id is read again as an integer
		// meta-data value and turned into text.
		if (key.equals("null")){
			Log.i("gamesdk","VIVO_APPID："+key);
			key = String.valueOf(DywHttpUtils.getIntFromMateData(DywSDK.getInstance().getApplication().getApplicationContext(), "VIVO_APPID"));
		}
		Log.i("gamesdk","VIVO_APPID："+key);
		VivoUnionSDK.initSdk(DywSDK.getInstance().getApplication().getApplicationContext(), key, false);
		
		// Every login and logout result comes back through mCallback, so login() only opens the
		// vivo UI.
		VivoUnionSDK.registerAccountCallback(DywSDK.getInstance().getContext(), mCallback);
		VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
		    @Override
		    public void onReadResult(String channelInfo) {
		        Log.i("gamesdk", "channelInfo=" + channelInfo);
		    }
		});
		
		Log.i("gamesdk", "s init sdk");
	} 
	
	private  VivoAccountCallback mCallback = new VivoAccountCallback() {
		@Override
		public void onVivoAccountLogout(int code) { 
			//注销登录
			DywSDK.getInstance().onLogout();
		}
		
		@Override
		public void onVivoAccountLogin(String accountName, String openId,
				String authToken) {
			// The openId is stored first because VivoPayTask later sends it as the payer's extUid.
			mOpenId = openId;
			state = SDKState.StateLogined;
			// The channel id and key are sent as strings; for example, channel 12 becomes "12"
			// under the platflag key.
			String response = encodeLoginResult(openId, authToken, Util.getDeviceParams(DywSDK.getInstance().getContext()), 
					CommonFunctionUtils.getAgentId(DywSDK.getInstance().getContext()), CommonFunctionUtils.getSiteId(DywSDK.getInstance().getContext()),
					String.valueOf(mChannelId), String.valueOf(mChannelKey));
			// The dialog stays up until getTokenSuccess hides it.
			showProgressDialog(DywSDK.getInstance().getContext(), "正在连接游戏，请稍后...");
			DywSDK.getInstance().onLoginResult(response, DywSDK.getInstance().getContext());
			
			VivoUnionSDK.getRealNameInfo(DywSDK.getInstance().getContext(), new VivoRealNameInfoCallback() { // 传入Activity和VivoRealNameInfoCallback
			    @Override
			    public void onGetRealNameInfoSucc(boolean isRealLogin, int ageRange) {
			    	Log.i("gamesdk", "isRealName: "+isRealLogin+"age: "+ageRange);
			    }
			 
			    @Override
			    public void onGetRealNameInfoFailed() {
			    }
			}); 
			
			//在login后显示浮标
			new GetFloatStateTask().execute();
		}
		
		@Override
		public void onVivoAccountLoginCancel() { 
			//取消登录
		}
	};
	
	/**
	 * The float config is fetched with an HTTP GET off the main thread and parsed in onPostExecute
	 * on the main thread. The float view starts only when ret is 1 and hidewindow is 0, so
	 * {"ret":1,"hidewindow":1} shows nothing.
	 */
	public class GetFloatStateTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			return showFloatView(showFloatUrl);
		}
	
		@Override
		protected void onPostExecute(String result) {
			// A null body is skipped, and a body with missing keys or bad JSON is caught and only
			// printed.
			if (null!=result){
				try {
					JSONObject jsonObj = new JSONObject(result);
					int ret = jsonObj.getInt("ret");

					if(ret==1){
						int hidewindow = jsonObj.getInt("hidewindow");
						if(hidewindow==0){
							DywVivoFloatView.getInstance().startFloatView(DywSDK.getInstance().getContext());	
						}
					}
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
		}

	}

	@Override
	protected void getTokenSuccess() {
		// Closes the "connecting" dialog opened in the login callback.
		hideProgressDialog(DywSDK.getInstance().getContext());
	}

	@Override
	protected void login() {
		Log.i("gamesdk","s login sdk");
		try {
			VivoUnionSDK.login(DywSDK.getInstance().getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void pay(DywPayParams params) {
		Log.i("gamesdk","s pay");
		// A null order id shows a toast and sends no pre-order request.
		if(params.getOrderID()==null){
			ToastUtils.toastShow(DywSDK.getInstance().getContext(), "orderid不能为空");
			return;
		}
		new VivoPayTask(params,true).execute();
	}
	
	/*
	 * 请求服务器获取vivo预下单
	 */
	private String reqVivoPay(DywPayParams params){
		try {
			Map<String, String> payParams= new HashMap<String,String>();
			payParams.put("orderID", ""+params.getOrderID());
			payParams.put("imei", ""+Util.getDeviceParams(DywSDK.getInstance().getContext()));
			payParams.put("orderTitle",""+params.getProductName());
			payParams.put("orderDesc", ""+params.getProductDesc());
			payParams.put("uuid", Util.getDeviceParams(DywSDK.getInstance().getContext()));
			payParams.put("oaid", Util.getMSADeviceParams(DywSDK.getInstance().getContext()));
			
			return DywHttpUtils.httpGet(mPayUrl, payParams);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return "";
	}
	
	public class VivoPayTask extends AsyncTask<String, Void, String> {
		
		private DywPayParams dywParams;
		private boolean showProgress = false;
		
		public VivoPayTask(DywPayParams params,boolean showProgress) {
			dywParams = params;
			this.showProgress = showProgress;
		}

		@Override
		protected void onPreExecute(){
			if(showProgress){
				// Posted through runOnMainThread so the dialog is created on the main thread.
				DywSDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						showProgressDialog(DywSDK.getInstance().getContext(), "支付中,请稍候...");
					}
				});
				
			}
			
		}
		
		@Override
		protected String doInBackground(String... params) {
			return reqVivoPay(dywParams);
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is hidden before parsing, so it closes on success, on a server error and
			// on a JSON error.
			hideProgressDialog(DywSDK.getInstance().getContext());
			try {
				JSONObject retJson = new JSONObject(result);
				JSONObject infoJson ;
				String ret = retJson.getString("ret");
				// ret is read as a string, so a numeric 1 from the server also matches "1".
				if (ret.equals("1")) {
					infoJson = retJson.getJSONObject("info");
					String vivoSign = infoJson.getString("newSign");
				    // The amount and the signature come from the server's info object, not from
				    // DywPayParams; only the order id, name and description come from the caller.
				    mVivoPayInfo = new VivoPayInfo.Builder()
				        .setAppId(mAppId)
				        .setCpOrderNo(dywParams.getOrderID())
				        .setOrderAmount(infoJson.getString("orderAmount"))
				        .setProductDesc(dywParams.getProductDesc())
				        .setProductName(dywParams.getProductName())
				        .setVivoSignature(vivoSign) 
				        .setNotifyUrl("http://pay.gamesdk.example/api/sdk/sync/vivo") 
				        .setExtUid(mOpenId)
				        .build();
					Log.i("gamesdk", mVivoPayInfo.toString());
					VivoUnionSDK.payV2(DywSDK.getInstance().getContext(), mVivoPayInfo, mVivoPayCallback);
				} else {
					// For any ret other than "1", the server's msg is shown as is.
					Toast.makeText(DywSDK.getInstance().getContext(), ""+retJson.getString("msg"), Toast.LENGTH_SHORT).show();
				}
				
			} catch (JSONException e) {
				// This also covers an empty result from reqVivoPay, because new JSONObject("")
				// throws a JSONException.
				e.printStackTrace();
				//预下单请求失败（如断网）时提示玩家
				Toast.makeText(DywSDK.getInstance().getContext(), DywRUtil.getString(DywSDK.getInstance().getContext(), "dyw_network_error"), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
		@Override
		public void onVivoPayResult(int status, OrderResultInfo orderResultInfo) {
		}   
	};

	
	/**
	 * If a put fails, the error is printed and whatever was already added is returned.
	 */
	private String encodeLoginResult(String openId,
			String session, String uuid, String agentId, String siteId, String platflag, String channelKey) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("openid2", openId);
			obj.put("sessionid", session);
			obj.put("uuid",uuid);
			obj.put("agent_id", agentId);
			obj.put("site_id", siteId);
			obj.put("platflag", platflag);
			obj.put("channelKey", channelKey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj.toString();
	}
	
	private String showFloatView(String baseUrl){

		// An empty DYW_GAME_VERSION meta-data value is sent as "1.0.0".
		String gameversion = DywHttpUtils.getStringFromMateData(
				DywSDK.getInstance().getContext(), "DYW_GAME_VERSION");
		
		if(gameversion.equals("")){
			gameversion = "1.0.0";
		}

		Map<String, String> param = new HashMap<String, String>();
		param.put("appid", "" + DywSDK.getInstance().getAppID());
		param.put("game_version", "" + gameversion);

		return DywHttpUtils.httpGet(baseUrl, param);
	}

	@Override
	protected void logout() {
		Log.i("gamesdk","s logout sdk");
		// Only notifies DywSDK; no vivo logout call is made.
		DywSDK.getInstance().onLogout();
	}
	
	
	@Override
	protected void exit() {
		// vivo shows its own exit prompt. Confirming finishes the current activity and ends the
		// process; cancelling does nothing.
		VivoUnionSDK.exit(DywSDK.getInstance().getContext(), new VivoExitCallback(){
			@Override
			public void onExitCancel() {
				//退出游戏回调-取消
			}
			
			@Override
			public void onExitConfirm() {
				//退出游戏回调-确认
				DywSDK.getInstance().getContext().finish();
				 System.exit(0);
			}
			
		});
	}
	
	@Override
	protected void submitExtraData(DywUserExtraData data) {
		// The role and server fields are copied one-to-one into vivo's role report.
		VivoRoleInfo roleInfo = new VivoRoleInfo(data.getRoleID(),
				data.getRoleLevel(), data.getRoleName(),
				data.getServerID(), data.getServerName()); 
		VivoUnionSDK.reportRoleInfo(roleInfo);
	}
}
