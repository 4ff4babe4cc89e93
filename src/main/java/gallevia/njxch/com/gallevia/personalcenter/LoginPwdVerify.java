/*
 * Checks the student's current password before opening the phone-change screen. On click, the
 * trimmed password and the student's usernum from the application go to HttpUtils.login. The JSON
 * reply passes only when the outer "ret" and the inner data "code" are both "200". In that case
 * PersonChangePhoneActivity opens with the entered password as the "psw" extra. A wrong password
 * shows an inline label, and any other ret shows the server's msg in a toast.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.utils.FinishListener;

public class LoginPwdVerify extends Activity implements View.OnClickListener{


	private EditText psd_verify_edit22;
	private IApplication application;
	private Button sure_getup_btn22;
	/**
	 * Inline error label, made visible only when the inner code is not 200.
	 */
	private TextView loginPwdTextv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loginpwd);
		initView();
		initNet();
	}

	private void initNet() {
	}

	private void initView() {

		TextView mTitle = (TextView) findViewById(R.id.text_title);
		mTitle.setText("验证密码");
		View v = findViewById(R.id.btn_left_btn);
		v.setOnClickListener(new FinishListener());
		psd_verify_edit22 = (EditText) findViewById(R.id.psd_verify_edit22);
		sure_getup_btn22 = (Button) findViewById(R.id.sure_getup_btn22);
		loginPwdTextv = (TextView) findViewById(R.id.loginpwd_textv);
		sure_getup_btn22.setOnClickListener(this);
		// Cached so onClick can read the student's usernum.
		application = (IApplication) getApplication();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.sure_getup_btn22:
				//密码由服务器核对
				HttpUtils.login(psd_verify_edit22.getText().toString().trim(), application.getTStudentInfo().getInfo().getUsernum(), callback);
				break;
		}
	}

	Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
		@Override
		public void onSuccess(String result) {
			JSONObject jsonObject = JSON.parseObject(result);
			if(jsonObject.getString("ret").equals("200")){
				if (jsonObject.getJSONObject("data").getString("code").equals("200")) {
					// The password is read from the field again when the reply arrives, and this
					// screen is not finished, so Back returns here.
					startActivity(new Intent(LoginPwdVerify.this,PersonChangePhoneActivity.class)
							.putExtra("psw", psd_verify_edit22.getText().toString().trim()));
				} else {
					loginPwdTextv.setVisibility(View.VISIBLE);
					loginPwdTextv.setText("密码验证有误");
				}
			}else{
				Toast.makeText(LoginPwdVerify.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onError(Throwable throwable, boolean b) {
			// Any network error shows a generic toast and leaves the field untouched.
			Toast.makeText(LoginPwdVerify.this, "网络错误", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancelled(CancelledException e) {

		}

		@Override
		public void onFinished() {

		}
	};
}
