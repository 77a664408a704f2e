package com.telnelix.yucitest.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * This class is a utils to handle with date.
 * 
 */
public class DateUtils {

	/**
	 * One formatter is shared, and its pattern is changed on every call, so calls must not run
	 * concurrently.
	 */
	private static SimpleDateFormat formatter = new SimpleDateFormat();

	/**
	 * Formats the relatiev time.
	 * 
	 * @param time
	 *            the time
	 * @return the string
	 */
	public static String formatRelativeTime(long time) {
		// Delta is in whole seconds. Over one day, the date is shown. For example, 7200 s gives
		// "2小时前". The checks are strict, so exactly 3600 s gives "60分钟前", and future times give
		// "刚刚".
		long delta = (System.currentTimeMillis() - time) / 1000;
		String diff;
		if (delta > 60L * 60 * 24 * 365) {
			diff = formatTimestamp(time, "yyyy-MM-dd");
		} else if (delta > 60L * 60 * 24 * 30) {
			diff = formatTimestamp(time, "yyyy-MM-dd");
		} else if (delta > 60L * 60 * 24) {
			diff = formatTimestamp(time, "yyyy-MM-dd");
		} else if (delta > 60L * 60) {
			diff = delta / (60L * 60) + "小时前";
		} else if (delta > 60L) {
			diff = delta / (60L) + "分钟前";
		} else {
			diff = "刚刚";
		}
		return diff;
	}

	/**
	 * Formats the timestamp.
	 * 
	 * @param timestamp
	 *            the timestamp
	 * @param format
	 *            the format
	 * @return the string
	 */
	public static String formatTimestamp(long timestamp, String format) {
		// Blank format: a timestamp in the current year gives month, day and 24-hour time. Other
		// years give the full date and time. The year comes from the first four characters of
		// yyyy-MM-dd.
		if (format == null || format.trim().equals("")) {
			formatter.applyPattern("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			int currentYear = calendar.get(Calendar.YEAR);
			String creatTimeString = formatter.format(new Date(timestamp));
			int year = Integer.valueOf(creatTimeString.substring(0, 4));
			System.out.println("currentYear: " + currentYear);
			System.out.println("year: " + year);
			if (currentYear == year) {
				formatter.applyPattern("MM月dd日 HH:mm");
			} else {
				formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
			}
		} else {
			formatter.applyPattern(format);
		}
		return formatter.format(new Date(timestamp));
	}

	public static Long parseDateTime(String datetime) {
		// Null, empty and unparseable input all return 0. The pattern uses HH, the 24-hour field.
		if (datetime != null && !datetime.equals(""))// 时间不能为空，否则转换异常
		{
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			try {
				return format.parse(datetime).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		return 0L;
	}

	/**
	 * 截取某一特定格式的日期字符串
	 * 
	 * @param str
	 *            要截取的日期
	 * @param format
	 *            要格式化日期的格式
	 * @return 特定格式的日期（字符串）
	 */
	public static String formatDateString(String str, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
				Locale.ENGLISH);
		// 此处传进来的时间有可能为"" 所以在此处做一下处理
		if (str.equals("")) {
			str = sdf.format(new Date(System.currentTimeMillis()));

		}
		try {
			Calendar calendar = new GregorianCalendar();
			Date createdDate = sdf.parse(str);
			calendar.setTime(createdDate);
			SimpleDateFormat sdf2 = new SimpleDateFormat(format);
			return sdf2.format(calendar.getTime());
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 将日历置当前周的对应周
	 * 
	 * @param calendar
	 *            要置为对应周的日历（以这个日历为基准）
	 * @param dateString
	 *            这个日历的日期
	 * @param dayofweek
	 *            对应的周几
	 * @return 经过处理后的日历
	 */
	public static Calendar setToWeekday(Calendar calendar, String dateString,
			int dayofweek) {
		Calendar calendar2 = Calendar.getInstance(); // 借助与该日历计算距离其相应的周几中的天数
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			calendar2.setTime(sdf.parse(dateString));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Converts Calendar's Sunday=1..Saturday=7 into Monday=1..Sunday=7, which is the scale
		// dayofweek uses. If parsing fails, calendar2 stays at now.
		int weekday = calendar2.get(Calendar.DAY_OF_WEEK) - 1;
		if (weekday == 0) {
			weekday = 7;
		}
		// Moves forward 0 to 6 days to the next matching weekday. For example, Friday (5) to
		// Tuesday (2) gives 2-5+7 = 4 days.
		if (dayofweek - weekday < 0) {
			calendar2.add(Calendar.DAY_OF_YEAR, dayofweek - weekday + 7);
		} else {
			calendar2.add(Calendar.DAY_OF_YEAR, dayofweek - weekday);
		}
		// Only year, month and day are copied, so the time of day in calendar is kept.
		calendar.set(calendar2.get(Calendar.YEAR),
				calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DATE));
		return calendar;
	}

}
