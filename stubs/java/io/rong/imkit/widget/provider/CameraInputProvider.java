// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {
    public CameraInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return null;
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "拍照";
    }

    /**
     * A click does nothing and there is no icon, where RongCloud's camera provider opens the
     * camera.
     */
    @Override
    public void onPluginClick(View view) {
    }
}
