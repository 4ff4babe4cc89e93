/*
 * Dialog that shows a frame animation which can't be dismissed by touching outside it. The
 * animation resource is set as the image background when the dialog is built, and it starts each
 * time the dialog is shown.
 */
package gallevia.njxch.com.gallevia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import gallevia.njxch.com.gallevia.R;

/**
 * 播放帧动画的加载框
 */
public class CustomProgressDialog extends Dialog {
    private final ImageView loadingIv;

    public CustomProgressDialog(Context context, int animRes) {
        super(context, R.style.fluctuate_dialog);
        setContentView(R.layout.progress_dialog);
        setCanceledOnTouchOutside(false);
        loadingIv = (ImageView) findViewById(R.id.loadingIv);
        // `animRes` must be an animation-list drawable, because `show()` casts the background to
        // `AnimationDrawable`.
        loadingIv.setBackgroundResource(animRes);
    }

    @Override
    public void show() {
        // The animation starts only after `super.show()`, so it runs while the dialog is on
        // screen.
        super.show();
        ((AnimationDrawable) loadingIv.getBackground()).start();
    }
}
