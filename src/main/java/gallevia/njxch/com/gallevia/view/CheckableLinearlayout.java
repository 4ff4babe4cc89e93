/*
 * Row layout whose Checkable state is the state of its first child, which must be a CheckBox. This
 * lets a list with a choice mode check and uncheck the row through that box.
 */
package gallevia.njxch.com.gallevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * 可选中的行: 选中状态即第一个子控件 CheckBox 的状态
 */
public class CheckableLinearlayout extends LinearLayout implements Checkable {

    public CheckableLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private CheckBox checkBox() {
        // Reads child 0 on every call; if the first child isn't a CheckBox, the cast throws, and
        // with no children it fails on null.
        return (CheckBox) getChildAt(0);
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox().setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkBox().isChecked();
    }

    @Override
    public void toggle() {
        checkBox().toggle();
    }
}
