/*
 * Compares each touch's down and up points. A mostly horizontal move longer than the touch slop
 * shows the row's delete view on a leftward swipe and hides it on a rightward one.
 */
package gallevia.njxch.com.gallevia.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import gallevia.njxch.com.gallevia.R;

/**
 * 向左滑动一行显示它的删除按钮, 向右滑动收起
 */
public class SliderListView extends ListView {
    private final int touchSlop;
    private float downX, downY;

    public SliderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // Uses the row under the down point. Off any row, pointToPosition gives -1, getChildAt
            // returns null, and the event falls through to ListView.
            View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            // With a 24 px slop, moving 30 px left and 10 px down qualifies; moving 20 px left, or
            // 30 px left and 40 px down, does not.
            if (row != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                row.findViewById(R.id.delete).setVisibility(dx < 0 ? View.VISIBLE : View.GONE);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
