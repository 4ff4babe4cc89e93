/*
 * Shows the signed-in user's "me" page and handles its profile, about, account-settings,
 * verification and logout actions. onCreate wires the click listeners once, and each onResume
 * calls initNet, which fires two parallel requests: findUser (answered by callback5, which renders
 * the profile through setTStudentInfo) and findStuName (answered by callback2, which fills the
 * remark text, falling back to findTeaName and callback3). The remark is held in the shared field
 * beizhu, so the text shown depends on which response lands first, and the later writer wins.
 * Submitting verification runs callback4, which updates the cached kidtype and calls initNet again
 * to refresh the page.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.RongIMClient;

import java.util.HashSet;
import java.util.Set;

import net.tsz.afinal.log.L;

import org.xutils.x;

import retrofit.RetrofitError;
import retrofit.client.Response;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.NewTStudentInfo;
import gallevia.njxch.com.gallevia.bean.TStudentInfo;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.http.bean.ResultModel;
import gallevia.njxch.com.gallevia.login.LoginActivity;
import gallevia.njxch.com.gallevia.utils.Configuration;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.StringUtils;
import gallevia.njxch.com.gallevia.view.LoadingDialog;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

/**
 * 关于我
 */
public class PersonalInfoActivity extends SwipeBackActivity
        implements View.OnClickListener {

    private LoadingDialog loading;

    private TextView textDefault;
    private TextView renzhen;
    private ImageView imageViews;
    private PCHttpRequest httpRequest;

    private String realName;
    private IApplication application;
    /**
     * Remark text (student stu_zymc or teacher teacher_js) written by callback2 and callback3 and
     * read by setTStudentInfo; it stays null until one of them succeeds.
     */
    private String beizhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };
        application = (IApplication) getApplication();
        initView();
    }

    @Override
    protected void onResume() {
        // Reads the application again on every resume, so initNet sees the user info current at
        // that moment; initNet needs getTStudentInfo() to be non-null, meaning a user is logged
        // in.
        application = (IApplication) getApplication();
        initNet();
        super.onResume();
    }

    private void initNet() {
        // The two requests are not chained, so callback2 and callback5 may complete in either
        // order.
        HttpUtils.findStuName(application.getTStudentInfo().getInfo().getMobile(), callback2);
        HttpUtils.findUser(application.getTStudentInfo().getInfo().getUsernum(), callback5);
    }

    private void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("我");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        findViewById(R.id.per_info_enterdata).setOnClickListener(this);
        findViewById(R.id.info_item1).setOnClickListener(this);
        findViewById(R.id.info_item5).setOnClickListener(this);
        textDefault = ((TextView) findViewById(R.id.person_default));
        renzhen = (TextView) findViewById(R.id.person_renzhen);
        imageViews = (ImageView) findViewById(R.id.info_ivs);
        // kidtype must be non-null here. The listener is set only for "2" or "3"; for other
        // values, such as "0", tapping info_item8 does nothing because no listener is attached.
        String kidtype = application.getTStudentInfo().getInfo().getKidtype();
        if (kidtype.equals("3") || kidtype.equals("2"))
            findViewById(R.id.info_item8).setOnClickListener(this);
        findViewById(R.id.info_item6).setOnClickListener(this);
        findViewById(R.id.info_item7).setOnClickListener(this);
    }

    //显示用户信息
    private void setTStudentInfo(NewTStudentInfo.InfoBean t) {

        if (t.getKidtype().equals("3")) {
            renzhen.setText("未认证");
            textDefault.setVisibility(View.VISIBLE);
        } else  {
            renzhen.setText("已认证");
            textDefault.setVisibility(View.INVISIBLE);
        }
        StringUtils.setTextView(t.getNickname(), R.id.person_name, this);
        StringUtils.setTextView(t.getMobile(), R.id.pi_fstuPhone, this);
        // If callback2 or callback3 has already set beizhu, it is reused. Otherwise "未认证" is shown
        // until one of them arrives and overwrites it.
        if (beizhu != null) {
            StringUtils.setTextView(beizhu, R.id.person_beizhu, this);
        } else {
            StringUtils.setTextView("未认证", R.id.person_beizhu, this);
        }
        // Only an exact empty string gets the "未认证" placeholder; any other value is passed to
        // setTextView as is.
        if ("".equals(t.getReal_name())) {
            StringUtils.setTextView("未认证", R.id.pi_fstuName, this);
        } else {
            StringUtils.setTextView(t.getReal_name(), R.id.pi_fstuName, this);
        }
        // xUtils loads the head image from the URL into imageViews asynchronously.
        x.image().bind(imageViews, t.getHeadimg());

    }


    /**
     * Picks a target screen for the navigation items. The logout and verification cases do their
     * own work instead and leave intent null, so nothing extra is started at the end.
     */
    public void onClick(View v) {
        int viewId = v.getId();
        Intent intent = null;

        switch (viewId) {
            case R.id.per_info_enterdata:
                intent = new Intent(PersonalInfoActivity.this, PersonalDataActivity.class);
                break;
            case R.id.info_item1:
                break;

            case R.id.info_item5:
                intent = new Intent(PersonalInfoActivity.this, PersonalAboutActivity.class);
                break;

            case R.id.info_item6:
                intent = new Intent(PersonalInfoActivity.this, PersonalAccountSetActivity.class);
                break;

            case R.id.info_item7:
                // Logout runs only on the positive button; the negative button has a null
                // listener, which just dismisses the dialog.
                new AlertDialog.Builder(PersonalInfoActivity.this)
                        .setTitle("提示框")
                        .setMessage("确定退出吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // LoginActivity is started before finish() so the login screen
                                // comes up as this one closes. The session data is then cleared in
                                // three places: the application field, the static newTStudentInfo
                                // and the stored Configuration.
                                Intent intent = new Intent(PersonalInfoActivity.this, LoginActivity.class);
                                startActivity(intent);
                                application.setTStudentInfo(null);
                                finish();
                                IApplication.newTStudentInfo = null;
                                Configuration conf = Configuration.getInstance(PersonalInfoActivity.this);
                                conf.clearMe();

                                // Disconnects the RongIM chat session so no further messages
                                // arrive for the logged-out user.
                                RongIMClient.getInstance().logout();

                                //退出登陆清除标签和别名
                                Set<String> tagset = new HashSet<String>();
                                tagset.clear();
                                // Passing an empty tag set replaces the tags registered with JPush
                                // for this device.
                                JPushInterface.setAliasAndTags(PersonalInfoActivity.this, "", tagset);
                            }
                        }).setNegativeButton("取消", null).show();
                break;

            case R.id.info_item8:
                //提交认证
                Log.e("hh", "updateRen");
                // Uses the static newTStudentInfo rather than application.getTStudentInfo(), so
                // that static must be set when this item is tapped.
                HttpUtils.updateRen(IApplication.newTStudentInfo.getInfo().getMobile(), callback4);
                break;

        }

        if (intent != null)
            startActivity(intent);
    }

    /**
     * Retrofit callback that closes the loading dialog on either outcome. On success it shows
     * "数据读取失败" when the response carries no data; on failure it only logs the message and URL.
     */
    class LoginCallback implements retrofit.Callback<ResultModel<TStudentInfo>> {


        @Override
        public void success(ResultModel<TStudentInfo> tStudentInfoResultModel, Response response) {
            loading.dismiss();
            L.e(tStudentInfoResultModel.getData() + "");
            if (tStudentInfoResultModel.getData() == null) {
                Toast.makeText(PersonalInfoActivity.this, "数据读取失败", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            loading.dismiss();
            L.e("failure" + error.getMessage());
            L.e("failure" + error.getUrl());
        }
    }

    /**
     * Handles the findUser response. The profile is rendered only when both the outer "ret" and
     * the inner data.code are "200"; any other combination is ignored silently. Only a network
     * error produces a toast.
     */
    org.xutils.common.Callback.CommonCallback<String> callback5 = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            Toast.makeText(PersonalInfoActivity.this, "网络错误", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onSuccess(String result) {
            Log.e("HHH1", result.toString());
            JSONObject object = JSON.parseObject(result);
            if (object.getString("ret").equals("200")) {
                if (object.getJSONObject("data").getString("code").equals("200")) {
                    // The "info" object is parsed again from its string form into
                    // NewTStudentInfo.InfoBean.
                    NewTStudentInfo.InfoBean teacherInfo = JSON.parseObject(object.getJSONObject("data").getString("info"), NewTStudentInfo.InfoBean.class);
                    setTStudentInfo(teacherInfo);

                }
            }
        }
    };

    /**
     * Handles the findStuName response. Its onError is empty, so a failed lookup leaves the remark
     * as it was.
     */
    org.xutils.common.Callback.CommonCallback<String> callback2 = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onSuccess(String result) {
            Log.e("HHH1", result.toString());
            JSONObject object = JSON.parseObject(result);
            if (object.getString("ret").equals("200")) {
                JSONObject conHashMap = object.getJSONObject("data");
                // A non-"200" code is taken to mean the mobile number is not a student, so the
                // teacher lookup runs next. For example, code "500" leads to findTeaName and
                // callback3.
                if (conHashMap.getString("code").equals("200")) {
                    // A missing stu_zymc gives null, which clears the remark view to an empty
                    // string instead of showing "未认证".
                    beizhu = object.getJSONObject("data").getJSONObject("info").getString("stu_zymc");
                    if (beizhu != null) {
                        StringUtils.setTextView(beizhu, R.id.person_beizhu, PersonalInfoActivity.this);
                    } else {
                        StringUtils.setTextView("", R.id.person_beizhu, PersonalInfoActivity.this);
                    }
                } else {
                    HttpUtils.findTeaName(application.getTStudentInfo().getInfo().getMobile(), callback3);
                }
            }
        }
    };

    /**
     * Handles the findTeaName response. It reads the remark from teacher_js and follows the same
     * ret and code checks as callback2.
     */
    org.xutils.common.Callback.CommonCallback<String> callback3 = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onSuccess(String result) {
            Log.e("HHH", result.toString());
            JSONObject object = JSON.parseObject(result);
            JSONObject conHashMap = object.getJSONObject("data");
            if (object.getString("ret").equals("200")) {

                if (conHashMap.getString("code").equals("200")) {
                    beizhu = object.getJSONObject("data").getJSONObject("info").getString("teacher_js");
                    if (beizhu != null) {
                        StringUtils.setTextView(beizhu, R.id.person_beizhu, PersonalInfoActivity.this);
                    } else {
                        StringUtils.setTextView("", R.id.person_beizhu, PersonalInfoActivity.this);
                    }
                } else {
                    // Reached only when both the student lookup and the teacher lookup returned a
                    // non-"200" code.
                    Toast.makeText(PersonalInfoActivity.this, "无备注", Toast.LENGTH_LONG).show();
                }

            }
        }
    };


    /**
     * Handles the verification submit. A data.msg of "0" or "1" becomes the new cached kidtype and
     * shows "认证成功". Any other msg changes nothing locally but still triggers the refresh.
     */
    org.xutils.common.Callback.CommonCallback<String> callback4 = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            Toast.makeText(PersonalInfoActivity.this, "网络错误", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onSuccess(String result) {
            Log.e("HHH1", result.toString());
            JSONObject object = JSON.parseObject(result);
            if (object.getString("ret").equals("200")) {
                JSONObject conHashMap = object.getJSONObject("data");
                if (conHashMap.getString("code").equals("200")) {
                    if (object.getJSONObject("data").getString("msg").equals("0")) {
                        IApplication.newTStudentInfo.getInfo().setKidtype("0");
                        Toast.makeText(PersonalInfoActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
                    } else if (object.getJSONObject("data").getString("msg").equals("1")) {
                        IApplication.newTStudentInfo.getInfo().setKidtype("1");
                        Toast.makeText(PersonalInfoActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
                    }
                    // Re-fetches the user so the verified label reflects the server's kidtype
                    // rather than only the local cache.
                    initNet();
                } else {

                    // On a non-"200" code, the server's own data.msg text is shown to the user.
                    Toast.makeText(PersonalInfoActivity.this, conHashMap.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


}
