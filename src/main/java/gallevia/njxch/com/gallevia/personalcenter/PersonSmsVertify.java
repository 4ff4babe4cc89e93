/*
 * Verifies the user by SMS before a phone rebind. The phone field is prefilled from the cached
 * mobile, and the send button validates the number, requests a code with Retrofit and starts a
 * 60-second countdown on the button. The next button forwards the typed code as "oldcode" to
 * PersonChangePhoneActivity. The code itself is not checked here; it travels with the later
 * updatePhone request. Timer ticks are posted to handler on the main thread, which updates the
 * button and stops the timer at zero.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.log.L;

import retrofit.RetrofitError;
import retrofit.client.Response;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.SendMsgInfo;
import gallevia.njxch.com.gallevia.http.RequestBuilder;
import gallevia.njxch.com.gallevia.http.bean.NewResultModel;
import gallevia.njxch.com.gallevia.login.LoginHttpRequest;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.StringUtils;

/**
 * 类的功能描述：设置 -更换绑定手机号码——点击"选择短信验证进入下一步"
 */
public class PersonSmsVertify extends Activity implements View.OnClickListener {
    private EditText sms_phonenum,sms_phoneverify;
    private Button sms_phonebtn;
    private Button nextBtn;
    private IApplication application;
    private LoginHttpRequest httpRequest;
    /**
     * Countdown timer; it is replaced on each send and cancelled at zero and in onDestroy.
     */
    private Timer timer;
    private String phoneNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_verify);
        initView();
        initNet();


    }
    private void initNet() {
        RequestBuilder builder = RequestBuilder.getInstance();
        httpRequest = builder.getHttpRequest(LoginHttpRequest.class);
    }

    private void initView() {
        ((TextView)findViewById(R.id.text_title)).setText("短信");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        //初始化"手机号码""验证码"
        sms_phonenum=(EditText)findViewById(R.id.sms_phonenum);
        sms_phoneverify=(EditText)findViewById(R.id.sms_phoneverify);
        sms_phonebtn=(Button)findViewById(R.id.sms_phonebtn);
        //设置发送短信验证码事件
        sms_phonebtn.setOnClickListener(new getCodeClick());
        nextBtn=(Button)findViewById(R.id.verify_next_btn);
        nextBtn.setOnClickListener(this);
        application = (IApplication) getApplication();
        // Passes the currently bound mobile and the phone field's id to the app's
        // StringUtils.setTextView before any user input.
        StringUtils.setTextView(application.getTStudentInfo().getInfo().getMobile(),R.id.sms_phonenum,this);
    }

    /**
     * 控件点击事件
     * @param  view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.verify_next_btn:
                //通过"验证码验证"进入下一步, 验证码随绑定请求由服务器核对

                String input_smsCode = sms_phoneverify.getText().toString().trim();
                // Uses the app's StringUtils here, while getCodeClick uses the afinal one; only
                // emptiness is checked.
                if(!StringUtils.isEmpty(input_smsCode)){
                    // Only "oldcode" is passed, so the next screen's "psw" extra is null on this
                    // path. This activity is not finished and stays on the back stack.
                    startActivity(new Intent(PersonSmsVertify.this,PersonChangePhoneActivity.class).putExtra("oldcode", input_smsCode));
                }else{
                    Toast.makeText(PersonSmsVertify.this, "验证码不正确！", Toast.LENGTH_SHORT).show();
                }
                break;


        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks once the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 验证手机号是否合法
     *
     * @param phoneNumber
     * @return
     */
    public boolean isPhoneNumberValid(String phoneNumber) {
        boolean isValid = false;
        // Optional 0, 86 or 17951 prefix, a listed three-digit prefix, then eight digits:
        // "15912345678" passes, while "15412345678" fails because 4 is not in 15[012356789].
        String expression = "^(0|86|17951)?(13[0-9]|15[012356789]|17[0-8]|18[0-9]|14[57])[0-9]{8}$";
        CharSequence inputStr = phoneNumber;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }


    /**
     * 验证码发送动作监听
     */
    class getCodeClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            phoneNumber = sms_phonenum.getText().toString().trim();
            if (!net.tsz.afinal.utils.StringUtils.isEmpty(phoneNumber)) {
                if (isPhoneNumberValid(phoneNumber)) {
                    // The countdown starts immediately, regardless of the send result.
                    httpRequest.sendSMS("zhixun.sendMSM", phoneNumber, new ChangePwdCallBack());
                    // Cancel any previous countdown so repeated taps keep a single timer.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        int i = 60;
                        @Override
                        public void run() {
                            Message msg = new Message();
                            // Posts 60 down to 1, then 0 in the 61st second, which ends the
                            // countdown.
                            msg.what = i--;
                            handler.sendMessage(msg);
                        }
                    };
                    // One-second delay and period; the task runs off the main thread, so the
                    // button is updated through the Handler.
                    timer.schedule(timerTask, 1000, 1000);
                } else {
                    Toast.makeText(PersonSmsVertify.this, "手机号码格式不正确！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(PersonSmsVertify.this, "手机号不能为空！", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * 仅仅用作计时
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // While the value is positive, show the seconds left and block taps; at 0 restore the
            // label, allow taps and cancel the timer.
            if (msg.what > 0) {
                sms_phonebtn.setText(msg.what + "秒后重发");
                if (!"重新获取验证码".equals(sms_phonebtn.getText())) {
                    sms_phonebtn.setClickable(false);
                }
            } else {
                sms_phonebtn.setText("重新获取验证码");
                sms_phonebtn.setClickable(true);
                timer.cancel();
            }
        }
    };

    /**
     * 发送验证码接口
     *
     */
    class ChangePwdCallBack implements retrofit.Callback<NewResultModel<SendMsgInfo>> {

        @Override
        public void success(NewResultModel<SendMsgInfo> t, Response response) {

            // Success needs ret and data.code both to be "200"; otherwise the msg from the failing
            // level is shown.
            if (t.getRet().equals("200")) {

                if (t.getData().getCode().equals("200")) {
                    Toast.makeText(PersonSmsVertify.this, "发送成功！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(PersonSmsVertify.this, t.getData().getMsg(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(PersonSmsVertify.this, t.getMsg(), Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void failure(RetrofitError error) {
            // A failure only logs and shows a toast; the countdown keeps running.
            L.e("failure" + error.getMessage());
            L.e("failure" + error.getUrl());
            Toast.makeText(PersonSmsVertify.this, "验证码发送异常", Toast.LENGTH_LONG).show();
        }
    }

}
