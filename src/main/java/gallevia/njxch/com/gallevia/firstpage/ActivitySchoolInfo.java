/*
 * Enrollment menu with three rows that open the consultation, admission information and admission
 * query screens. onCreate sets the title and back button, then registers this activity as the
 * click listener for each row. onClick picks the target screen from the view id and starts it only
 * when an intent was chosen.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class ActivitySchoolInfo extends SwipeBackActivity implements View.OnClickListener{

	private RelativeLayout lily1,lily2,lily3;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaosheng);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.text_title)).setText("招 生");
		findViewById(R.id.btn_left_btn).setOnClickListener(
				new FinishListener());
		lily1 = (RelativeLayout) findViewById(R.id.lily_1);
		lily2 = (RelativeLayout) findViewById(R.id.lily_2);
		lily3 = (RelativeLayout) findViewById(R.id.lily_3);
		
		lily1.setOnClickListener(this);
		lily2.setOnClickListener(this);
		lily3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Stays null for any id that is not one of the three rows, so such clicks start nothing.
		Intent  intent = null;
		switch (v.getId()) {
		case R.id.lily_1://招生咨询
			intent = new Intent(this, AdvisoryActivity.class);
			break;
		case R.id.lily_2://招生信息
			intent = new Intent(this,AdmissionInfoActivity.class);
			break;
		case R.id.lily_3://招生查询
			intent = new Intent(this, AdmissionQueryActivity.class);
			break;
		default:
			break;
		}
		
		// Starts only a resolved intent, and never for a click whose id is text_right.
		if (intent != null && v.getId()!=R.id.text_right) {
			startActivity(intent);
		}
	}
}
