// Stand-in for the customer-service SDK: it keeps whether init succeeded, the user info and the
// unread-count listeners, and opens its service screen as an Intent. reportUnreadCount is the
// service side's report of a new unread count.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
    private static final String TAG = "Unicorn";
    private static boolean initialized;
    private static YSFUserInfo userInfo;
    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        initialized = context != null && !TextUtils.isEmpty(appKey);
        Log.d(TAG, "init appKey=" + appKey + " imageLoader=" + imageLoader + " success=" + initialized);
        return initialized;
    }

    public static boolean isServiceAvailable() {
        Log.d(TAG, "isServiceAvailable " + initialized);
        return initialized;
    }

    public static void setUserInfo(YSFUserInfo info) {
        Log.d(TAG, "setUserInfo userId=" + info.userId + " data=" + info.data);
        userInfo = info;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.d(TAG, "openServiceActivity " + title);
        // Starts an implicit Intent with a custom action, which throws ActivityNotFoundException
        // if nothing handles it, whereas the real SDK opens its own service screen.
        Intent intent = new Intent("com.qiyukf.unicorn.SERVICE").putExtra("title", title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (userInfo != null) {
            intent.putExtra("userId", userInfo.userId).putExtra("data", userInfo.data);
        }
        context.startActivity(intent);
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        Log.d(TAG, "addUnreadCountChangeListener add=" + add);
        if (add) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }

    public static void logout() {
        Log.d(TAG, "logout");
        userInfo = null;
    }

    public static void reportUnreadCount(int count) {
        Log.d(TAG, "reportUnreadCount " + count);
        for (UnreadCountChangeListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadCountChange(count);
        }
    }
}
