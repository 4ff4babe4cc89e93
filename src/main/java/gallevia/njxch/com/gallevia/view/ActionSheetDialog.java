/*
 * Bottom-sheet menu built in fluent style. `builder()` must run first, because it creates the
 * dialog and finds the container that the other methods use. `addSheetItem` then appends a text
 * row for each option, numbered in order from 1, and `show()` displays the sheet. Tapping a row
 * passes its number to that row's listener and then dismisses the dialog; the cancel row only
 * dismisses it.
 */
package gallevia.njxch.com.gallevia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;

/**
 * 底部弹出的操作菜单
 */
public class ActionSheetDialog {
    private final Context context;
    /**
     * Both stay null until `builder()` runs, so calling any other method first fails.
     */
    private Dialog dialog;
    private LinearLayout lLayout_content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.toast_view_actionsheet);
        // Gravity BOTTOM anchors the window to the bottom edge; how it looks otherwise comes from
        // `ActionSheetDialogStyle`.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        lLayout_content = (LinearLayout) dialog.findViewById(R.id.lLayout_content);
        // The cancel row only dismisses; no listener is told about it.
        dialog.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Numbered from the container's child count before this row is added. With an empty
        // container the first row gets 1, the second 2, and so on, so `which` depends only on the
        // order of adding.
        final int which = lLayout_content.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        // The text size is 18 sp (the default unit of `setTextSize`), but the padding of 30 is in
        // raw pixels, so rows look shorter on denser screens.
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 30, 0, 30);
        // The enum holds a hex string that `Color.parseColor` turns into an int.
        item.setTextColor(Color.parseColor(color.getName()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, so it still sees the sheet open.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        lLayout_content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        /**
         * Red is the only colour, given as a hex string for `Color.parseColor`.
         */
        Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
