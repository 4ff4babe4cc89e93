// Stand-in for Baidu auto-update (the update service cannot be had here): only the members the app calls.
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {
    /**
     * Does nothing, where Baidu's SDK checks for an update here and fetches it in the background.
     */
    public static void silenceUpdateAction(Context context) {
    }
}
