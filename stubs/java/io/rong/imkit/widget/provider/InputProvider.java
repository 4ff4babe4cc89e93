// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.RongContext;

public abstract class InputProvider {
    /** An entry of the conversation's extension bar: the SDK shows its icon and title and calls onPluginClick. */
    public abstract static class ExtendProvider {
        public ExtendProvider(RongContext context) {
        }

        public abstract Drawable obtainPluginDrawable(Context context);

        public abstract CharSequence obtainPluginTitle(Context context);

        public abstract void onPluginClick(View view);
    }
}
