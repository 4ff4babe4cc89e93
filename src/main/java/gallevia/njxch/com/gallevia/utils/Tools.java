/*
 * Formats a unix time in seconds with a `SimpleDateFormat` pattern.
 */
package gallevia.njxch.com.gallevia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class Tools {

    /**
     * @param time unix 时间戳 (秒)
     */
    public static String formatData(String pattern, long time) {
        // Multiplied by 1000 because `Date` takes milliseconds. The default locale and time zone
        // apply, so 86400 formats as the second day of 1970 only in UTC.
        return new SimpleDateFormat(pattern).format(new Date(time * 1000));
    }
}
