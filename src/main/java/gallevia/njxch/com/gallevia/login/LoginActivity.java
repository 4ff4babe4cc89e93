/*
 * Login screen. The login button reads the trimmed account and password, posts them through a
 * Retrofit LoginHttpRequest, and shows a progress dialog until LoginCallback answers. When the
 * reply's data code is "200", login stores the user info in IApplication, connects with the
 * returned token, sets the alias from usernum and saves the credentials in Configuration before
 * closing. The other two buttons open the register and forgot-password screens.
 */
package gallevia.njxch.com.gallevia.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import net.tsz.afinal.log.L;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.NewTStudentInfo;
import gallevia.njxch.com.gallevia.http.RequestBuilder;
import gallevia.njxch.com.gallevia.http.bean.NewResultModel;
import gallevia.njxch.com.gallevia.utils.Configuration;
import gallevia.njxch.com.gallevia.view.CustomProgressDialog;
import gallevia.njxch.com.gallevia.view.LoadingDialog;

public class LoginActivity extends Activity implements View.OnClickListener {
    private EditText ed_userName, ed_userPwd;
    private LinearLayout btn_login;
    private String userName, userPwd;
    private CheckBox cb_option;
    private LoadingDialog loading;

    private CustomProgressDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // The dialog is shown by initNet and dismissed in both callback branches.
        customProgressDialog = new CustomProgressDialog(this,R.anim.frame_meituan);
        findViewById(R.id.enterRegister2).setOnClickListener(this);
        findViewById(R.id.enterForgetPwd2).setOnClickListener(this);
        findViewById(R.id.ll_login2).setOnClickListener(this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ed_userName = (EditText) findViewById(R.id.login_id2);
        ed_userPwd = (EditText) findViewById(R.id.login_pwd2);
        ed_userName.setHintTextColor(Color.parseColor("#FFFFFF"));
        ed_userPwd.setHintTextColor(Color.parseColor("#FFFFFF"));
        btn_login = (LinearLayout) findViewById(R.id.ll_login2);
    }


    /**
     * 处理Data
     */
    public void initData() {
        userName = ed_userName.getText().toString().trim();
        userPwd = ed_userPwd.getText().toString().trim();
    }
    /**
     * 请求网络
     */
    private void initNet() {
        initData();
        RequestBuilder builder = RequestBuilder.getInstance();
        LoginHttpRequest httpRequest = builder.getHttpRequest(LoginHttpRequest.class);
        String pwd = userPwd;
        // The call is asynchronous: the dialog is shown right after the request is queued and
        // closed by LoginCallback. The service field selects the login operation on the shared
        // endpoint.
        httpRequest.login("zhixun.login", userName, pwd, new LoginCallback());
        customProgressDialog.show();

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_login2:
                // Returns early so no activity is started for the login button.
                initNet();
                return;
            case R.id.enterRegister2:
                intent = new Intent(this, RegisterActivity.class);
                break;
            case R.id.enterForgetPwd2:
                intent = new Intent(this, ForgetPwdActivity.class);
                break;
        }
        startActivity(intent);
    }

    public void login(NewResultModel<NewTStudentInfo> resultModel) {
        NewTStudentInfo result=resultModel.getData();
        // result.getCode() must not be null; any code other than "200" shows the message held in
        // data.
        if (result.getCode().equals("200")) {
            String token=result.getInfo().getToken();
            String alias=result.getInfo().getUsernum();
            IApplication application = (IApplication) getApplication();
            application.setTStudentInfo(result);//存储当前用户信息 至程序

            // An empty token skips connect and an empty alias skips setAlias; the user info is
            // stored either way.
            if (!token.equals("")) {
                application.connect(token);
            }
            if(!alias.equals("")){
                application.setAlias(alias);
            }
            // The saved user name and password are the trimmed values read when the request was
            // sent, not the fields' current text.
            Configuration conf = Configuration.getInstance(this);
            conf.readMe();
            conf.userName = userName;
            conf.userPwd = userPwd;
            conf.saveMe();
            finish();
        } else {
            Toast.makeText(this, resultModel.getData().getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    class LoginCallback implements Callback<NewResultModel<NewTStudentInfo>> {

        @Override
        public void success(NewResultModel<NewTStudentInfo> result, Response response) {
            customProgressDialog.dismiss();
            L.e("" + String.valueOf(result.getData()));
            // A reply without data shows the top-level msg, so login is only reached with non-null
            // data.
            if (result.getData() == null) {
                Toast.makeText(LoginActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
            } else {
                login(result);
            }

        }

        @Override
        public void failure(RetrofitError error) {
            // Every failure, network problems included, shows the same wrong-account message; the
            // actual error only goes to the log.
            customProgressDialog.dismiss();
            Log.e("HGHH", error.toString());
            Toast.makeText(LoginActivity.this, "帐号不存在或者密码错误", Toast.LENGTH_LONG).show();
        }

    }

}
