/*
 * Holds ad revenue and placement fields and turns them into the JSON string that the ad wrappers
 * attach as the extension of an impression record. The wrappers call only the no-argument
 * constructor and toString(Context). On that path every field keeps its Java default except
 * currency and country, and the channel values come from CommonFunctionUtils at serialization
 * time. toString does not throw: errors during building are printed, and whatever keys were
 * already added are returned.
 */
package com.welvotia.sdk.ad.bean;

import android.content.Context;
import android.text.TextUtils;

import com.valnenex.mobile.base.CommonFunctionUtils;

import org.json.JSONObject;

public class TTAdInfo {
    private String id;                   //请求ID
    private double publisher_revenue;    //收益
    private String currency = "CNY";   //货币类型
    private String country = "CN";     //广告投放地域
    private String adunit_id;            //代码位ID
    private String adunit_format;        //广告样式
    private String precision;            //价格类型
    private String network_type;         //广告平台类型
    private String network_placement_id; //广告平台ID
    private int ecpm_level;            //广告价格档位
    private int segment_id;            //算法分层id
    private String scenario_id;          //场景ID
    private String channel;          //投放渠道编号
    private String sub_channel;      //子渠道编号

    private CustomRuleBean custom_rule;  //规则
    private int network_firm_id;       //广告平台编号
    private String adsource_id;          //广告源ID
    private int adsource_index;        //第三方平台请求的次序
    private double adsource_price;       //本次请求成功的素材的价格
    private int adsource_isheaderbidding;
    private String reward_custom_data;      //激励视频传入的透传数据
    /**
     * 展示
     * {@link com.welvotia.sdk.ad.DywUnifiedVivoBannerAd},
     * {@link com.welvotia.sdk.ad.DywVivoSplashAd},
     * {@link com.welvotia.sdk.ad.DywUnifiedVivoInterstitialAd}
     * {@link com.welvotia.sdk.ad.DywUnifiedVivoRewardVideoAd},
     * {@link com.welvotia.sdk.ad.nativead.DywUnifiedVivoNativeExpressAd}
     */
    public TTAdInfo() {

    }

    /**
     * Parses the price text with Double.parseDouble, so a null string throws NullPointerException
     * and non-numeric text throws NumberFormatException. For example, "1.5" stores 1.5, while
     * "NaN" is accepted here but makes toString stop at adsource_price.
     */
    public TTAdInfo(String adunit_id, int network_firm_id, String adsource_price) {
        this.adunit_id = adunit_id;
        this.network_firm_id = network_firm_id;
        this.adsource_price = Double.parseDouble(adsource_price);
    }

    /**
     * Android's JSONObject.put drops the key when the value is null, so unset string fields such
     * as id, adunit_id or reward_custom_data are absent from the output rather than written as
     * null.
     */
    public String toString(Context context) {
        JSONObject jsonObjectTTAdInfo = new JSONObject();
        try {
            jsonObjectTTAdInfo.put("id", id);
            jsonObjectTTAdInfo.put("publisher_revenue", publisher_revenue);
            jsonObjectTTAdInfo.put("currency", currency);
            jsonObjectTTAdInfo.put("country", country);
            jsonObjectTTAdInfo.put("adunit_id", adunit_id);
            jsonObjectTTAdInfo.put("adunit_format", adunit_format);
            jsonObjectTTAdInfo.put("precision", precision);
            jsonObjectTTAdInfo.put("network_type", network_type);
            jsonObjectTTAdInfo.put("network_placement_id", network_placement_id);
            jsonObjectTTAdInfo.put("ecpm_level", ecpm_level);
            jsonObjectTTAdInfo.put("segment_id", segment_id);
            // scenario_id is the only field guarded for emptiness, so an empty value is omitted
            // here while empty strings in other fields are written as "".
            if (!TextUtils.isEmpty(scenario_id)) {
                jsonObjectTTAdInfo.put("scenario_id", scenario_id);
            }
            // channel and sub_channel are read from CommonFunctionUtils with the given context,
            // not from the fields of the same names.
            jsonObjectTTAdInfo.put("channel", CommonFunctionUtils.getAgentId(context));
            jsonObjectTTAdInfo.put("sub_channel", CommonFunctionUtils.getSiteId(context));

            // custom_rule is rebuilt from the same two lookups and does not read the custom_rule
            // field.
            JSONObject jsonObjectCustomRule = new JSONObject();
            jsonObjectCustomRule.put("channel", CommonFunctionUtils.getAgentId(context));
            jsonObjectCustomRule.put("sub_channel", CommonFunctionUtils.getSiteId(context));
            jsonObjectTTAdInfo.put("custom_rule", jsonObjectCustomRule);

            jsonObjectTTAdInfo.put("network_firm_id", network_firm_id);
            jsonObjectTTAdInfo.put("adsource_id", adsource_id);
            jsonObjectTTAdInfo.put("adsource_index", adsource_index);
            // put with a double throws JSONException for NaN or infinite values; the catch below
            // then leaves adsource_price and every later key out of the result.
            jsonObjectTTAdInfo.put("adsource_price", adsource_price);
            jsonObjectTTAdInfo.put("adsource_isheaderbidding", adsource_isheaderbidding);
            jsonObjectTTAdInfo.put("reward_custom_data", reward_custom_data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObjectTTAdInfo.toString();
    }

    /**
     * Pairs a channel and sub-channel; toString builds its custom_rule JSON directly and does not
     * read instances of this class.
     */
    public static class CustomRuleBean {
        private String channel;
        private String sub_channel;

        public CustomRuleBean(String channel, String sub_channel) {
            this.channel = channel;
            this.sub_channel = sub_channel;
        }
    }
}
