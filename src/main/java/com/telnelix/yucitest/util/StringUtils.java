/*
 * Static text helpers: an emptiness check, a mobile number match against PHONE, several names that
 * all turn null into "", and a time cut to hours and minutes. It also formats number texts through
 * BigDecimal and a fresh DecimalFormat, and reads the package's versionName.
 */
package com.telnelix.yucitest.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text helpers: emptiness, null-to-"" passes for texts shown on screen, the mainland mobile number
 * check, money texts ("0.00") and the app's version name.
 */
public final class StringUtils {
    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isPhoneNumber(String phone) {
        // The whole trimmed text must match, so " 12345678901 " passes, while a leading "+" or a
        // 12-digit text fails.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * isValidPhone and isPhone only call isPhoneNumber and give the same result.
     */
    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /** The text, or "" (the interned literal) for null. */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * orEmpty, toSafeString, toDisplayText, format, toText, normalizeDate and formatCityName all
     * just pass through nullToEmpty; none of them changes a non-null text.
     */
    public static String orEmpty(String text) {
        return nullToEmpty(text);
    }

    public static String toSafeString(String text) {
        return nullToEmpty(text);
    }

    public static String toDisplayText(String text) {
        return nullToEmpty(text);
    }

    public static String format(String text) {
        return nullToEmpty(text);
    }

    public static String toText(String text) {
        return nullToEmpty(text);
    }

    public static String normalizeDate(String date) {
        return nullToEmpty(date);
    }

    public static String formatCityName(String city) {
        return nullToEmpty(city);
    }

    /** A business hour as "HH:mm" ("08:00:00" gives "08:00"); null gives "". */
    public static String formatTime(String time) {
        if (time == null) return "";
        // Only texts of the form h:mm or hh:mm with seconds, longer than 5 characters, lose their
        // seconds: "8:00:00" gives "8:00", while "08:00" and "abc" come back unchanged.
        return time.matches("\\d{1,2}:\\d{2}(:\\d{2})?") && time.length() > 5 ? time.substring(0, time.lastIndexOf(':')) : time;
    }

    /** A money text with two decimals ("0.00") from a number or a numeric text. */
    public static String formatPrice(Object value) {
        BigDecimal number = toNumber(value);
        // Text that is not a number comes back as it was ("abc" stays "abc"). A number rounds half
        // up to two places, so "12.345" gives "12.35", 3 gives "3.00" and a Double 0.125 gives
        // "0.13".
        return number == null ? (value == null ? "0.00" : value.toString()) : decimal("0.00").format(number);
    }

    public static String formatAmount(Object value) {
        return formatPrice(value);
    }

    public static String formatMoney(Object value) {
        return formatPrice(value);
    }

    /** A stock count as an integer text. */
    public static String formatStock(Object value) {
        BigDecimal number = toNumber(value);
        // Rounds half up to a whole number, so 2.5 gives "3", and null gives "0".
        return number == null ? (value == null ? "0" : value.toString()) : decimal("0").format(number);
    }

    private static DecimalFormat decimal(String pattern) {
        // A new format for each call avoids sharing a DecimalFormat, which is not thread-safe.
        // Locale.US keeps "." as the decimal point whatever the device locale.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    private static BigDecimal toNumber(Object value) {
        if (value == null) return null;
        try {
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The versionName of the app's package, or "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            // A package that can't be found gives "" through the catch, and a null versionName
            // gives "" as well.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }
}
