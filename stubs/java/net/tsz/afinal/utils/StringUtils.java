// Small working replacement for afinal (no registry serves it): only the members the app calls.
package net.tsz.afinal.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
