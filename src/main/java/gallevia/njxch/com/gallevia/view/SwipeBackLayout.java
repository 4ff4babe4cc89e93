/*
 * Lets the user drag the first child to the right from the left edge, and finishes the hosting
 * Activity when it is released past 30% of the width. onInterceptTouchEvent checks at each down
 * whether the gesture started inside the edge strip. It takes the gesture over once the finger
 * moves right by more than the touch slop. onTouchEvent then shifts the content and reports
 * progress to the optional SwipeListener. The context must be an Activity, because a release casts
 * it to one.
 */
package gallevia.njxch.com.gallevia.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 从左边缘拖动内容, 超过阈值松手即关闭所在的 Activity
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    private static final float SCROLL_THRESHOLD = 0.3f;

    private int edgeSize;
    private int edgeFlags = EDGE_LEFT;
    private SwipeListener swipeListener;
    private final int touchSlop;
    private float downX;
    private boolean tracking, dragging, overThreshold;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The edge strip defaults to 20dp, for example 60 px at density 3.
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // Only a down inside the strip arms tracking. Clearing EDGE_LEFT from edgeFlags turns
            // the gesture off.
            tracking = (edgeFlags & EDGE_LEFT) != 0 && downX < edgeSize;
            dragging = overThreshold = false;
            if (tracking && swipeListener != null) {
                swipeListener.onEdgeTouch(EDGE_LEFT);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && tracking && ev.getX() - downX > touchSlop) {
            dragging = true;
        }
        // Returning true takes the rest of the gesture from the children and routes it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) {
            return false;
        }
        View content = getChildAt(0);
        // Leftward movement clamps to 0. For example, a 400 px drag on a 1080 px wide layout gives
        // about 0.37.
        float percent = Math.max(0, ev.getX() - downX) / getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(percent * getWidth());
                if (swipeListener != null) {
                    swipeListener.onScrollStateChange(STATE_DRAGGING, percent);
                    // This fires only on the move that crosses the threshold going up.
                    // overThreshold is updated afterwards, so the next move compares against this
                    // one.
                    if (!overThreshold && percent > SCROLL_THRESHOLD) {
                        swipeListener.onScrollOverThreshold();
                    }
                }
                overThreshold = percent > SCROLL_THRESHOLD;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = dragging = false;
                if (swipeListener != null) {
                    swipeListener.onScrollStateChange(STATE_IDLE, percent);
                }
                // Only a release past 30% finishes the Activity. A cancel, or a release at 30% or
                // less, snaps the content back to 0.
                if (percent > SCROLL_THRESHOLD && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    ((Activity) getContext()).finish();
                } else {
                    content.setTranslationX(0);
                }
                break;
        }
        return true;
    }

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }
}
