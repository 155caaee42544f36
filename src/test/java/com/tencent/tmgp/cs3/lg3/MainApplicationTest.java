/*
 * Checks the application's start-up, which Robolectric runs before each test: Universal Image
 * Loader is initialised, and the customer-service SDK gets its key and a UILImageLoader. When no
 * running process is listed, that SDK setup is skipped.
 */
package com.tencent.tmgp.cs3.lg3;

import static com.tencent.tmgp.cs3.lg3.MainActivityTest.logged;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void appStartInitsImageLoaderAndCustomerService() {
        assertTrue(ImageLoader.getInstance().isInited());
        // A prefix match, so the hash after the loader's class name does not matter.
        assertTrue(logged("Unicorn", "init appKey=YOUR_QIYU_APP_KEY imageLoader=com.fm.cs3.tools.UILImageLoader"));
        assertTrue(Unicorn.isServiceAvailable());
        assertTrue(logged("Unicorn", "QYResUtils.init"));
    }

    @Test
    public void noProcessListSkipsSdkSetup() {
        Application app = RuntimeEnvironment.getApplication();
        // With an empty process list, onCreate is run again by hand, and setup must not happen.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(new ArrayList<>());
        ShadowLog.clear();
        app.onCreate();
        assertFalse(logged("Unicorn", "init"));
    }
}
