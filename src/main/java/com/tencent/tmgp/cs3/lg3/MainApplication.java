/*
 * Starts the image loader and the Unicorn customer-service SDK when the application starts, only
 * in the main process. The main process is the one whose name equals the package name. A failed
 * Unicorn init is logged, and QYResUtils is then left uninitialised.
 */
package com.tencent.tmgp.cs3.lg3;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.fm.cs3.tools.UILImageLoader;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.apicloud.QYResUtils;

import java.util.List;

public class MainApplication extends Application {  
	
    @Override  
    public void onCreate() {  
        super.onCreate();
        // If the process name cannot be found, getProcessName returns null and the equals check
        // fails, so nothing is initialised.
        if(getPackageName().equals(getProcessName(this, android.os.Process.myPid()))){
        	UILImageLoader imageLoader = new UILImageLoader();
        	imageLoader.initImageLoader(getApplicationContext());
        	if(Unicorn.init(this, "YOUR_QIYU_APP_KEY", options(), imageLoader)){
        		Log.d(MainActivity.TAG, "init qiyu sdk success!");
        		QYResUtils.init(this);
        	}else{
        		Log.d(MainActivity.TAG, "init qiyu sdk error!");
        	}
        }   
    }
    
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager)cxt.getSystemService(ACTIVITY_SERVICE);
        // Scans the running processes for the given pid; it returns null when the list is
        // unavailable or no entry matches.
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        // Status-bar notifications use a default configuration.
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        return options;
    }
}
