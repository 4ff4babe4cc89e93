/*
 * Final step of the phone rebinding flow: the user enters and confirms a new login password. It is
 * sent with HttpUtils.rePsw together with the cached mobile and the "psw" and "code" extras from
 * PersonChangePhoneActivity. On a fully successful reply the screen opens PersonChooseWay and
 * finishes itself; any other reply or a network error only shows a toast.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import gallevia.njxch.com.gallevia.utils.ToastUtil;

/**
 * 类的功能描述：设置--登录密码
 */
public class PersonSetPwdActivity extends Activity implements View.OnClickListener{
    private EditText setNewPwd,sureNewPwd;
    private Button sureGetUpBtn;
    /**
     * Taken from the launching intent; oldpsw is null when the flow came through SMS verification.
     */
    private String oldpsw, code;
    private IApplication application;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpwd);
        initView();
        initNet();
    }

    private void initNet() {
        //更换手机号时验证过的密码或新手机号的验证码, 由服务器核对
        oldpsw = getIntent().getStringExtra("psw");
        code = getIntent().getStringExtra("code");
    }

    private void initView() {
        ((TextView)findViewById(R.id.text_title)).setText("设置密码");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        setNewPwd=(EditText)findViewById(R.id.setnewpwd);
        sureNewPwd=(EditText)findViewById(R.id.surenewpwd);
        sureGetUpBtn=(Button)findViewById(R.id.sure_getup_btn);
        sureGetUpBtn.setOnClickListener(this);
        application = (IApplication) getApplication();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sure_getup_btn:
                String newpwd = setNewPwd.getText().toString().trim();
                // Only the first field is checked for emptiness; an empty confirmation then fails
                // the equality check below.
                if (StringUtils.isEmpty(newpwd)) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                String surenewpwd = sureNewPwd.getText().toString().trim();
                // Both values are trimmed first, so leading or trailing spaces are ignored in the
                // comparison.
                if (!newpwd.equals(surenewpwd)) {
                    ToastUtil.showToast(PersonSetPwdActivity.this, "两次输入不一致");
                    return;
                }
                Log.e("HHH12", application.getTStudentInfo().getInfo().getMobile());
                // The mobile here is already the new number, because PersonChangePhoneActivity
                // updated the cached info before opening this screen.
                HttpUtils.rePsw(application.getTStudentInfo().getInfo().getMobile(), oldpsw, surenewpwd, code, callback22);

        }
    }

    /**
     * xUtils callback for rePsw; cancellation and finish need no handling.
     */
    Callback.CommonCallback<String> callback22=new Callback.CommonCallback<String>() {
        @Override
        public void onCancelled(Callback.CancelledException cancelledException) {

        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            Toast.makeText(PersonSetPwdActivity.this, "网络错误", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(String result) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
            // Both ret and data.code must be "200"; otherwise the msg from the failing level is
            // toasted and the screen stays open.
            if(jsonObject.getString("ret").equals("200")){
                if(jsonObject.getJSONObject("data").getString("code").equals("200")){
                    Toast.makeText(PersonSetPwdActivity.this, "修改密码成功！", Toast.LENGTH_SHORT).show();
                    // Returns to the verification choice screen and removes this one from the back
                    // stack.
                    startActivity(new Intent(PersonSetPwdActivity.this,PersonChooseWay.class));
                    finish();
                }else{
                    Toast.makeText(PersonSetPwdActivity.this, jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(PersonSetPwdActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onFinished() {

        }
    };
}
