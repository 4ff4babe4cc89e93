// Stand-in for Baidu auto-update (the update service cannot be had here): only the members the app calls.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
    void onCheckComplete();

    void onNoUpdateFound();
}
