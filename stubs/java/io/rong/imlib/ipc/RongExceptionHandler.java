// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.imlib.ipc;

import android.content.Context;
import android.util.Log;

/** 记录未捕获的异常, 再交给原来的处理器 */
public class RongExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public RongExceptionHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("RongExceptionHandler", "uncaught", e);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
