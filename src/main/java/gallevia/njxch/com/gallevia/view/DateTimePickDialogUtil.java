/*
 * Date picker dialog. The constructor parses the starting value with the pattern
 * "yyyy年MM月dd日HH:mm" into a Calendar, and if parsing fails the current time is kept.
 * `dateTimePicKDialog` inflates a `DatePicker` at that date, shows it at once in an `AlertDialog`
 * and returns the dialog. Pressing the positive button writes the chosen date into the given
 * TextView as "yyyy-MM-dd".
 */
package gallevia.njxch.com.gallevia.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import gallevia.njxch.com.gallevia.R;

/**
 * 日期选择对话框: 初始日期为 "yyyy年MM月dd日HH:mm", 选中的日期以 "yyyy-MM-dd" 写入 TextView
 */
public class DateTimePickDialogUtil {
    private final Activity activity;
    /**
     * Starts at the current time, which remains in place when the initial string can't be parsed.
     */
    private final Calendar calendar = Calendar.getInstance();

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        try {
            // Hours and minutes are parsed but only the year, month and day are used later.
            calendar.setTime(new SimpleDateFormat("yyyy年MM月dd日HH:mm", Locale.CHINA).parse(initDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public AlertDialog dateTimePicKDialog(final TextView inputDate) {
        final DatePicker datePicker = (DatePicker) activity.getLayoutInflater().inflate(R.layout.common_datetime, null)
                .findViewById(R.id.datepicker);
        // Passing no change listener means only the final value is read, when the button is
        // pressed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        // The parent of the picker, which is the inflated layout root, becomes the dialog's view.
        // The dialog is shown before it is returned.
        return new AlertDialog.Builder(activity).setTitle("选择日期").setView((android.view.View) datePicker.getParent())
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // `getMonth()` counts from zero, so 1 is added, for example 0 gives "01".
                        // The year is padded to four digits and the day to two.
                        inputDate.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", datePicker.getYear(),
                                datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                    }
                }).setNegativeButton("取消", null).show();
    }
}
