package gallevia.njxch.com.gallevia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像 (与 CircleImageViewA 相同)
 */
public class CircleImageView extends CircleImageViewA {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
