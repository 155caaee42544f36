// Stand-in for WeChat's client: sendReq starts WeChat with the request's fields, and handleIntent
// turns the extras of WeChat's answer ("code", "errCode") into the response.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;

public class IWXAPI {
    private static final String TAG = "WeChat";
    private final Context context;

    IWXAPI(Context context, String appId) {
        Log.d(TAG, "createWXAPI appId=" + appId);
        this.context = context;
    }

    public boolean registerApp(String appId) {
        Log.d(TAG, "registerApp " + appId);
        return true;
    }

    /**
     * Copies each public field as a string, so a null field becomes "null"; the SDK builds the
     * request's bundle itself.
     */
    public boolean sendReq(BaseReq req) {
        Bundle fields = new Bundle();
        try {
            for (Field field : req.getClass().getFields()) {
                fields.putString(field.getName(), String.valueOf(field.get(req)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        Log.d(TAG, "sendReq " + req.getClass().getSimpleName() + " " + fields);
        context.startActivity(new Intent("com.tencent.mm.SEND").putExtras(fields).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /**
     * Always returns true; the SDK returns false for an intent it cannot handle.
     */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Log.d(TAG, "handleIntent " + intent.getExtras());
        String code = intent.getStringExtra("code");
        BaseResp resp = code == null ? new BaseResp() : new SendAuth.Resp();
        if (code != null) {
            ((SendAuth.Resp) resp).code = code;
        }
        resp.errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_OK);
        handler.onResp(resp);
        return true;
    }
}
