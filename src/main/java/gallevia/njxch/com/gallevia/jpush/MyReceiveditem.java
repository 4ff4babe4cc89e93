/*
 * Shows a record looked up by the "notifactionId" Intent extra and lets a user whose kidtype is
 * "1" approve or refuse it. initView sets a fixed title, wires the buttons and starts
 * HttpUtils.getMsg; callback2 parses the reply into a MsgNoticeBean and posts its info bean to the
 * handler. The handler fills the views, stores the record id and decides whether the approval area
 * is shown. The buttons send the decision through HttpUtils.setLeave with that id, return result
 * 999 with a "num" extra and close at once, while clCallback reports the server's message later.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.jpush.bean.MsgNoticeBean;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

/**
 * 假条详情界面
 */
public class MyReceiveditem extends SwipeBackActivity implements View.OnClickListener {
    private TextView perTv, timeTv, whtherTv, whyTv, teacherTv, msgTv;
    private ImageView img_1;
    private Button agreeBtn, disAgreeBtn;
    private boolean isagree = true;
    private Bundle extras;
    private IApplication application;
    private boolean booleanExtra;
    private MsgNoticeBean.DataBean.InfoBean infoBean;
    private String usernum;
    RelativeLayout clRl;
    /**
     * Server id of the record, assigned only when the handler processes the fetched record; until
     * then it is null.
     */
    String id;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leavetitle);
        // Bound to the main thread's looper, so the view updates below run on the UI thread even
        // though the data comes from a network callback.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // This local shadows the field but holds the same object that callback2
                        // stored there.
                        MsgNoticeBean.DataBean.InfoBean infoBean = (MsgNoticeBean.DataBean.InfoBean) msg.obj;
                        // sta "0", "1" and "2" pick the exit, entry or leave image; other values
                        // keep the layout default. The title stays fixed whatever the record
                        // holds.
                        if (infoBean.getSta().equals("0")) {
                            img_1.setBackgroundResource(R.drawable.outdoor );
                        } else if (infoBean.getSta().equals("1")) {
                            img_1.setBackgroundResource(R.drawable.indoor);
                        } else if (infoBean.getSta().equals("2")) {
                            img_1.setBackgroundResource(R.drawable.fake_photo2);
                        }
                        perTv.setText(infoBean.getName());
                        timeTv.setText(infoBean.getLeavetime());
                        if (infoBean.getWhether().equals("0")) {
                            whtherTv.setText("待审批");
                        } else if (infoBean.getWhether().equals("1")) {
                            whtherTv.setText("同意");

                        } else if (infoBean.getWhether().equals("2")) {
                            whtherTv.setText("拒绝");
                        }
                        whyTv.setText(infoBean.getLeavereason());
                        // Shows the admin user number string as received, without looking up
                        // teacher names.
                        teacherTv.setText(infoBean.getAdminusernum());
                        msgTv.setText(infoBean.getSignid());
                        id = infoBean.getId();
                        if (IApplication.newTStudentInfo.getInfo().getKidtype().equals("1")) {
                            clRl.setVisibility(View.VISIBLE);
                        } else {
                            // GONE removes the approval area from the layout entirely, so the
                            // views below it move up.
                            clRl.setVisibility(View.GONE);
                        }

                        break;
                }
                // Messages with any other what value change nothing here.
                super.handleMessage(msg);
            }
        };
        // Read from the global student info before initView starts the fetch.
        usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        initView();
    }

    private void initView() {

        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        textTitle.setText("事项详情");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());

        perTv = (TextView) findViewById(R.id.leave_name_tv);
        timeTv = (TextView) findViewById(R.id.leave_time_tv);
        whtherTv = (TextView) findViewById(R.id.whether_tv_);
        whyTv = (TextView) findViewById(R.id.why_tv);
        teacherTv = (TextView) findViewById(R.id.teacher_tv);
        agreeBtn = (Button) findViewById(R.id.leave_agree_bt);
        disAgreeBtn = (Button) findViewById(R.id.leave_disagree_bt);
        clRl = (RelativeLayout) findViewById(R.id.cl_rl);
        msgTv = (TextView) findViewById(R.id.msg_id_tv);
        img_1 = (ImageView) findViewById(R.id.leavetitle_iv);
        agreeBtn.setOnClickListener(this);
        disAgreeBtn.setOnClickListener(this);
        // The id read here is the only input to the fetch; the rest of the screen depends on its
        // reply.
        String notifactionId = getIntent().getStringExtra("notifactionId");

        HttpUtils.getMsg(notifactionId, callback2);


    }


    @Override
    public void onClick(View v) {
        // Carries the "num" result back through setResult; the named class is not started.
        Intent intent = new Intent(this, MyReceivedActivity.class);
        switch (v.getId()) {
            case R.id.leave_agree_bt:
                // Sends "1", the agreed code, and finishes without waiting for the response;
                // clCallback handles the reply after the activity has closed.
                HttpUtils.setLeave(id, String.valueOf(1), clCallback);
                intent.putExtra("num", 0);
                setResult(999, intent);
                finish();

                break;
            case R.id.leave_disagree_bt:
                // Refusal sends "2" and reports "num" 1 instead of 0.
                HttpUtils.setLeave(id, String.valueOf(2), clCallback);
                intent.putExtra("num", 1);
                setResult(999, intent);
                finish();


                break;
        }

    }

    CommonCallback<String> callback2 = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // The reply is parsed straight into MsgNoticeBean; the record is posted only when ret
            // and the numeric data code are both 200, and otherwise nothing is shown.
            MsgNoticeBean msgNoticeBean = com.alibaba.fastjson.JSON.parseObject(result, MsgNoticeBean.class);
            if (msgNoticeBean.getRet() == 200) {

                if (msgNoticeBean.getData().getCode() == 200) {
                    infoBean = msgNoticeBean.getData().getInfo();
                    Log.e("MainTab01", infoBean.getUsernum()+"myreceiveritem");

                    Message obtain = Message.obtain();
                    obtain.obj=infoBean;
                    obtain.what=1;
                    handler.sendMessage(obtain);
                }
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Fetch failures show a generic network error toast and leave the views empty.
            Toast.makeText(MyReceiveditem.this, "网络错误", Toast.LENGTH_SHORT).show();
            Log.e("MainTab01", "onErrormyreceiveritem");
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            Log.e("MainTab01", "onFinishedmyreceiveritem");
        }
    };


    /**
     * Splits on commas and keeps first occurrences in their original order; for example "3,5,3"
     * gives [3, 5].
     */
    public List<String> deleteSame(String s) {
        List<String> oList = new ArrayList<String>();
        String[] str = s.split(",");
        for (int i = 0; i < str.length; i++) {
            if (!oList.contains(str[i])) {
                oList.add(str[i]);
            }
        }
        return oList;
    }

    CommonCallback<String> callback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // With a non-200 ret no toast appears; otherwise the data code chooses the success or
            // failure text.
            JSONObject jsonObject = JSON.parseObject(result);
            int ret = jsonObject.getIntValue("ret");
            if (ret == 200) {
                int code = jsonObject.getJSONObject("data").getIntValue("code");
                if (code == 200) {
                    Toast.makeText(MyReceiveditem.this, "发布成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyReceiveditem.this, "发布失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }
    };

    CommonCallback<String> clCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {

            // Both branches toast the server's data.msg; the application context is used because
            // the activity has already finished when the reply arrives.
            JSONObject jsonObject = JSON.parseObject(result);
            int ret = jsonObject.getIntValue("ret");
            if (ret == 200) {
                int code = jsonObject.getJSONObject("data").getIntValue("code");
                if (code == 200) {
                    Toast.makeText(MyReceiveditem.this.getApplicationContext(), jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyReceiveditem.this.getApplicationContext(), jsonObject.getJSONObject("data").getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Decision request failures show the generic network error toast.
            Toast.makeText(MyReceiveditem.this, "网络错误", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
