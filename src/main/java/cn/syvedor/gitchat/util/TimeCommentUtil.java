package cn.syvedor.gitchat.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Display forms of the server's time strings ("yyyy-MM-dd HH:mm:ss", ISO 8601 such as
 * "2020-01-02T03:04:05.000Z", or epoch milliseconds).
 */
public class TimeCommentUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "刚刚" under a minute, then "x分钟前", "x小时前", "x天前" up to a week, else the day
     * (yyyy-MM-dd). A string that is no time comes back unchanged.
     */
    public static String getFriendlyTime(String createdAt) {
        Date date = parse(createdAt);
        if (date == null) {
            return createdAt == null ? "" : createdAt;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The day of the time, yyyy-MM-dd; a string that is no time comes back unchanged.
     */
    public static String getStandardDay(String createdAt) {
        Date date = parse(createdAt);
        if (date == null) {
            return createdAt == null ? "" : createdAt;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        if (time.matches("\\d{10,13}")) {
            long value = Long.parseLong(time);
            return new Date(time.length() == 10 ? value * 1000 : value);
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            if (pattern.endsWith("'Z'")) {
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                return format.parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
