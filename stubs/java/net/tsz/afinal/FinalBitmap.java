// Small working replacement for afinal (no registry serves it): only the members the app calls. Images load through xUtils.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.xutils.common.Callback;
import org.xutils.x;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.bitmap.display.Displayer;

public class FinalBitmap {
    private Displayer displayer;
    private Bitmap loadingImage;

    /**
     * The context is ignored and each call builds a new instance, whereas afinal's create keeps
     * one shared FinalBitmap and uses the context for its caches.
     */
    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public FinalBitmap configDisplayer(Displayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public FinalBitmap configLoadingImage(Bitmap bitmap) {
        this.loadingImage = bitmap;
        return this;
    }

    /**
     * The flag is ignored here, whereas afinal records whether bitmaps are recycled immediately.
     */
    public FinalBitmap configRecycleImmediately(boolean recycle) {
        return this;
    }

    public void display(final View view, String url) {
        if (loadingImage != null) {
            ((ImageView) view).setImageBitmap(loadingImage);
        }
        x.image().loadDrawable(url, null, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                displayer.loadCompletedisplay(view, bitmap, new BitmapDisplayConfig());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                displayer.loadFailDisplay(view, loadingImage);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
