// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class ImageInputProvider extends InputProvider.ExtendProvider {
    public ImageInputProvider(RongContext context) {
        super(context);
    }
}
