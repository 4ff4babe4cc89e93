/*
 * Lets the logged-in student change the password by entering the old one and the new one twice.
 * The button click trims all three fields and rejects empty input or a mismatch with a toast.
 * Otherwise it calls HttpUtils.rePsw with the mobile number from the application's student info,
 * the old password, the new one and an empty string. The JSON reply reaches callback22 and is
 * checked at two levels. The outer "ret" and the inner data "code" must both be "200" to report
 * success and close the screen.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.app.Activity;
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

public class ChangepwdActivity extends Activity implements View.OnClickListener{


	private EditText setnewpwd1,surenewpwd1,psd_verify_edit;//设置新密码，确认新密码，原密码
	/**
	 * Made visible only when the server answers with an inner code other than 200.
	 */
	private TextView red_title;
	private Button sure_getup_btn1;
	private IApplication application;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_psdverify);
		initView();
		initNet();
	}

	private void initNet() {
	}

	private void initView() {


		TextView mTitle = (TextView) findViewById(R.id.text_title);
		mTitle.setText("更换密码");
		View v = findViewById(R.id.btn_left_btn);
		v.setOnClickListener(new FinishListener());
		setnewpwd1 = (EditText) findViewById(R.id.setnewpwd1);
		surenewpwd1 = (EditText) findViewById(R.id.surenewpwd1);
		psd_verify_edit = (EditText) findViewById(R.id.psd_verify_edit);
		sure_getup_btn1 = (Button) findViewById(R.id.sure_getup_btn1);
		red_title = (TextView) findViewById(R.id.red_title);
		sure_getup_btn1.setOnClickListener(this);
		// Cached so onClick can look up the student's mobile number.
		application = (IApplication) getApplication();

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.sure_getup_btn1:
				String oldpwd = psd_verify_edit.getText().toString().trim();
				String setnewpwd = setnewpwd1.getText().toString().trim();
				String surenewpwd = surenewpwd1.getText().toString().trim();
				// All three must be non-empty after trimming; for example, "  " becomes "" and
				// ends in the else toast.
				if (!StringUtils.isEmpty(oldpwd)&&!StringUtils.isEmpty(setnewpwd)&&!StringUtils.isEmpty(surenewpwd)){

					// Compared after trimming, so "abc " and "abc" count as the same.
					if (!setnewpwd.equals(surenewpwd)){
						ToastUtil.showToast(this,"两次输入不一致");
						return;
					}

					//发送修改密码请求过去
					Log.e("HHH12",application.getTStudentInfo().getInfo().getMobile());
					HttpUtils.rePsw(application.getTStudentInfo().getInfo().getMobile(),
							psd_verify_edit.getText().toString().trim(), surenewpwd, "", callback22);

				}else {
					Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
				}

				break;
		}
	}

	/**
	 * Created as a field initializer together with the activity and shared by every click.
	 */
	Callback.CommonCallback<String> callback22 = new Callback.CommonCallback<String>() {
		@Override
		public void onSuccess(String result) {
			JSONObject jsonObject = JSON.parseObject(result);
			// "ret" of 200 means the request itself was handled; any other value shows the
			// top-level msg instead.
			if(jsonObject.getString("ret").equals("200")){
				if (jsonObject.getJSONObject("data").getString("code").equals("200")) {
					Toast.makeText(ChangepwdActivity.this, "修改密码成功！", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// Server-side rejection: the data msg goes in a toast and the fixed red error
					// line is shown too; the screen stays open so the user can retry.
					Toast.makeText(ChangepwdActivity.this, jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_LONG).show();
					red_title.setVisibility(View.VISIBLE);
					red_title.setText("输入账号或密码错误！请重新输入");
				}
			}else{
				Toast.makeText(ChangepwdActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onError(Throwable throwable, boolean b) {
			// Network failures only show a generic toast and leave the typed fields as they are.
			Toast.makeText(ChangepwdActivity.this, "网络错误", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancelled(CancelledException e) {

		}

		@Override
		public void onFinished() {

		}
	};
}
