/*
 * Shows the activities screen from its layout and looks up its list view; nothing fills or uses
 * the list yet.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import gallevia.njxch.com.gallevia.R;

/**
 * 活动页面
 */
public class ActivitiesActivity extends Activity {

	private ListView activitesLv;//活动列表
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstpage_activities);
		initViews();
		
	}

	private void initViews() {
		activitesLv = (ListView) findViewById(R.id.activities_lv);
	}
}
