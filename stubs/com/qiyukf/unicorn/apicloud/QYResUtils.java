// Stand-in for the customer-service SDK's resource helper: it logs its init.
package com.qiyukf.unicorn.apicloud;

import android.content.Context;
import android.util.Log;

public class QYResUtils {
    public static void init(Context context) {
        Log.d("Unicorn", "QYResUtils.init");
    }
}
