/*
 * Posted to the cache's handler, it passes a finished ThumbLoadThread's view, bitmap and url to
 * that thread's load callback.
 */
package com.telnelix.yucitest.util;

class CallbackRunnable implements Runnable {

	final ThumbLoadThread loader;
	
	CallbackRunnable(ThumbLoadThread loader) {
		super();
		this.loader = loader;
	}

	@Override
	public void run() {
		this.loader.callback.imageLoaded(this.loader.view, this.loader.bitmap, this.loader.url);
	}
}
