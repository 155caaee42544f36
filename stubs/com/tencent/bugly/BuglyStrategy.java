// Stand-in for Bugly's set-up options.
package com.tencent.bugly;

import android.util.Log;

public class BuglyStrategy {
    String appChannel;

    /**
     * Returns void here, whereas Bugly's setter returns the strategy for chaining.
     */
    public void setAppChannel(String appChannel) {
        Log.d("Bugly", "setAppChannel " + appChannel);
        this.appChannel = appChannel;
    }
}
