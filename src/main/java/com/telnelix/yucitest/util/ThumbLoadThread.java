/*
 * Background thread that fetches one thumbnail, stores it in the BitmapCache under key, and
 * returns it through the callback on the cache's handler. When fromFile is set, the local path is
 * tried first and the url is the fallback; otherwise the url is loaded directly.
 */
package com.telnelix.yucitest.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.telnelix.yucitest.activity.healthservice.electronicmedical.ElectronicMedicalRecordDetailActivity;

/** 
*@ClassName: ThumbLoadThread
*@Description:  读取网络段图片缓存
*
*/
class ThumbLoadThread extends Thread
{
	final BitmapCache cache;
	final boolean fromFile;
	final String path;
	final String url;
	final String key;
	final BitmapCache.LoadCallback callback;
	final ImageView view;
	/**
	 * Written on this thread before the post; CallbackRunnable reads it later.
	 */
	Bitmap bitmap;
	
	ThumbLoadThread(BitmapCache cache, boolean fromFile, String path, String url, String key, BitmapCache.LoadCallback callback, ImageView view) {
		super();
		this.cache = cache;
		this.fromFile = fromFile;
		this.path = path;
		this.url = url;
		this.key = key;
		this.callback = callback;
		this.view = view;
	}
		
	@Override
	public void run() {
			try {
				
				if (this.fromFile) {
					this.bitmap = BitmapFactory.decodeFile(this.path);

					if (this.bitmap == null) {
						this.bitmap = this.cache.loadBitmap(this.url);
					}
				} else {
					this.bitmap = this.cache.loadBitmap(this.url);
				}
			} catch (Exception e) {
				// 不做任何事，当解析问题
			}
			// A failed load, including one whose exception was swallowed above, falls back to the
			// static addIcon bitmap before it is cached.
			if (this.bitmap == null) {//下载后的图片为空时
				this.bitmap = ElectronicMedicalRecordDetailActivity.addIcon;
			}
		
		 Log.e(this.cache.tag, "-------thumb------"+this.bitmap);
		this.cache.putBitmap(this.key, this.bitmap);
		if (this.callback != null) {
			// The callback is posted rather than called, so it runs on the handler's thread
			// instead of this worker.
			this.cache.handler.post(new CallbackRunnable(this));
		}
	}
	
}
