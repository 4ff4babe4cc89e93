// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

public class RongIMClientWrapper {
    /**
     * The listener is dropped, so it never hears of status changes such as being kicked offline,
     * which RongCloud reports.
     */
    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
    }
}
