// Small working replacement for afinal (no registry serves it): only the members the app calls.
package net.tsz.afinal.log;

import android.util.Log;

public class L {
    public static void e(String msg) {
        Log.e("afinal", String.valueOf(msg));
    }
}
