/*
 * Displays images from local file paths in ImageViews through the shared Universal Image Loader
 * singleton. On first use the loader is configured with memory and disk caching, a capped disk
 * cache and a SwitchBitmapDisplayer that shows a default drawable and is given the platform's
 * short animation time. Each display call then passes a set of per-call options that is built once
 * and reused afterwards.
 */
package com.meizu.media.ebook.bookstore.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.Abase;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.BaseDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BookShelfImageUtils{
    /**
     * Stays null until the first getDisplayOptions call builds it; every later display call then
     * reuses the same instance.
     */
    private static DisplayImageOptions displayOptions;

    public static void displayLocalImage(Fragment fragment,ImageView imageView, final String url){
        if(imageView == null || TextUtils.isEmpty(url)){
            return;
        }
        // Only the first call configures the loader; later calls get the already configured
        // singleton back.
        ImageLoader imageLoader = initImageLoader(Abase.getContext());
        imageLoader.displayImage("file://" + url, imageView,getDisplayOptions());
    }

    private static DisplayImageOptions getDisplayOptions(){
        // The first caller builds the options, with caching in memory and on disk and the default
        // drawable set on the displayer.
        if(displayOptions == null){
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            SwitchBitmapDisplayer display = new SwitchBitmapDisplayer(
                    Abase.getResources().getInteger(android.R.integer.config_shortAnimTime), true, false, false);
            display.setDefaultDrawable(Abase.getResources().getDrawable(R.drawable.default_drawable));
            builder.displayer(display).cacheInMemory(true).cacheOnDisk(true);

            displayOptions = builder.build();
        }

        return displayOptions;
    }


    private static ImageLoader initImageLoader(Context context){
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Once the loader is inited, its existing configuration is kept and none of the setup
        // below runs again.
        if(imageLoader.isInited()){
            return imageLoader;
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        SwitchBitmapDisplayer display = new SwitchBitmapDisplayer(
                context.getResources().getInteger(android.R.integer.config_shortAnimTime), true, true, false);
        display.setDefaultDrawable(context.getResources().getDrawable(R.drawable.default_drawable));
        builder.displayer(display).cacheInMemory(true).cacheOnDisk(true);
        DisplayImageOptions options =  builder.build();

        ImageLoaderConfiguration.Builder imgBuilder = new ImageLoaderConfiguration.Builder(context);
        // The memory cache takes 20 percent of the app's available memory, and the disk cache is
        // capped at 500*1024*1024 = 524,288,000 bytes.
        imgBuilder.defaultDisplayImageOptions(options)
                .memoryCacheSizePercentage(20)
                .diskCacheSize(500*1024*1024);
        imageLoader.init(imgBuilder.build());
        // The disk cache is read back after init so its compression quality can be set to 75 for
        // either cache class; any other cache type keeps its own setting.
        DiskCache diskCache = imageLoader.getDiskCache();
        if(diskCache instanceof LruDiscCache){
            ((LruDiscCache)diskCache).setCompressQuality(75);
        }else if(diskCache instanceof BaseDiscCache){
            ((BaseDiscCache)diskCache).setCompressQuality(75);
        }

        return imageLoader;
    }
}
