/*
 * Wraps the Tencent SDK for QQ sign-in. init must run before qqLogin or qqLogout, because both use
 * the Tencent instance it creates, and the same object receives the SDK's three outcomes. Only a
 * completed login reaches Unity, carrying the response's openid; errors and cancels are only
 * logged.
 */
package com.QQPlugin.sdk;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.tmgp.cs3.lg3.MainActivity;

import org.json.JSONObject;

/**
 * QQ login. It is also the listener for QQ's answer, which MainActivity.onActivityResult hands to
 * Tencent.onActivityResultData.
 */
public class QQSdkPlugin implements IUiListener {
    public static final String APP_ID = "YOUR_QQ_APP_ID";
    private Tencent tencent;

    public void init() {
        tencent = Tencent.createInstance(APP_ID, MainActivity.context);
    }

    public void qqLogin() {
        tencent.login(MainActivity.activity, "all", this);
    }

    public void qqLogout() {
        tencent.logout(MainActivity.context);
    }

    @Override
    public void onComplete(Object response) {
        // optString gives an empty string when the response has no openid, so Unity is still
        // called on every completed login.
        String openId = ((JSONObject) response).optString("openid");
        ((MainActivity) MainActivity.activity).android_call_u3d_loginResult(openId);
    }

    @Override
    public void onError(UiError error) {
        Log.d(MainActivity.TAG, "qq login error " + error.errorCode + ": " + error.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.d(MainActivity.TAG, "qq login cancel");
    }
}
