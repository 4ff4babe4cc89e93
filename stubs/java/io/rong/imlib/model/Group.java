// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {
    private final String id;
    private final String name;
    private final Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }
}
