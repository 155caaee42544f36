// Stand-in for Xiaomi's push client: it logs registration and unregistration.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        Log.d("MiPush", "registerPush appId=" + appId + " appKey=" + appKey);
    }

    public static void unregisterPush(Context context) {
        Log.d("MiPush", "unregisterPush");
    }
}
