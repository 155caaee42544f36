package com.alipay.sdk.pay;

import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.tmgp.cs3.lg3.MainActivity;

import java.util.Map;

public class AliPay {
    /**
     * Pays the order string as the game's server signed it. PayTask blocks, so it runs off the UI
     * thread.
     */
    public void payV2(final String order) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(MainActivity.activity).payV2(order, true);
                Log.d(MainActivity.TAG, "alipay result=" + result);
            }
        }).start();
    }
}
