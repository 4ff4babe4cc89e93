// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.RongContext;

public class ImageInputProvider extends InputProvider.ExtendProvider {
    public ImageInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return null;
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "图片";
    }

    /**
     * A click does nothing, where RongCloud's image provider opens a picker for photos to send.
     */
    @Override
    public void onPluginClick(View view) {
    }
}
