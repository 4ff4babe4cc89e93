// Small working replacement for trinea android-common (no registry serves it): only the members the app calls.
package cn.trinea.android.common.util;

public class ObjectUtils {
    public static boolean isEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
