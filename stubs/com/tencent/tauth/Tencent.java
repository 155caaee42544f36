// Stand-in for QQ's client: login starts QQ's sign-in screen for a result, and
// onActivityResultData turns the Intent that comes back into the listener's call.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    private static final String TAG = "Tencent";
    public static final int REQUEST_LOGIN = 11101;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        Log.d(TAG, "createInstance appId=" + appId);
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Log.d(TAG, "login scope=" + scope);
        activity.startActivityForResult(new Intent("com.tencent.mobileqq.LOGIN")
                .putExtra("appid", appId).putExtra("scope", scope), REQUEST_LOGIN);
        return 0;
    }

    /**
     * Only logs; the SDK's logout also clears the stored session.
     */
    public void logout(Context context) {
        Log.d(TAG, "logout");
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        Log.d(TAG, "onActivityResultData requestCode=" + requestCode + " resultCode=" + resultCode);
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            listener.onError(new UiError(resultCode, "login failed", null));
        } else {
            Bundle extras = data.getExtras();
            Map<String, Object> values = new HashMap<>();
            for (String key : extras.keySet()) {
                values.put(key, extras.get(key));
            }
            // Hands over every extra as the JSON response, while the SDK parses QQ's own result
            // data.
            listener.onComplete(new JSONObject(values));
        }
        return true;
    }
}
