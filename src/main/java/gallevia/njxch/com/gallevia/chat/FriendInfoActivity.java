/*
 * Shows one user's profile, looked up by the "userId" intent extra, and lets the viewer call the
 * shown number or, through the "更多" action sheet, end the friendship after a confirmation dialog.
 * Server replies arrive in xUtils CommonCallback fields, and each one acts on a reply only when
 * the top-level "ret" and the nested "data.code" are both 200. The profile callback stores
 * friendUserNum, and the removal dialog sends no request while that field is empty. The remark
 * lookup tries the student record first and falls back to the teacher record. The remaining
 * callbacks turn group-membership replies into the isGroupMain and isGroupManager flags, or into
 * toasts.
 */
package gallevia.njxch.com.gallevia.chat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.GroupBean;
import gallevia.njxch.com.gallevia.bean.GroupUserBean;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.StringUtils;
import gallevia.njxch.com.gallevia.utils.ToastUtil;
import gallevia.njxch.com.gallevia.view.ActionSheetDialog;
import gallevia.njxch.com.gallevia.view.CircleImageView;

public class FriendInfoActivity extends Activity implements View.OnClickListener {


    /**
     * Application context, used for toasts from the callbacks; the dialogs are built on the
     * Activity itself because they need a window.
     */
    private Context context;
    private Button callPhoneBtn;
    /**
     * Read from mobileTv at click time, so it holds whatever number the profile callback last put
     * on screen.
     */
    private String mobile;
    private CircleImageView hendCiv;
    private TextView mobileTv, nameTv, moreTv, textTitle;
    /**
     * Lookup key passed to findUser; it is null when the launching intent has no "userId" extra.
     */
    private String userId;

    /**
     * Remark text, taken from "stu_zymc" in the student reply or from "teacher_js" in the teacher
     * reply.
     */
    private String beizhu;
    private IApplication application;
    /**
     * Set only by the profile callback on a successful reply; until then it is null, and
     * confirming removal shows the failure toast.
     */
    private String friendUserNum;
    /**
     * Both flags start false; isGroupManager is written by myGroupsCallBack and by usersCallback,
     * so the reply that arrives last decides its value.
     */
    private Boolean isGroupMain = false;
    private Boolean isGroupManager = false;
    /**
     * Replaced wholesale on each successful usersCallback reply.
     */
    private List<GroupUserBean.DataBean.InfoBean> list;


    /**
     * initView must run before the requests are sent, because the callbacks write into the views
     * it looks up. The cast to IApplication throws ClassCastException if the application object is
     * any other type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_friendinfo);
        context = getApplicationContext();
        initView();
        application = (IApplication) getApplication();
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        //find person info
        HttpUtils.findUser(userId, callback);
        //查询自己的名字有无备注名
        HttpUtils.findStuName(application.getTStudentInfo().getInfo().getMobile(), callback2);
    }

    /**
     * Finds the views the callbacks fill, shows the "更多" text as a menu trigger, and routes its
     * clicks and the call button's clicks to onClick.
     */
    private void initView() {
        moreTv = (TextView) findViewById(R.id.person_edits);
        moreTv.setVisibility(View.VISIBLE);
        moreTv.setText("更多");
        moreTv.setOnClickListener(this);
        mobileTv = (TextView) findViewById(R.id.person_detail_fstuPhone);
        nameTv = (TextView) findViewById(R.id.person_detail_name);
        hendCiv = (CircleImageView) findViewById(R.id.person_detail_imv);
        callPhoneBtn = (Button) findViewById(R.id.call_ll);
        textTitle = (TextView) findViewById(R.id.text_title);
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        //点击打电话
        callPhoneBtn.setOnClickListener(this);

    }


    /**
     * Dispatches on the clicked view's id; only the call button and the menu text are registered
     * with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.call_ll:
                // The text is empty until the profile reply sets it, in which case the else branch
                // shows a toast instead of dialing.
                mobile = mobileTv.getText().toString();
                if (mobile != null && !mobile.equals("")) {
                    // ACTION_CALL dials straight away with no dialer confirmation, which is why
                    // the CALL_PHONE permission must be granted first.
                    Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                    // When CALL_PHONE is not granted, the click ends here: no call is placed and
                    // no message is shown.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intentPhone);
                } else {
                    Toast.makeText(context, "暂无手机号码！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.person_edits:
                // The sheet has a single red item; choosing it opens a second, confirming
                // AlertDialog before any request is made.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
                //删除好友
                actionSheetDialog.setCancelable(false).setCanceledOnTouchOutside(false).setCanceledOnTouchOutside(true)
                        .addSheetItem("解除好友关系", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                new AlertDialog.Builder(FriendInfoActivity.this)
                                        .setTitle("解除好友关系")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Three outcomes. An empty or null friendUserNum
                                                // (profile not loaded) gives the failure toast. A
                                                // match with the viewer's own usernum is refused.
                                                // Any other value sends a removal request whose
                                                // reply goes to delcallback.
                                                if (friendUserNum != null && !friendUserNum.equals("")) {
                                                    if (friendUserNum.equals(IApplication.newTStudentInfo.getInfo().getUsernum())) {
                                                        Toast.makeText(FriendInfoActivity.this, "不能与自己解除好友关系", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        HttpUtils.delMyFriend(IApplication.newTStudentInfo.getInfo().getUsernum(), friendUserNum, delcallback);
                                                    }
                                                } else {
                                                    Toast.makeText(FriendInfoActivity.this, "解除失败", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }).create().show();
                            }
                        });

                actionSheetDialog.show();
                break;
        }

    }

    //查询 学生 备注名
    Callback.CommonCallback<String> callback2 = new Callback.CommonCallback<String>() {

        // Handles the student remark lookup. For example,
        // {"ret":"200","data":{"code":"200","info":{"stu_zymc":"A"}}} puts "A" into
        // person_detail_beizhu. With ret 200 but another code, it falls through to the teacher
        // lookup. Unlike the profile callback, ret and code are compared here as text.
        @Override
        public void onSuccess(String result) {

            Log.e("HHH1", result.toString());
            JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject.getString("ret").equals("200")) {
                JSONObject jsonObjectdata = jsonObject.getJSONObject("data");
                if (jsonObjectdata.getString("code").equals("200")) {
                    // getString returns null when the key is missing, so the else branch clears
                    // the label instead of writing null.
                    beizhu = jsonObject.getJSONObject("data").getJSONObject("info").getString("stu_zymc");

                    if (beizhu != null) {
                        StringUtils.setTextView(beizhu, R.id.person_detail_beizhu, FriendInfoActivity.this);

                    } else {
                        StringUtils.setTextView("", R.id.person_detail_beizhu, FriendInfoActivity.this);

                    }
                } else {
                    //学生信息查不到  需要查询教师信息
                    HttpUtils.findTeaName(application.getTStudentInfo().getInfo().getMobile(), callback3);

                }
            }
        }

        // Failures are ignored, and the remark label keeps whatever text the layout gave it.
        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };

    //查询 老师的备注名
    Callback.CommonCallback<String> callback3 = new Callback.CommonCallback<String>() {

        // Same envelope check as callback2, but reading "teacher_js". It is reached after the
        // student lookup found no record.
        @Override
        public void onSuccess(String result) {
            Log.e("HHH", result.toString());
            JSONObject jsonObject = JSON.parseObject(result);
            JSONObject jsonObjectdata = jsonObject.getJSONObject("data");
            if (jsonObject.getString("ret").equals("200")) {
                if (jsonObjectdata.getString("code").equals("200")) {
                    beizhu = jsonObject.getJSONObject("data").getJSONObject("info").getString("teacher_js");

                    if (beizhu != null) {
                        StringUtils.setTextView(beizhu, R.id.person_detail_beizhu, FriendInfoActivity.this);
                    } else {
                        StringUtils.setTextView("", R.id.person_detail_beizhu, FriendInfoActivity.this);

                    }
                } else {
                    // Reached only when neither the student nor the teacher lookup found a record.
                    Toast.makeText(FriendInfoActivity.this, "无备注", Toast.LENGTH_LONG).show();

                }
            }

        }

        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * Fills the profile views from "data.info". Any parse error or missing key is caught and only
     * printed, so the views keep their previous text.
     */
    Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String res) {
            if (res != null && !res.equals("")) {

                try {
                    JSONObject jsonObject = JSON.parseObject(res);
                    if (jsonObject.getIntValue("ret") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getString("code").equals("200")) {
                            JSONObject info = data.getJSONObject("info");
                            // Stored before the views are set; it enables the removal path in
                            // onClick.
                            friendUserNum = info.getString("usernum");
                            nameTv.setText(info.getString("nickname"));
                            mobileTv.setText(info.getString("mobile"));
                            textTitle.setText(info.getString("nickname"));
                            // The xUtils image loader fetches the "headimg" URL into the round
                            // avatar view.
                            x.image().bind(hendCiv, info.getString("headimg"));

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // Only transport errors reach here; a reply whose ret or code is not 200 gives no
            // message.
            Toast.makeText(FriendInfoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };
    /**
     * Reports the removal result as a toast only. The screen stays open and friendUserNum is kept,
     * so confirming again sends another request.
     */
    Callback.CommonCallback<String> delcallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            if (s != null && !s.equals("")) {
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    // getInteger returns a boxed value; a reply without "ret" unboxes null and
                    // throws, and the catch below absorbs that.
                    if (jsonObject.getInteger("ret") == 200) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if (jsonObject1.getString("code").equals("200")) {
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            Toast.makeText(FriendInfoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };


    //查询群成员身份信息
    Callback.CommonCallback<String> myGroupsCallBack = new Callback.CommonCallback<String>() {
        // Parses "data.info" as a GroupBean list and inspects each entry whose group_id equals
        // IApplication.groupTargetId. Example: target "g1" and own usernum "u1"; the entry
        // {group_id:"g1",usernum:"u1",user_type:"1"} sets both flags true. If several entries
        // match, the last one wins. This handler has no try/catch, so a parse failure propagates
        // out of onSuccess.
        @Override
        public void onSuccess(String result) {

            final JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject.getIntValue("ret") == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.getIntValue("code") == 200) {
                    List<GroupBean> groupIdList = JSON.parseArray(data.getString("info"), GroupBean.class);
                    if (groupIdList != null && groupIdList.size() > 0) {
                        for (int i = 0; i < groupIdList.size(); i++) {
                            //查出有同样群号的群
                            if (groupIdList.get(i).getGroup_id().equals(IApplication.groupTargetId)) {
                                //查出自己是群主
                                if (groupIdList.get(i).getUsernum().equals(IApplication.newTStudentInfo.getInfo().getUsernum())) {
                                    isGroupMain = true;
                                } else {
                                    isGroupMain = false;
                                }
                                //身份类型 user_type   1是管理员
                                if (groupIdList.get(i).getUser_type().equals("1")) {
                                    isGroupManager = true;
                                } else {
                                    isGroupManager = false;
                                }

                            }
                        }
                    }
                }
            }

        }

        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };


    //设置群成员身份
    Callback.CommonCallback<String> setUserTypeCallback = new Callback.CommonCallback<String>() {
        // Toasts the outcome of a member-type change, with success and failure shown through two
        // different toast helpers; "ret" and "code" are read as ints.
        @Override
        public void onSuccess(String res) {
            if (res != null && !res.equals("")) {
                try {
                    JSONObject jsonObject = JSON.parseObject(res);
                    int ret = jsonObject.getIntValue("ret");
                    if (ret == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        if (data.getIntValue("code") == 200) {
                            Toast.makeText(context, "设置成功", Toast.LENGTH_LONG).show();
                        } else {
                            ToastUtil.showToast(context, "设置失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };


    //踢出群成员
    Callback.CommonCallback<String> groupQuitCallback = new Callback.CommonCallback<String>() {
        // Toasts the outcome of removing a member from a group; every reply with ret 200 and a
        // code other than "200" is shown as a missing-permission message.
        @Override
        public void onSuccess(String s) {
            if (s != null && !s.equals("")) {
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject.getInteger("ret") == 200) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if (jsonObject1.getString("code").equals("200")) {
                            Toast.makeText(context, "已踢出该群", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "你没有踢人的权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };


    //群成员信息
    Callback.CommonCallback<String> usersCallback = new Callback.CommonCallback<String>() {
        // Binds the whole reply to GroupUserBean, keeps the member list in list, and scans it for
        // the viewer's own usernum. For example, own usernum "u1" and the entry
        // {usernum:"u1",user_type:"1"} set isGroupManager true, while user_type "0" sets it false.
        // isGroupMain is not touched here.
        @Override
        public void onSuccess(String result) {

            if (result != null && !result.equals("")) {

                try {
                    GroupUserBean groupUserBean = JSON.parseObject(result, GroupUserBean.class);
                    if (groupUserBean.getRet() == 200) {
                        GroupUserBean.DataBean data = groupUserBean.getData();
                        if (data.getCode() == 200) {
                            list = data.getInfo();

                            // If the viewer does not appear in the list, isGroupManager keeps its
                            // previous value.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getUsernum().equals(IApplication.newTStudentInfo.getInfo().getUsernum())) {
                                    if (list.get(i).getUser_type().equals("1"))  //管理员
                                    {
                                        isGroupManager = true;
                                    } else {
                                        isGroupManager = false;
                                    }
                                }
                            }


                        }
                    }
                } catch (Exception e) {
                    // A null data or info, or a member with a null usernum, throws inside the
                    // loop; the catch keeps the flags as far as the loop had set them.
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };


}
