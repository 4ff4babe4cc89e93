// Stand-in for JPush (the push service cannot be had here): only the members the app calls.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
