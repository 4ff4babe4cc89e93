/*
 * Two ways to turn an image Uri into a file path: a direct read for `file` Uris and a MediaStore
 * lookup of the DATA column.
 */
package gallevia.njxch.com.gallevia.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片路径
 */
public class ImageUtils {

    /**
     * file:// 形式的 Uri 的绝对路径, 其它形式返回 null
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /**
     * 从媒体库查询图片的绝对路径
     */
    public static String getAbsoluteImagePath(Activity context, Uri uri) {
        String path = null;
        // Queries only the DATA column of the given Uri. The result stays null when there is no
        // cursor or no row, and the first row is used when there are several.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
