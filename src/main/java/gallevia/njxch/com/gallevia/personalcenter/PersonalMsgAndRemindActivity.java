/*
 * Shows a simple screen built on the change-phone layout, titled "更换手机", whose back button closes
 * it through FinishListener.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;

public class PersonalMsgAndRemindActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_change_phone);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("更换手机");
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
    }

    /**
     * Every view id falls to the default branch, so a click routed here has no effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

}
