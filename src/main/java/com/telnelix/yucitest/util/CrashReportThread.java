/*
 * Builds the crash report off the crashing thread and shows it in a dialog over the top tracked
 * activity. Looper.prepare comes before the dialog is created, and Looper.loop keeps this thread
 * running so it can dispatch the dialog's clicks.
 */
package com.telnelix.yucitest.util;

import android.os.Looper;

class CrashReportThread extends Thread {

    final Throwable throwable;
    final CrashHandler crashHandler;

    CrashReportThread(CrashHandler crashHandler, Throwable throwable) {
        this.crashHandler = crashHandler;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        Looper.prepare();  
        final String crashInfo = crashHandler.getCrashInfo(crashHandler.context, throwable);
        if (!StringUtils.isEmpty(crashInfo)) {
	        // getTopActivity throws when no activity is tracked.
	        crashHandler.showCrashDialog(ActivityStack2.getInstance().getTopActivity(), crashInfo);
	    }
        Looper.loop();
    }
    
}
