/*
 * Gathers static helpers with no shared state: reading the app version, shifting a date by whole
 * months, and limiting a price field to two decimals.
 */
package com.telnelix.yucitest.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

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
            // The package looked up is this app's own, so the empty fallback is only a guard.
            return "";
        }
    }

    /** date ("yyyy-MM-dd", anything after it ignored) moved on by months, as "yyyy-MM-dd"; null when date can't be read. */
    public static String addMonthToDate(String date, int months) {
        // A new format on each call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            // parse reads from the start and ignores anything after the date, so a date with a
            // time after it still parses; the format is lenient by default, so a month out of
            // range rolls into the next year instead of failing.
            calendar.setTime(format.parse(date));
            // Calendar clamps the day when the target month is shorter, so the 31st moved by one
            // month into a 30-day month becomes the 30th; a negative count moves back.
            calendar.add(Calendar.MONTH, months);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Keeps at most two digits after the decimal point of what is typed into editText (a price). */
    public static void limitDecimalInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int dot = s.toString().indexOf('.');
                // For "12.345", dot is 2 and the length is 6, so 6 - 2 - 1 = 3 digits follow the
                // point, which is more than 2.
                if (dot >= 0 && s.length() - dot - 1 > 2) {
                    // Cuts everything from the third decimal on, so "12.345" becomes "12.34". The
                    // edit fires this watcher again, and that pass finds two decimals and stops.
                    s.delete(dot + 3, s.length());
                }
            }
        });
    }
}
