package com.telnelix.yucitest.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * App-wide helpers.
 */
public class AppHelper {

    /** The versionName of this app ("" when it cannot be read). */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** date ("yyyy-MM-dd", anything after it ignored) moved on by months, as "yyyy-MM-dd"; null when date can't be read. */
    public static String addMonthToDate(String date, int months) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.MONTH, months);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return null;
        }
    }
}
