/*
 * Two-step password reset screen. Pressing `btn_getRepwd` takes the trimmed phone number, rejects
 * an empty one and sends it with `HttpUtils.sendMSM`; it also stores that number in `mobile`.
 * Pressing `btn_find_next` works only after that, and sends the stored number, the new password
 * and the typed code through `HttpUtils.rePsw`. Both replies arrive in callbacks that parse the
 * JSON with fastjson, count it a success only when `ret` and `data.code` are both "200", and show
 * a toast. A successful reset closes the activity.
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

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.utils.FinishListener;

/**
 * 忘记密码: 手机号收到的短信验证码由服务器核对, 再改为新密码
 */
public class ForgetPwdActivity extends Activity implements View.OnClickListener {
    /**
     * Inputs for the phone number, the SMS verification code and the new password.
     */
    private EditText ed_input_phone, ed_input_dentifyingCode, ed_input_find_userRePwd;
    /**
     * The number as it was when the code was requested. It is null until a non-empty number goes
     * through `btn_getRepwd`, and is reset to null by an empty one. Later edits to the phone field
     * are not seen by the reset request.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ((TextView) findViewById(R.id.text_title)).setText("忘记密码");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        ed_input_phone = (EditText) findViewById(R.id.ed_input_phone);
        ed_input_dentifyingCode = (EditText) findViewById(R.id.ed_input_dentifyingCode);
        ed_input_find_userRePwd = (EditText) findViewById(R.id.ed_input_find_userRePwd);
        findViewById(R.id.btn_getRepwd).setOnClickListener(this);
        findViewById(R.id.btn_find_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getRepwd:
                // Trimmed first, so an input of only spaces counts as empty.
                mobile = ed_input_phone.getText().toString().trim();
                if (StringUtils.isEmpty(mobile)) {
                    // Clearing the stored number locks the reset step again until a valid number
                    // is submitted.
                    mobile = null;
                    Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    // The request runs asynchronously; its outcome is shown only by
                    // `findCallback`.
                    HttpUtils.sendMSM(mobile, findCallback);
                }
                break;
            case R.id.btn_find_next:
                // Trimmed like the phone number, so leading or trailing spaces never become part
                // of the password.
                String newpsw = ed_input_find_userRePwd.getText().toString().trim();
                // The gate uses the stored `mobile`, not the phone field. A code must have been
                // requested first, but the code itself is not checked on the device.
                if (mobile == null) {
                    Toast.makeText(this, "请先验证手机号码", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(newpsw)) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the stored number, an empty string as the second argument, the new
                    // password and the typed code, even when the code is empty.
                    HttpUtils.rePsw(mobile, "", newpsw, ed_input_dentifyingCode.getText().toString().trim(), rePswCallback);
                }
                break;
        }
    }

    /**
     * Success needs both checks. For example, `{"ret":"200","data":{"code":"200"}}` shows the sent
     * toast, while `ret` "200" with `code` "500" falls to the message branch.
     */
    Callback.CommonCallback<String> findCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            if (jsonObject.getString("ret").equals("200") && data.getString("code").equals("200")) {
                Toast.makeText(ForgetPwdActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            } else {
                // Shows `data.msg` when a `data` object exists, otherwise the top-level `msg`.
                Toast.makeText(ForgetPwdActivity.this, data == null ? jsonObject.getString("msg") : data.getString("msg"), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // Every failure reported through `onError` shows the same generic network toast,
            // whatever the throwable was.
            Toast.makeText(ForgetPwdActivity.this, "网络错误", Toast.LENGTH_LONG).show();
        }

        // Cancel and finish do nothing, because this screen keeps no loading state to reset.
        @Override
        public void onCancelled(CancelledException e) {
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * Same success rule as `findCallback`. On success the activity finishes; on failure it stays
     * open so the user can correct the input and retry.
     */
    Callback.CommonCallback<String> rePswCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            if (jsonObject.getString("ret").equals("200") && data.getString("code").equals("200")) {
                Toast.makeText(ForgetPwdActivity.this, "修改密码成功！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // Same message fallback as the code request: `data.msg` first, the top-level `msg`
                // when there is no `data`.
                Toast.makeText(ForgetPwdActivity.this, data == null ? jsonObject.getString("msg") : data.getString("msg"), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            Toast.makeText(ForgetPwdActivity.this, "网络错误", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelled(CancelledException e) {
        }

        @Override
        public void onFinished() {
        }
    };
}
