// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.imkit;

public class RongContext {
    private static final RongContext instance = new RongContext();

    public static RongContext getInstance() {
        return instance;
    }
}
