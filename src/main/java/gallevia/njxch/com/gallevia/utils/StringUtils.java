/*
 * Puts text into TextViews and EditTexts found by id, showing null and "null"-style placeholders
 * as an empty string. Every overload ends in setTextView(Object, TextView).
 */
package gallevia.njxch.com.gallevia.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class StringUtils {

	public static void setTextView(Object str, int id, View view) {
		TextView tv = (TextView) view.findViewById(id);
		setTextView(str, tv);
	}

	public static void setTextView(Object str, String color, int id, View view) {
		TextView tv = (TextView) view.findViewById(id);
		// Color.parseColor throws IllegalArgumentException for an unrecognised colour string,
		// before any text is set.
		tv.setTextColor(Color.parseColor(color));
		setTextView(str, tv);
	}

	public static void setTextView(String str, int id, Activity activity) {
		TextView tv = (TextView) activity.findViewById(id);
		setTextView(str, tv);
	}

	public static void setEditText(String str, int id, Activity activity) {

		EditText tv = (EditText) activity.findViewById(id);
		setTextView(str, tv);
	}

	public static void setTextView(Object str, TextView tv) {
		// String.valueOf(null) yields "null", which isEmpty treats as empty, so a null value shows
		// as blank text.
		String data = String.valueOf(str);
		if (isEmpty(data)) {
			data = "";
		}
		// An id not found in the layout gives null, and the text is simply skipped.
		if (tv != null)
			tv.setText(data);

	}

	public static boolean isEmpty(String str) {
		return (str == null || str.length() == 0 || "null".equals(str) || "<null>"
				.equals(str));
	}

}
