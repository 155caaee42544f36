// Stand-in for the Bugly crash reporter: it logs the set-up it is given.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
        Log.d("Bugly", "init appId=" + appId + " debug=" + debug + " channel=" + strategy.appChannel);
    }
}
