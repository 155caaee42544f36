package com.fm.cs3.tools;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * The customer-service SDK's image loader, backed by Universal Image Loader.
 */
public class UILImageLoader implements UnicornImageLoader {
    public void initImageLoader(Context context) {
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
    }
}
