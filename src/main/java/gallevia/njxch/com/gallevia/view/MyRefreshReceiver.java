/*
 * On any broadcast, takes the first tab and the main activity from the application object, runs
 * the tab's onResume and reloads the school points.
 */
package gallevia.njxch.com.gallevia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.MainActivity;
import gallevia.njxch.com.gallevia.MainTab01;

public class MyRefreshReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		MainTab01 mainTab01 = ((IApplication) context.getApplicationContext()).mainTab01;
		mainTab01.onResume();

		MainActivity mainActivity = ((IApplication) context
				.getApplicationContext()).mainActivity;
		mainActivity.loadSchoolPoint();
	}
}
