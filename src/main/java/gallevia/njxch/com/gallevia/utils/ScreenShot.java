/*
 * Draws the window's decor view into a bitmap of the same size and writes it to the given file as
 * PNG, reporting the result as a boolean.
 */
package gallevia.njxch.com.gallevia.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取 Activity 的画面存为 PNG
 */
public class ScreenShot {

    /** 返回是否存成了文件 */
    public static boolean shoot(Activity activity, File file) {
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the view's current size; ARGB_8888 uses 4 bytes per pixel, for example
        // about 8.3 MB for 1080×1920.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates missing parent folders and ignores the result; if a folder can't be made,
        // opening the stream throws and the method returns false.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream on both the success path and the failure path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; the boolean comes straight
            // from `compress`.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
