/*
 * A `TextView` subclass with no extra behaviour; it has only the XML-inflation constructor, so it
 * cannot be built in code from a Context alone.
 */
package gallevia.njxch.com.gallevia.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 未读数角标
 */
public class DragPointView extends TextView {

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
