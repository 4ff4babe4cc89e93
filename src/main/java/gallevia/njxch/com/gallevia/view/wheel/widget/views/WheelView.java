/*
 * Draws three rows of an adapter's labels centred on the current item. The current item changes by
 * vertical drags or by taps on the upper and lower rows. Every change goes through setCurrentItem,
 * which clamps the index and redraws, and getCurrentItem reads the result. An adapter must be set
 * before the view draws or is touched.
 */
package gallevia.njxch.com.gallevia.view.wheel.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮: 显示当前项和上下相邻项, 上下拖动换项
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private int currentItem;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Clamps into 0..count-1. For example, index 5 with 2 items becomes 1, and -1 becomes 0.
        // With no items the result is 0.
        currentItem = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getHeight() / VISIBLE_ITEMS;
        for (int i = -1; i <= 1; i++) {
            int index = currentItem + i;
            if (index >= 0 && index < adapter.getItemsCount()) {
                paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                canvas.drawText(adapter.getItem(index), getWidth() / 2f, itemHeight * (i + 1.65f), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int itemHeight = getHeight() / VISIBLE_ITEMS;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The division truncates toward zero, so each full row height of upward drag moves
                // one item forward. Resetting downY drops the remainder: with 100 px rows, a 150
                // px drag moves one item and discards 50 px.
                int moved = (int) ((downY - event.getY()) / itemHeight);
                if (moved != 0) {
                    setCurrentItem(currentItem + moved);
                    downY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                //点击上方或下方的项
                if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                    // Only a tap that moved less than a quarter row counts. The tap maps by thirds
                    // to -1, 0 or +1: with a 300 px height, a tap at y=250 gives 2-1=+1.
                    setCurrentItem(currentItem + (int) (event.getY() / itemHeight) - 1);
                }
                break;
        }
        return true;
    }
}
