/*
 * Sends sign-in and pay requests to WeChat through one IWXAPI, which init creates and registers
 * under APP_ID, so init must run before wxlogin or wxpay. Answers do not come back here; they go
 * to WXEntryActivity.
 */
package com.tencent.tmgp.cs3.lg3.wxapi;

import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tmgp.cs3.lg3.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat login and pay. WeChat answers to WXEntryActivity.
 */
public class WXPlugin {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    public void init() {
        api = WXAPIFactory.createWXAPI(MainActivity.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public void wxlogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * The order is the JSON that the game's server makes for a WeChat payment.
     */
    public void wxpay(String order) {
        PayReq req = new PayReq();
        // getString throws on any missing key, so an order lacking one of the seven fields is
        // logged and dropped before anything is sent. MainActivityTest relies on this with an
        // order that holds only appid.
        try {
            JSONObject json = new JSONObject(order);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            // The order's key is package, and PayReq holds it as packageValue.
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
        } catch (JSONException e) {
            Log.d(MainActivity.TAG, "wxpay bad order: " + order);
            return;
        }
        api.sendReq(req);
    }
}
