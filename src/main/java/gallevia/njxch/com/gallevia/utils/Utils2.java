/*
 * Static helpers: an app-level toast, the current unix time in seconds, a null-or-empty check and
 * a file-extension lookup.
 */
package gallevia.njxch.com.gallevia.utils;

import android.widget.Toast;

import gallevia.njxch.com.gallevia.Application.IApplication;

/**
 * 常用工具
 */
public class Utils2 {

    public static void ShowToast(String msg) {
        // Uses the application instance, not an Activity, so the method can be called from
        // anywhere with no Activity in hand; it must still run on a thread that has a Looper.
        Toast.makeText(IApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 当前的 unix 时间戳 (秒)
     */
    public static int unixTimestamp() {
        // Milliseconds divided by 1000 and then cut to an int.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static boolean isEmpty(String str) {
        // Only null and "" count as empty; "  " is not empty here.
        return str == null || str.length() == 0;
    }

    /**
     * 文件扩展名 (不含点)
     */
    public static String getFileFormat(String fileName) {
        // Takes the text after the last dot: "a.tar.gz" gives "gz", while "readme" and "a." both
        // give "".
        if (isEmpty(fileName) || fileName.lastIndexOf('.') < 0) {
            return "";
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }
}
