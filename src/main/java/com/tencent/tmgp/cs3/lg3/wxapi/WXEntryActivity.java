/*
 * Receives WeChat's answer. onCreate hands the intent to the WeChat API, which reports it through
 * onResp, and then finishes at once, since this screen sets no content of its own. Only a
 * successful sign-in answer reaches Unity, carrying the auth code; every other answer, pay answers
 * included, is only logged.
 */
package com.tencent.tmgp.cs3.lg3.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tmgp.cs3.lg3.MainActivity;

/**
 * WeChat starts this activity with its answer.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WXPlugin.APP_ID, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ((MainActivity) MainActivity.activity).android_call_u3d_loginResult(((SendAuth.Resp) resp).code);
        } else {
            Log.d(MainActivity.TAG, "wechat answer errCode=" + resp.errCode);
        }
    }
}
