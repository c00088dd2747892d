// Stand-in for panda.android.lib (not served): only the members the older version calls.
package panda.android.lib.base.configuration;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Starts Universal Image Loader with memory + disk caching and one image for loading/empty/failed. */
public final class UniversalImageLoaderConfiguration {
    private UniversalImageLoaderConfiguration() { }

    public static void configure(Context context, int defaultImage) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage).showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage)
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(options).build());
    }
}
