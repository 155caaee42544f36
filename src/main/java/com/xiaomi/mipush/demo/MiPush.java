package com.xiaomi.mipush.demo;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Xiaomi push. APP_ID and APP_KEY come from the channel config before init.
 */
public class MiPush {
    public static String APP_ID = "";
    public static String APP_KEY = "";

    public void init(Context context) {
        MiPushClient.registerPush(context, APP_ID, APP_KEY);
    }

    public void unregisterPush(Context context) {
        MiPushClient.unregisterPush(context);
    }
}
