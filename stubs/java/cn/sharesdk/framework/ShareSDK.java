// Stand-in for ShareSDK (the sharing service cannot be had here): only the members the app calls.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /**
     * Does nothing here, where ShareSDK's own call sets up the SDK before any share.
     */
    public static void initSDK(Context context) {
    }
}
