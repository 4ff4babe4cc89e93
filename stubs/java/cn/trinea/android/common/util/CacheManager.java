// Small working replacement for trinea android-common (no registry serves it): only the members the app calls.
package cn.trinea.android.common.util;

import cn.trinea.android.common.service.impl.ImageCache;

public class CacheManager {
    private static final ImageCache imageCache = new ImageCache();

    public static ImageCache getImageCache() {
        return imageCache;
    }
}
