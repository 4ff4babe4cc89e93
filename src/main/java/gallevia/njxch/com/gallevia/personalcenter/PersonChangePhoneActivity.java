/*
 * Second step of rebinding the account's phone: the user enters a new number, requests an SMS code
 * for it, and submits that code with the password or old-number code passed in from the previous
 * screen. Tapping the send button fires a Retrofit sendSMS request and starts a Timer. The Timer
 * posts its ticks to handler, which counts the button down from 60 and then re-enables it. Tapping
 * bind sends HttpUtils.updatePhone with callback. On a fully successful reply the cached mobile is
 * replaced, and handler2 opens PersonSetPwdActivity with the old password and the new SMS code.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.log.L;
import net.tsz.afinal.utils.StringUtils;

import org.xutils.common.Callback;

import retrofit.RetrofitError;
import retrofit.client.Response;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.SendMsgInfo;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.http.RequestBuilder;
import gallevia.njxch.com.gallevia.http.bean.NewResultModel;
import gallevia.njxch.com.gallevia.login.LoginHttpRequest;
import gallevia.njxch.com.gallevia.utils.FinishListener;

/**
 * 类的功能描述：设置 -更换绑定手机号码——第二步：绑定新手机号（及短信验证）
 */
public class PersonChangePhoneActivity extends Activity implements View.OnClickListener {
    private Button banDingBtn;
    private EditText editNewPhone, editNewSms;
    private Button newPhoneBtn;
    private LoginHttpRequest httpRequest;
    /**
     * Drives the resend countdown; it is replaced on each send and cancelled when the countdown
     * ends or the activity is destroyed.
     */
    private Timer timer;
    private String phoneNumber;
    /**
     * Code typed when bind was tapped; it is forwarded as the "code" extra to the password screen
     * once the rebind succeeds.
     */
    private String smsCode;
    private IApplication application;
    /**
     * Read from the launching intent's "psw" and "oldcode" extras. Either may be null, since
     * PersonSmsVertify supplies only "oldcode".
     */
    private String oldpsw, oldcode;
    /**
     * Main-thread handler that opens the next screen after a successful rebind.
     */
    private Handler handler2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_newphone);
        handler2=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Only what == 1 is acted on, and callback's onSuccess posts it after the server
                // accepts the new number.
                if (msg.what==1) {
                    Intent intent = new Intent(PersonChangePhoneActivity.this, PersonSetPwdActivity.class)
                            .putExtra("psw", oldpsw).putExtra("code", smsCode);
                    startActivity(intent);
                }
                super.handleMessage(msg);
            }
        };
        initView();
        initNet();
    }

    private void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("绑定新手机号");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        newPhoneBtn = (Button) findViewById(R.id.change_way_btn);
        banDingBtn = (Button) findViewById(R.id.change_way_baoding_btn);
        editNewPhone = (EditText) findViewById(R.id.change_way_edit_phone);
        editNewSms = (EditText) findViewById(R.id.change_way_edit_sms);
        //设置发送短信验证码事件
        newPhoneBtn.setOnClickListener(new getCodeClick());
        banDingBtn.setOnClickListener(this);
        application = (IApplication) getApplication();
    }
    private void initNet() {
        RequestBuilder builder = RequestBuilder.getInstance();
        httpRequest = builder.getHttpRequest(LoginHttpRequest.class);
        //上一步验证过的密码或原手机号的验证码, 由服务器核对
        oldpsw = getIntent().getStringExtra("psw");
        oldcode = getIntent().getStringExtra("oldcode");
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //绑定事件
            case R.id.change_way_baoding_btn:
                String input_smsCode = editNewSms.getText().toString().trim();
                String phone = editNewPhone.getText().toString().trim();
                // Only the code's emptiness is checked before submitting; the server decides
                // whether the code is right.
                if(!StringUtils.isEmpty(input_smsCode)){
                    smsCode = input_smsCode;
                    // Currently bound mobile from the cached student info, sent as the old number.
                    String ss1 = application.getTStudentInfo().getInfo().getMobile();
                    Log.e("HHHH",ss1);
                    // The result arrives in callback; smsCode is stored first so the next screen
                    // receives the same code.
                    HttpUtils.updatePhone(ss1, phone, oldpsw, oldcode, input_smsCode, callback);
                }else{
                    Toast.makeText(PersonChangePhoneActivity.this, "验证码不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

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
        // Optional 0, 86 or 17951 prefix, then a listed three-digit prefix, then eight digits:
        // "13812345678" matches (138 plus 12345678), and so does "8613812345678", while
        // "12345678901" fails because 12 is not a listed prefix.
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
     *
     */
    class getCodeClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            phoneNumber = editNewPhone.getText().toString().trim();
            if (!StringUtils.isEmpty(phoneNumber)) {
                if (isPhoneNumberValid(phoneNumber)) {
                    // The countdown starts right away without waiting for the SMS reply, so the
                    // button locks whether or not sending succeeds.
                    httpRequest.sendSMS("zhixun.sendMSM", phoneNumber, new ChangePwdCallBack());
                    // Cancel any earlier countdown so a second tap doesn't leave two timers
                    // posting to handler.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        int i = 60;
                        @Override
                        public void run() {
                            Message msg = new Message();
                            // Post-decrement sends 60 on the first tick, then 59 down to 1, and 0
                            // on the 61st tick, which handler treats as the end.
                            msg.what = i--;
                            handler.sendMessage(msg);
                        }
                    };
                    // First tick after one second, then one every second, on the Timer's
                    // background thread; the Message hands each value to the main-thread handler.
                    timer.schedule(timerTask, 1000, 1000);
                } else {
                    Toast.makeText(PersonChangePhoneActivity.this, "手机号码格式不正确！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(PersonChangePhoneActivity.this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 仅仅用作计时
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Positive values show the remaining seconds and keep the button unclickable; 0
            // restores the label, re-enables the button and stops the timer.
            if (msg.what > 0) {
                newPhoneBtn.setText(msg.what + "秒后重发");
                if (!"重新获取验证码".equals(newPhoneBtn.getText())) {
                    newPhoneBtn.setClickable(false);
                }
            } else {
                newPhoneBtn.setText("重新获取验证码");
                newPhoneBtn.setClickable(true);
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
                // Success needs both the outer ret and the inner data code to be "200"; otherwise
                // the msg from whichever level failed is shown.
                if (t.getRet().equals("200")) {
                    if (t.getData().getCode().equals("200")) {
                        Toast.makeText(PersonChangePhoneActivity.this, "发送成功！", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(PersonChangePhoneActivity.this, t.getData().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(PersonChangePhoneActivity.this, t.getMsg(), Toast.LENGTH_LONG).show();
                }
        }

        @Override
        public void failure(RetrofitError error) {
            // Network or conversion failures end here with a log and a toast; the countdown keeps
            // running.
            L.e("failure" + error.getMessage());
            L.e("failure" + error.getUrl());
            Toast.makeText(PersonChangePhoneActivity.this, "验证码发送异常", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop the countdown so no more ticks are posted after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * xUtils callback for updatePhone; cancellation and finish need no handling.
     */
    Callback.CommonCallback<String> callback=new Callback.CommonCallback<String>() {
        @Override
        public void onCancelled(Callback.CancelledException cancelledException) {

        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            Toast.makeText(PersonChangePhoneActivity.this, "网络错误", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(String result) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
            if(jsonObject.getString("ret").equals("200")){
                if(jsonObject.getJSONObject("data").getString("code").equals("200")){
                    Toast.makeText(PersonChangePhoneActivity.this, "更换成功", Toast.LENGTH_LONG).show();
                    // Update the cached mobile so later screens, including the rePsw call on the
                    // password screen, use the new number.
                    application.getTStudentInfo().getInfo().setMobile(editNewPhone.getText().toString().trim());
                    // Navigation goes through handler2 with what = 1.
                    handler2.sendEmptyMessage(1);
                }else{
                    Toast.makeText(PersonChangePhoneActivity.this, jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(PersonChangePhoneActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();

            }

        }

        @Override
        public void onFinished() {

        }
    };
}
