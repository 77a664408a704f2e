/*
 * Sets up the whole process once, when the application starts. It stores the application context
 * statically, initialises helper singletons and a LocationService, and configures the global
 * ImageLoader. It then installs the crash handler, enables all logs and loads error messages.
 * getInstance casts the stored context, so it returns null until onCreate has run.
 */
package com.telnelix.yucitest.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telnelix.yucitest.AppContextHolder;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.util.CrashHandler;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.util.LocationService;
import com.telnelix.yucitest.util.ResourceHelper;
import com.telnelix.yucitest.util.Logger;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class BaseApplication extends Application{
	public static Context appContext;

	public LocationService locationService;

	@Override
	public void onCreate() {
		super.onCreate();
        appContext = getApplicationContext();
		// These helpers receive the context first. The ImageLoader must be initialised before any
		// displayImage call elsewhere.
		AppContextHolder.getInstance().init(appContext);
		ResourceHelper.init(appContext);
		locationService  = new LocationService(getApplicationContext());

		initImageLoader();

		CrashHandler.getInstance().init(getApplicationContext());
		Logger.enableAllLogs();
		ErrorMessages.initMessages();
	}

	private void initImageLoader() {
		// The disk cache lives in a zhsq folder on external storage, which is created if it is
		// absent.
		File file = new File(Environment.getExternalStorageDirectory() + File.separator+"zhsq");
		// 创建缓存目录
		if (!file.exists()) file.mkdirs();
		//缓存的一些配置
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_photo_black_48dp)
				.showImageOnFail(R.drawable.ic_broken_picture)
				.showImageForEmptyUri(R.drawable.ic_broken_image_black_48dp)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();


		//创建配置ImageLoader
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(options)
				.threadPriority(3)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(file))
				.memoryCache(new WeakMemoryCache())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		// The default options set here (placeholders, RGB_565 decoding, memory and disk caching)
		// apply to every displayImage call that passes no options, including those in this
		// package's adapters. The pool runs three threads below normal priority and serves the
		// newest request first. The memory cache holds weak references and keeps only one size per
		// image.
		ImageLoader.getInstance().init(configuration);

	}
	/**
	 * Returns null before onCreate has stored the context.
	 */
	public static synchronized BaseApplication getInstance() {
		return (BaseApplication) appContext;
	}
}
