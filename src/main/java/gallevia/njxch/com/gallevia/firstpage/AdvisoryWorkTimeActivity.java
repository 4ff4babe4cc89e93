/*
 * Shows the consultation hours page. Its one clickable entry, enter_OnLine, opens
 * AdvisoryOnLineActivity.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;

public class AdvisoryWorkTimeActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_worktime);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("咨询");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        findViewById(R.id.enter_OnLine).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, AdvisoryOnLineActivity.class);
        startActivity(intent);
    }
}
