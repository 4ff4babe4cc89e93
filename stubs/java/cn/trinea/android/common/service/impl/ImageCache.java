// Small working replacement for trinea android-common (no registry serves it): only the members the app calls. Images load through xUtils.
package cn.trinea.android.common.service.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

import cn.trinea.android.common.entity.FailedReason;

public class ImageCache extends ImageMemoryCache {
    /**
     * Unlike trinea's ImageCache, which caps its entries, this map never evicts anything, and a
     * drawable that is not a BitmapDrawable is cached as null.
     */
    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private OnImageCallbackListener listener;

    public void setOnImageCallbackListener(OnImageCallbackListener listener) {
        this.listener = listener;
    }

    /** 取图片: 在缓存中立即回调并返回 true, 否则异步加载 */
    public boolean get(final String url, final View view) {
        listener.onPreGet(url, view);
        if (cache.containsKey(url)) {
            listener.onGetSuccess(url, cache.get(url), view, true);
            return true;
        }
        listener.onGetNotInCache(url, view);
        x.image().loadDrawable(url, null, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                cache.put(url, bitmap);
                listener.onGetSuccess(url, bitmap, view, false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onGetFailed(url, null, view, new FailedReason(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        return false;
    }
}
