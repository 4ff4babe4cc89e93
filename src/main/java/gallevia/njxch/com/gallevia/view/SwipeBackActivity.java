/*
 * Wraps each layout set by resource id inside a SwipeBackLayout, so the screen can be dragged away
 * from its left edge. getSwipeBackLayout returns null until setContentView(int) has run.
 */
package gallevia.njxch.com.gallevia.view;

import android.support.v4.app.FragmentActivity;

/**
 * 可从左边缘滑动关闭的 Activity
 */
public class SwipeBackActivity extends FragmentActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    public void setContentView(int layoutResID) {
        swipeBackLayout = new SwipeBackLayout(this);
        getLayoutInflater().inflate(layoutResID, swipeBackLayout);
        super.setContentView(swipeBackLayout);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
