/*
 * Shows a two-entry wheel in a dialog and hands the label at the wheel's position to the
 * registered OnBirthListener when the confirm button is pressed. Both buttons dismiss the dialog.
 * Cancel reports nothing, and confirm reports nothing if no listener has been set.
 */
package gallevia.njxch.com.gallevia.view.wheel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.view.wheel.widget.views.WheelAdapter;
import gallevia.njxch.com.gallevia.view.wheel.widget.views.WheelView;

/**
 * 选择性别的滚轮对话框
 */
public class SexDialog extends Dialog implements View.OnClickListener {
    /**
     * Wheel positions map one-to-one onto this array. The wheel starts at position 0, the first
     * entry.
     */
    private static final String[] SEXES = {"男", "女"};
    private final WheelView wv_birth_hours;
    private OnBirthListener onBirthListener;

    public SexDialog(Context context) {
        super(context, R.style.fluctuate_dialog);
        setContentView(R.layout.dialog_myinfo_changesex);
        wv_birth_hours = (WheelView) findViewById(R.id.wv_birth_hours);
        wv_birth_hours.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return SEXES.length;
            }

            @Override
            public String getItem(int index) {
                return SEXES[index];
            }

            @Override
            public int getMaximumLength() {
                // Each label is one character.
                return 1;
            }
        });
        findViewById(R.id.btn_myinfo_sure).setOnClickListener(this);
        findViewById(R.id.btn_myinfo_cancel).setOnClickListener(this);
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_myinfo_sure && onBirthListener != null) {
            // The wheel clamps its position to 0..1, so indexing the array here stays in range.
            onBirthListener.onClick(SEXES[wv_birth_hours.getCurrentItem()]);
        }
        dismiss();
    }

    public interface OnBirthListener {
        void onClick(String year);
    }
}
