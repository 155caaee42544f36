package com.tencent.tmgp.cs3.lg3;

import static com.tencent.tmgp.cs3.lg3.MainActivityTest.logged;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void appStartInitsImageLoaderAndCustomerService() {
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(logged("Unicorn", "init appKey=YOUR_QIYU_APP_KEY imageLoader=com.fm.cs3.tools.UILImageLoader"));
        assertTrue(Unicorn.isServiceAvailable());
        assertTrue(logged("Unicorn", "QYResUtils.init"));
    }
}
