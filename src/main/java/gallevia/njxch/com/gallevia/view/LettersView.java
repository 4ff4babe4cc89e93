/*
 * Vertical A–Z index bar. `onDraw` spreads the 26 letters evenly over the height. `onTouchEvent`
 * maps the touch height to a letter, shows it in `mTextView` and passes it to the listener, and
 * hides `mTextView` when the finger lifts or the gesture is cancelled. Both the text view and the
 * listener must be set before the first touch.
 */
package gallevia.njxch.com.gallevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z 字母索引栏: 触摸的字母显示在 mTextView 并通知监听
 */
public class LettersView extends View {
    /**
     * The 26 capital letters; the drawing and the touch mapping both divide the height by this
     * length.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLettersListViewListener onLettersListViewListener;
    private TextView mTextView;

    public LettersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp turned into pixels with the scaled density, so the letters follow the user's font
        // scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLettersListViewListener(OnLettersListViewListener listener) {
        this.onLettersListViewListener = listener;
    }

    public void setmTextView(TextView mTextView) {
        this.mTextView = mTextView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets a slot of height/26 and its baseline sits at 0.8 of the slot. For
        // example, a height of 520 gives slots of 20, so "A" is drawn at y = 16.
        float height = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Turns the height into a slot index. For example, y = 250 with a height of 520 gives
        // 12.5, cut to 12, which is "M". A small negative y such as -10 gives -0.5, cut to 0,
        // which is still "A". A y at or below the bottom edge gives 26 or more, which is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lift and cancel hide the letter for every index and don't call the listener.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mTextView.setVisibility(View.GONE);
        } else if (index >= 0 && index < LETTERS.length) {
            mTextView.setText(LETTERS[index]);
            mTextView.setVisibility(View.VISIBLE);
            // Called on each down or move event inside the range, so a drag that stays on one
            // letter reports it again and again.
            onLettersListViewListener.onLettersListener(LETTERS[index]);
        }
        // Returning true keeps the move and up events coming after the down.
        return true;
    }

    public interface OnLettersListViewListener {
        void onLettersListener(String letter);
    }
}
