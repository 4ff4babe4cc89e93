// Small working replacement for trinea android-common (no registry serves it): only the members the app calls.
package cn.trinea.android.common.service.impl;

import android.graphics.Bitmap;
import android.view.View;

import java.io.Serializable;

import cn.trinea.android.common.entity.FailedReason;

public class ImageMemoryCache {
    public interface OnImageCallbackListener extends Serializable {
        void onPreGet(String imageUrl, View view);

        void onGetSuccess(String imageUrl, Bitmap loadedImage, View view, boolean isInCache);

        void onGetNotInCache(String imageUrl, View view);

        void onGetFailed(String imageUrl, Bitmap loadedImage, View view, FailedReason failedReason);
    }
}
