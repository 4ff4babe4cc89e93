/*
 * Screen for changing the account password. A click on the next button reads three trimmed fields,
 * checks them and sends them through HttpUtils.rePsw, whose reply arrives in callback. The click
 * handler stores the three values in fields that initNet then reads, so initNet only has input
 * after a click. callback parses the JSON reply with fastjson and either closes the screen on
 * success or shows the server's message.
 */
package gallevia.njxch.com.gallevia.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.tsz.afinal.utils.StringUtils;

import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.utils.FinishListener;

public class ChangePwdActivity extends Activity {

    private TextView btn_register_repwd_next;
    private EditText ed_input_userNewpwd, ed_input_userNewpwdAgain, ed_input_userOldpwd;

    private LoginHttpRequest httpRequest;
    private String oldpwd, newpwd, repwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        initview();
        /**
         * 下一步
         */
        btn_register_repwd_next.setOnClickListener(new nextClick());
    }

    private void initview() {
        // Both btn_left_btn and btn_left get a FinishListener, so either one closes the screen.
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        btn_register_repwd_next = (TextView) findViewById(R.id.btn_register_repwd_next);
        ed_input_userNewpwd = (EditText) findViewById(R.id.ed_input_userNewpwd);
        ed_input_userNewpwdAgain = (EditText) findViewById(R.id.ed_input_userNewpwdAgain);
        ed_input_userOldpwd = (EditText) findViewById(R.id.ed_input_userOldpwd);
        View btn_left = findViewById(R.id.btn_left);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(new FinishListener()); //关闭Activity
        TextView titleTV = (TextView) findViewById(R.id.text_title); //设置Title的值
        titleTV.setText("修改密码");
    }

    public void initNet() {
        // Sends the values stored by the last click, with an empty string as the fourth argument.
        HttpUtils.rePsw(oldpwd,newpwd,repwd,"",callback);
    }

    Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
            String msg = jsonObject.getString("msg");
            String ret = jsonObject.getString("ret");
            // Success needs two codes: ret "200" at the top level and code "200" inside data. A
            // failed inner code shows data.msg, and a failed outer one shows the top-level msg.
            if (ret.equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                String code = data.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(ChangePwdActivity.this, "修改密码成功！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    JSONObject errorData = jsonObject.getJSONObject("data");
                    String errorMsg = errorData.getString("msg");
                    Toast.makeText(ChangePwdActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(ChangePwdActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // Errors only show a fixed toast; the screen stays open for another try.
            Toast.makeText(ChangePwdActivity.this, "onError", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelled(CancelledException e) {
            Toast.makeText(ChangePwdActivity.this, "cancel", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinished() {
        }
    };



    class nextClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            IApplication application = (IApplication)getApplication();
            oldpwd = ed_input_userOldpwd.getText().toString().trim();
            newpwd = ed_input_userNewpwd.getText().toString().trim();
            repwd = ed_input_userNewpwdAgain.getText().toString().trim();
            // Only the two new-password fields are checked for emptiness at this step.
            if (StringUtils.isEmpty(newpwd) || StringUtils.isEmpty(repwd)) {
                Toast.makeText(ChangePwdActivity.this, "原密码或者新密码不能为空！", Toast.LENGTH_LONG).show();
            } else {
                // The first field must be non-empty and equal the mobile number in the logged-in
                // student's info, so getTStudentInfo() must already have been set by a login.
                // Otherwise the phone-number toast is shown and nothing is sent.
                if (!StringUtils.isEmpty(oldpwd)&& oldpwd.equals(application.getTStudentInfo().getInfo().getMobile()))
                    initNet();
                else {
                    Toast.makeText(ChangePwdActivity.this, "手机号码输入不正确！", Toast.LENGTH_LONG).show();
                }
            }

        }
    }
}
