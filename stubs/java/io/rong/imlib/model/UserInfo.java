// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String id;

    /**
     * Name and portrait are dropped, where RongCloud's UserInfo keeps both.
     */
    public UserInfo(String id, String name, Uri portraitUri) {
        this.id = id;
    }

    public String getUserId() {
        return id;
    }}
