/*
 * First step of rebinding the phone: two buttons let the user verify by SMS (PersonSmsVertify) or
 * by login password (LoginPwdVerify). Each opens its screen without passing any extras.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;

/**
 * 类的功能描述：设置 -更换绑定手机号码——第一步：选择验证方式
 */
public class PersonChooseWay extends Activity implements View.OnClickListener{
    private Button sms_vertify,pwd_vertify;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification);
        initView();
    }

    private void initView() {
        ((TextView)findViewById(R.id.text_title)).setText("选择验证方式");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        //初始化"选择短信验证""选择登录密码验证"
        sms_vertify=(Button)findViewById(R.id.sms_vertify);
        pwd_vertify=(Button)findViewById(R.id.pwd_vertify);
        //设置内容的点击事件
        sms_vertify.setOnClickListener(this);
        pwd_vertify.setOnClickListener(this);
    }

    /**
     * 控件点击事件
     * @param  view
     */
    @Override
    public void onClick(View view) {
        // This activity is not finished, so it stays on the back stack beneath whichever step is
        // opened.
        switch (view.getId()){
            case R.id.sms_vertify:
                //通过"选择短信验证"进入下一步
                startActivity(new Intent(this,PersonSmsVertify.class ));
                break;
            case R.id.pwd_vertify:
                //通过"选择登录密码验证"进入下一步
                startActivity(new Intent(this, LoginPwdVerify.class));
                break;

        }

    }

}
