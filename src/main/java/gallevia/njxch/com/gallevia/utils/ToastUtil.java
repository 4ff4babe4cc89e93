/*
 * Shows long toasts through one shared Toast, so a new message replaces the text of the toast on
 * screen rather than queueing.
 */
package gallevia.njxch.com.gallevia.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
	private static Toast mToast;

	public static void showToast(Context mcContext, String msg) {
		if (mToast == null) {
			// Uses the application context, so the cached toast does not keep the first caller's
			// activity.
			mToast = Toast.makeText(mcContext.getApplicationContext(), msg, Toast.LENGTH_LONG);
			mToast.setGravity(Gravity.BOTTOM, 0, 350);
		}
		mToast.setText(msg);
		mToast.show();
	}
}
