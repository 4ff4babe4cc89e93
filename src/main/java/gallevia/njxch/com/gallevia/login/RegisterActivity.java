/*
 * Registration screen. Both buttons first read the trimmed phone number, and an empty number stops
 * either action. The code button sends the number with `HttpUtils.sendMSM`. The register button
 * checks that the password is non-empty and matches the confirmation, then calls
 * `HttpUtils.regist` with the school id from `IApplication`. Replies are parsed with fastjson and
 * count as a success only when `ret` and `data.code` are both "200". A successful registration
 * closes the screen.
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

/**
 * 注册: 手机号 + 短信验证码 + 两次密码
 */
public class RegisterActivity extends Activity implements View.OnClickListener {
    /**
     * Inputs for the phone number, the SMS code, the password and the password confirmation.
     */
    private EditText ed_input_MemberMobile, ed_input_dentifyingCode, ed_input_repwd, ed_input_surepsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.text_title)).setText("注册");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        ed_input_MemberMobile = (EditText) findViewById(R.id.ed_input_MemberMobile);
        ed_input_dentifyingCode = (EditText) findViewById(R.id.ed_input_dentifyingCode);
        ed_input_repwd = (EditText) findViewById(R.id.ed_input_repwd);
        ed_input_surepsw = (EditText) findViewById(R.id.ed_input_surepsw);
        findViewById(R.id.btnIdentifyingCod).setOnClickListener(this);
        findViewById(R.id.btn_register_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read fresh on every click, so each request uses the current field text; nothing ties the
        // registered number to the one the code was sent to.
        String mobile = ed_input_MemberMobile.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
            // Returning before the switch means the empty-number check guards both buttons.
            return;
        }
        switch (v.getId()) {
            case R.id.btnIdentifyingCod:
                // Asynchronous; the user sees the outcome only through the toast from
                // `smsCallback`.
                HttpUtils.sendMSM(mobile, smsCallback);
                break;
            case R.id.btn_register_next:
                // Both password fields are trimmed before they are compared, so "abc " and "abc"
                // count as the same password.
                String psw = ed_input_repwd.getText().toString().trim();
                if (StringUtils.isEmpty(psw)) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                } else if (!psw.equals(ed_input_surepsw.getText().toString().trim())) {
                    Toast.makeText(this, "两次输入不一致", Toast.LENGTH_SHORT).show();
                } else {
                    //新注册的用户为未认证 (kidtype 3); 验证码由服务器核对
                    HttpUtils.regist(psw, mobile, mobile, "3", ((IApplication) getApplication()).getSchoolId(),
                            ed_input_dentifyingCode.getText().toString().trim(), registCallback);
                }
                break;
        }
    }

    /**
     * A success needs `ret` "200" and `data.code` "200"; any other pair shows the server's message
     * for a long time.
     */
    Callback.CommonCallback<String> smsCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            if (jsonObject.getString("ret").equals("200") && data.getString("code").equals("200")) {
                Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            } else {
                // Uses `data.msg` when a `data` object exists, otherwise the top-level `msg`.
                Toast.makeText(RegisterActivity.this, data == null ? jsonObject.getString("msg") : data.getString("msg"), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            Toast.makeText(RegisterActivity.this, "网络错误", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelled(CancelledException e) {
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * Same success rule as `smsCallback`. On success the screen finishes and returns to whatever
     * started it; on failure the input stays so the user can retry.
     */
    Callback.CommonCallback<String> registCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            if (jsonObject.getString("ret").equals("200") && data.getString("code").equals("200")) {
                Toast.makeText(RegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // Same message fallback as `smsCallback`.
                Toast.makeText(RegisterActivity.this, data == null ? jsonObject.getString("msg") : data.getString("msg"), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // Any failure reported through `onError` gives the same generic network toast.
            Toast.makeText(RegisterActivity.this, "网络错误", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelled(CancelledException e) {
        }

        @Override
        public void onFinished() {
        }
    };
}
