/*
 * Application subclass whose onCreate adds nothing to the default and whose MainActivity field is
 * never assigned in this class.
 */
package gallevia.njxch.com.gallevia.Application;

import android.app.Application;

import gallevia.njxch.com.gallevia.MainActivity;

public class MyApplication extends Application {
    MainActivity mainActivity;
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
