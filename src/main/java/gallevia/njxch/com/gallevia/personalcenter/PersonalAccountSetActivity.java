/*
 * Account settings screen that shows the mobile number held in the application-wide student info.
 * It routes three rows to the security center, the phone-rebinding choice screen and the password
 * change screen. Each row is wired to this activity's onClick, which only starts the next activity
 * and leaves this one on the back stack.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

/**
 * 账号设置界面
 *
 */
public class PersonalAccountSetActivity extends SwipeBackActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_account_set);
        initView();
    }

    private void initView(){
        TextView text_title = (TextView)findViewById(R.id.text_title);
        text_title.setText("账号设置");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        TextView per_accset_phone = (TextView) findViewById(R.id.per_accset_phone);
        IApplication application = (IApplication) getApplication();
        // The number comes from getTStudentInfo() and is read once, in onCreate. Nothing here
        // refreshes it when the screen resumes.
        per_accset_phone.setText(application.getTStudentInfo().getInfo().getMobile());
        findViewById(R.id.enter_security_center).setOnClickListener(this);
        findViewById(R.id.per_accset_change).setOnClickListener(this);
        findViewById(R.id.per_accset_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, and ids not listed do nothing. Each case builds an explicit
        // intent with no extras.
        switch (v.getId()) {
            //进入安全中心
            case R.id.enter_security_center:
                Intent intent = new Intent(PersonalAccountSetActivity.this, PersonalSecurityCenterActivity.class);
                startActivity(intent);
                break;
            //换绑手机号
            case R.id.per_accset_change:
                Intent intent1 = new Intent(PersonalAccountSetActivity.this, PersonChooseWay.class);
                startActivity(intent1);
                break;
            //修改密码
            case R.id.per_accset_pwd:
                Intent intent2 = new Intent(PersonalAccountSetActivity.this, ChangepwdActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
