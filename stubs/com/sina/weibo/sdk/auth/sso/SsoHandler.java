// Stand-in for Weibo's SSO sign-in: authorize starts Weibo's screen for a result, and
// authorizeCallBack turns the Intent that comes back into the listener's call.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private static final String TAG = "Weibo";
    public static final int REQUEST_CODE_SSO_AUTH = 32973;
    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        Log.d(TAG, "authorize appKey=" + authInfo.appKey + " redirectUrl=" + authInfo.redirectUrl + " scope=" + authInfo.scope);
        this.listener = listener;
        // Always starts an implicit Intent, which throws ActivityNotFoundException if no app
        // handles it, whereas Weibo's SsoHandler falls back to web sign-in without the Weibo app.
        activity.startActivityForResult(new Intent("com.sina.weibo.SSO")
                .putExtra("appKey", authInfo.appKey), REQUEST_CODE_SSO_AUTH);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "authorizeCallBack requestCode=" + requestCode + " resultCode=" + resultCode);
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            listener.onWeiboException(new WeiboException("sso failed: " + resultCode));
        } else {
            listener.onComplete(data.getExtras());
        }
    }
}
