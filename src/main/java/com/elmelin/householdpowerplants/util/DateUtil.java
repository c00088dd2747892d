/*
 * Static date helpers built on SimpleDateFormat. Some return the current date or time in a fixed
 * pattern. Others convert between patterns, format epoch milliseconds and Calendar values, parse
 * strings into dates, and compute weekday names and day gaps. Each call creates its own formatter,
 * so no formatter is shared between calls, and all of them use the default locale and time zone.
 */
package com.elmelin.householdpowerplants.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The lint suppression covers the SimpleDateFormat constructors without an explicit locale used
 * throughout the class.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {
    /**
     * 得到当前日期，格式：yyyy-MM-dd
     *
     * @return 日期
     */
    public static String getCurrentDay() {
        // The current-date getters differ only in pattern; getCurrentYear and getYear return the
        // same value.
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(d);
    }

    /**
     * 得到当前月，格式：yyyy-MM
     *
     * @return 日期
     */
    public static String getCurrentMonth() {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        return formatter.format(d);
    }

    /**
     * 得到当前年，格式：yyyy
     *
     * @return 日期
     */
    public static String getCurrentYear() {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        return formatter.format(d);
    }

    /**
     * 得到当前年，格式：yyyy
     *
     * @return 日期
     */
    public static String getYear() {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        return formatter.format(d);
    }

    /**
     * 得到当前年月，格式：yyyyMM
     *
     * @return 日期
     */
    public static String getMonth() {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
        return formatter.format(d);
    }

    /**
     * 得到当前年月日，格式：yyyyMMdd
     *
     * @return 日期
     */
    public static String getDay() {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(d);
    }

    /**
     * 得到当前时间，格式：yyyy-MM-dd HH:mm:ss
     *
     * @return 日期
     */
    public static String getCurrentTime() {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return formatter.format(d);
    }


    /**
     * 获取今天指定时分的时间
     *
     * @param currentTime 时分，格式：HH:mm
     * @return
     */
    public static Date getCurrentTime(String currentTime) {
        // Today's date is kept and only hour and minute are replaced, so "08:30" gives today at
        // 08:30. Seconds and milliseconds keep the current clock values because this set call does
        // not touch them. Input without a colon gives empty parts, and Integer.valueOf then throws
        // NumberFormatException.
        Calendar cal = Calendar.getInstance();
        Date curTime = new Date();
        cal.setTime(curTime);
        String hour = DateUtil.spliteString(currentTime, ":", "index", "front");
        String minute = DateUtil.spliteString(currentTime, ":", "index", "back");
        int fact_hour = Integer.valueOf(hour.trim());
        int fact_minute = Integer.valueOf(minute.trim());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        cal.set(year, month, day, fact_hour, fact_minute);
        return cal.getTime();
    }

    /**
     * 截取过滤字符串的一段字符
     *
     * @param str       所需要截取的字符串
     * @param filter    过滤字符
     * @param type      过滤类型：index第一次出现；lastIndex最后一次出现
     * @param direction 截取方向：front前面；back后面
     * @return
     */
    public static String spliteString(String str, String filter, String type, String direction) {
        // spliteString("08:30", ":", "index", "back") finds index 2 and returns "30". Any type
        // other than "index" means the last occurrence, any direction other than "front" means the
        // part after it, and a missing filter returns "" in both directions.
        String returnStr = "";
        int index = -1;
        if (type.equalsIgnoreCase("index")) { // 获取第一次出现的位置
            index = str.indexOf(filter);
        } else { // 获取最后一次出现的位置
            index = str.lastIndexOf(filter);
        }
        if (direction.equalsIgnoreCase("front")) { // 从左往右截取str,取前面
            if (index != -1) {
                returnStr = str.substring(0, index);
            }
        } else if (index != -1) { // 从左往右截取str,取后面
            returnStr = str.substring(index + 1, str.length());
        }
        return returnStr;
    }


    public static String getProTimeToString(Calendar cal) {
        // A null calendar yields "" instead of throwing; this pattern leaves out the year.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        if (cal == null) {
            return "";
        } else {
            return formatter.format(cal.getTime());
        }
    }


    /**
     * 将yyyy-MM-dd格式的日期转换成yyyyMMdd格式
     *
     * @param strDate 需要转换的时间
     * @return
     */
    public static String convertDay(String strDate) {
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try {
            date = sim.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }

    /**
     * 将指定的时间转换成日期
     *
     * @param strTime 需要转换的时间
     * @return
     */
    public static String convertTimeToDate(String strTime){
        if(TextUtils.isEmpty(strTime)){
            return "";
        }
        // Input that does not parse is returned unchanged, and null or empty input returns ""
        // before any parsing; the output keeps only the date part.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sim.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return strTime;
        }
        return sdf.format(date);
    }

    /**
     * 将yyyy-MM格式的月份转换成yyyyMM格式
     *
     * @param strDate 需要转换的时间
     * @return
     */
    public static String convertMonth(String strDate) {
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        Date date = null;
        try {
            date = sim.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }

    /**
     * 格式化时间
     *
     * @param time
     * @param args
     * @return
     */
    public static String formatDate(Date time, Object... args) {
        SimpleDateFormat sdf;
        // The first extra argument, if given, supplies the pattern through toString and the rest
        // are ignored; with none, the date-only pattern is used.
        if (args != null && args.length > 0) {
            sdf = new SimpleDateFormat(args[0].toString());
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }
        return sdf.format(time);
    }

    /**
     * 将长整形转换为制定格式的日期
     *
     * @param lTime
     * @param pattern
     * @return
     */
    public static String getFormatTime(long lTime, String pattern) {
        // lTime is milliseconds since the epoch, shown in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(lTime));
    }


    /**
     * 将日期字符串转换为指定格式的Calendar
     *
     * @param time
     * @param cal
     */
    public static void getCalendar(String time, Calendar cal) {
        // Only year, month and day are set and the calendar's time fields are kept. The month is
        // reduced by one because Calendar months start at 0, so "03" becomes Calendar.MARCH, which
        // is 2. The input needs at least three dash-separated numeric parts.
        String split[] = time.split("-");
        cal.set(Calendar.YEAR, Integer.valueOf(split[0]));
        cal.set(Calendar.MONTH, Integer.valueOf(split[1]) - 1);
        cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(split[2]));
    }

    /**
     * 获得日期是星期几
     * 
     * @param date
     * @return
     */
    public static String getWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the array starts with an unused
        // empty entry and can be indexed directly.
        int week_index = cal.get(Calendar.DAY_OF_WEEK);
        String weeks[] = { "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

        return weeks[week_index];
    }

    /**
     * 将String时间转换为Date
     * 
     * @param time
     * @param pattern
     * @return
     */
    public static Date getStringToTime(String time, String pattern) {
        Date date = null;
        SimpleDateFormat sdf;
        // Null input, empty input and parse failures all return null, so callers must check the
        // result.
        if (time != null && !"".equals(time)) {
            try {
                sdf = new SimpleDateFormat(pattern);
                date = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static String getTimeToString(Calendar cal) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This is the full date-time version of getProTimeToString, with the same "" result for
        // null.
        if (cal == null) {
            return ""; 
        } else {
            return formatter.format(cal.getTime());
        }
    }

    /**
     * 返回两个日期的日间隔
     * 
     * @param date1
     *            日期1
     * @param date2
     *            日期2
     * @return 相隔天数
     */
    public static long getDayInterval(Date date1, Date date2) {
        long days = -1;
        if (date1 != null && date2 != null) {
            // Each time is cut down to whole days since the epoch before subtracting, so the
            // result counts UTC midnights crossed, not 24-hour spans: 23:00 and 01:00 on the next
            // UTC day give 1. Either date being null gives -1.
            days = (Math.abs(date1.getTime() / (1000 * 60 * 60 * 24) - date2.getTime() / (1000 * 60 * 60 * 24)));
        }
        return days;
    }

    /**
     * 判断字符串时间是不是符合规定格式
     *
     * @param value
     * @param format
     * @return
     */
    public static boolean checkStringIsDate(String value, String format) {
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(format);
            // Parsing on its own accepts overflowing fields, so the parsed date is formatted again
            // and compared with the input. With "yyyy-MM-dd", day 30 of February rolls into March,
            // the round trip differs, and false is returned; an unpadded one-digit month fails the
            // same way.
            if (value.equals(sdf.format(sdf.parse(value)))) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
