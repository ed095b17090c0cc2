/*
 * Application subclass that, on process start, records itself in a static field and initializes
 * the global ImageLoader singleton. Image loading done later from any screen therefore uses its
 * defaults: a fallback drawable for empty or failed URIs, and caching in both memory and disk.
 */
package com.rennonix.data;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.rennonix.R;

import java.io.File;

public class MyApalcation extends Application {
	
	private static MyApalcation instance;
	private String cachedUserId;
	private String cachedUuid;
	public final String usernameKey="username";
	public  static String sessionTag="";
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		
		String folder = "";
		// Disk cache files go under the app's own cache directory as resolved by StorageUtils.
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), folder);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.bg_default)
				.showImageOnFail(R.drawable.bg_default)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
	        	.defaultDisplayImageOptions(options)
	        	.discCacheSize(50 * 1024 * 1024)
	        	.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
	        	.memoryCacheSize(10 * 1024 * 1024)
	        	.discCacheFileCount(100)
	        	.discCache(new UnlimitedDiscCache(cacheDir))
	        	.build();
		ImageLoader.getInstance().init(config);
	}

}
