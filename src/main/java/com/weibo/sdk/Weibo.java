/*
 * Signs in through Weibo SSO. init builds the AuthInfo that weiboLogin needs. Each weiboLogin
 * stores a new SsoHandler in MainActivity's static mSsoHandler so that the activity result can
 * reach it. This object is the listener: a completed sign-in sends the bundle's uid to Unity, and
 * errors or cancels are only logged.
 */
package com.weibo.sdk;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tmgp.cs3.lg3.MainActivity;

/**
 * Weibo SSO login. The handler goes to MainActivity.mSsoHandler, which onActivityResult hands
 * Weibo's answer to.
 */
public class Weibo implements WeiboAuthListener {
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String SCOPE = "all";
    private AuthInfo authInfo;

    public void init() {
        authInfo = new AuthInfo(MainActivity.context, APP_KEY, REDIRECT_URL, SCOPE);
    }

    public void weiboLogin() {
        // Every login replaces the previous handler, so only the latest sign-in receives an
        // answer.
        MainActivity.mSsoHandler = new SsoHandler(MainActivity.activity, authInfo);
        MainActivity.mSsoHandler.authorize(this);
    }

    @Override
    public void onComplete(Bundle values) {
        ((MainActivity) MainActivity.activity).android_call_u3d_loginResult(values.getString("uid"));
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Log.d(MainActivity.TAG, "weibo login error " + e.getMessage());
    }

    @Override
    public void onCancel() {
        Log.d(MainActivity.TAG, "weibo login cancel");
    }
}
