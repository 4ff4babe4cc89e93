/*
 * Lets a user look up an admission result by admission number and student name. The query button
 * calls initNet, which checks both fields, sends them with the school id through
 * HttpUtils.SelectLuQu and shows a loading dialog. The shared callback field handles the reply: it
 * unwraps a JSON envelope and, when the student record is found, opens
 * AdvisoryQueryResultsActivity with it. onCreate closes the screen when the application holds no
 * student info.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.tsz.afinal.log.L;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.NewTStudentInfo;
import gallevia.njxch.com.gallevia.bean.StuInfo;
import gallevia.njxch.com.gallevia.bean.TStudentInfo;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.http.bean.ResultModel;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.LoadingDialog;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class AdmissionQueryActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Created in initNet after the request is sent; onFinished and queryCallback dismiss it.
     */
    private LoadingDialog loading;

    private EditText et_adminssionnum;
    private EditText et_studentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_query);

        initView();
        IApplication application = (IApplication) getApplication();
        NewTStudentInfo t = application.getTStudentInfo();
        // finish() does not stop onCreate, so the views set up by initView stay in place until the
        // activity closes.
        if(t == null) {
            finish();
        }


    }

    private void initView() {
        ((TextView)findViewById(R.id.text_title)).setText("录取查询");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());

        et_studentName = (EditText) findViewById(R.id.et_studentName);
        et_adminssionnum = (EditText) findViewById(R.id.et_adminssionnum);

        findViewById(R.id.btn_query).setOnClickListener(this);
    }

    private void initNet() {
        IApplication iApplication = (IApplication) getApplication();
        // Both fields are trimmed first, so input made only of spaces counts as empty: a toast is
        // shown and no request or dialog is started.
        if (et_studentName.getText().toString().trim().equals("") || et_adminssionnum.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入完整的信息", Toast.LENGTH_LONG).show();
            return;
        }
        // The request is sent before the loading dialog is created, and onFinished later dismisses
        // that same dialog.
        HttpUtils.SelectLuQu(et_adminssionnum.getText().toString().trim(), et_studentName.getText().toString().trim(), iApplication.getSchoolId(), callback);
        loading = new LoadingDialog(this);
        loading.show();
    }

    /**
     * This anonymous callback is a field, so it exists before onCreate runs and is the one passed
     * to HttpUtils.SelectLuQu.
     */
    CommonCallback<String> callback = new CommonCallback<String>() {
        @Override
        public void onCancelled(CancelledException cancelled) {

        }

        @Override
        public void onError(Throwable throwable, boolean isOnCallback) {
            Toast.makeText(AdmissionQueryActivity.this, "网络错误", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onFinished() {

            loading.dismiss();
        }

            @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);
            // A result needs two success codes: the top-level ret must be "200" and data.code must
            // be "200". Any other value gives the same "not found" toast as an empty info.
            if (jsonObject.getString("ret").equals("200")) {
                if (jsonObject.getJSONObject("data").getString("code").equals("200")) {
                    // The info object inside data is read again as a JSON string and turned into
                    // StuInfo; a null result means nothing was found.
                    StuInfo stuInfo = JSON.parseObject(jsonObject.getJSONObject("data").getString("info"), StuInfo.class);
                    if(stuInfo == null) {
                        Toast.makeText(AdmissionQueryActivity.this, "未查询到", Toast.LENGTH_LONG).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("stu", stuInfo);

                        Intent intent = new Intent(AdmissionQueryActivity.this, AdvisoryQueryResultsActivity.class);

                        // The StuInfo goes inside a Bundle under key "stu", and the Bundle is
                        // passed under extra key "tStudentInfo". The results screen must read it
                        // with these same two keys.
                        intent.putExtra("tStudentInfo", bundle);

                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(AdmissionQueryActivity.this, "未查询到", Toast.LENGTH_LONG).show();
                }
            }  else {
                Toast.makeText(AdmissionQueryActivity.this, "未查询到", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onClick(View v) {

        // Only btn_query has this listener here, so every click leads to initNet.
        switch (v.getId()) {
            default:
                break;
        }

        initNet();
    }

    /**
     * A Retrofit callback for a query that returns ResultModel<TStudentInfo>. Unlike callback, it
     * puts the TStudentInfo itself under "tStudentInfo", not a Bundle, and it dismisses the
     * loading dialog in both success and failure.
     */
    class queryCallback implements Callback<ResultModel<TStudentInfo>> {

        @Override
        public void success(ResultModel<TStudentInfo> t, Response response) {
            loading.dismiss();
            L.e(t.getData() + "");
            if(t.getData() == null) {
                Toast.makeText(AdmissionQueryActivity.this, "未查询到", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(AdmissionQueryActivity.this, AdvisoryQueryResultsActivity.class);

                intent.putExtra("tStudentInfo", t.getData());

                startActivity(intent);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            loading.dismiss();
            L.e("failure" + error.getMessage());
            L.e("failure" + error.getUrl());

            Toast.makeText(AdmissionQueryActivity.this, "查询失败", Toast.LENGTH_LONG).show();
        }
    }
}
