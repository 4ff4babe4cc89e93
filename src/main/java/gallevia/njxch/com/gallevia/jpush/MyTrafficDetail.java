/*
 * Shows one gate pass record: its direction, person, time, reason, sender, pass status and code.
 * onResume picks the source of the record. When the "state" extra is "1" it fetches the user's
 * submissions, and the callback keeps only the newest one and posts it to the handler, which fills
 * the views. Otherwise it fills the views straight from a serialized record in the intent. The
 * shared infoBean field feeds the copy dialog, and the share button screenshots the screen and
 * opens a share sheet with that image.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean2;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.ScreenShot;
import gallevia.njxch.com.gallevia.utils.ToastUtil;

public class MyTrafficDetail extends Activity implements View.OnClickListener {

    /**
     * Bound in initView from onCreate; onResume and the handler write to them, so onCreate must
     * finish binding before either runs.
     */
    private TextView count, zhuantai, indoorPeople, indoorTime, sendPeople, indoorResult, detail1, detail2, texTtitle;
    private ImageButton copy_imgbtn;
    private String usernum;
    /**
     * Last parsed server reply; only the network path sets it.
     */
    private TeacherNoticeBean2 teacherNoticeBean;
    private Handler handler;
    /**
     * Record currently shown; null until one of the two onResume paths sets it, which the copy
     * button checks.
     */
    private TeacherNoticeBean2.DataBean.InfoBean  infoBean;
    private List<TeacherNoticeBean2.DataBean.InfoBean> teacherList = new ArrayList<>();
    private Button shareBtn;
    private ImageView detailImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trafficdetail);
        // Created on the main thread in onCreate, so handleMessage runs there and may touch views
        // even when the reply is delivered elsewhere.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only what == 1, carrying the newest InfoBean, is handled; any other message goes
                // straight to the superclass.
                if (msg.what == 1) {
                    TeacherNoticeBean2.DataBean.InfoBean infoBean = (TeacherNoticeBean2.DataBean.InfoBean) msg.obj;

                    // "0" selects the outgoing labels and image and "1" the incoming ones; any
                    // other value leaves labels and image as laid out, while the fields below are
                    // still filled.
                    if (infoBean.getSta().equals("0")) {
                        detail1.setText("出门人员  :");
                        detail2.setText("出门时间  :");
                        indoorResult.setText("出门原因  :"+infoBean.getLeavereason());
                        detailImg.setBackgroundResource(R.drawable.outdoor22);

                    } else if (infoBean.getSta().equals("1")) {
                        detail1.setText("进门人员  :");
                        detail2.setText("进门时间  :");
                        indoorResult.setText("进门原因  :" +infoBean.getLeavereason());
                        detailImg.setBackgroundResource(R.drawable.indoor22);
                    }

                    indoorTime.setText(infoBean.getLeavetime());
                    indoorPeople.setText(infoBean.getName());
                    sendPeople.setText(infoBean.getSend_user().getNickname());
                    // Only "0" shows the not-passed text; every other value, including an empty
                    // one, shows passed.
                    if (infoBean.getSidan().equals("0")) {
                        zhuantai.setText("未通行");
                    } else {
                        zhuantai.setText("已通行");
                    }
                    count.setText(infoBean.getSignid());
                    // The title is set only on this network path, not when the record comes from
                    // the intent.
                    texTtitle.setText(infoBean.getName()+"的通行证");
                }
                super.handleMessage(msg);
            }
        };
        initView();

    }

    @Override
    protected void onResume() {
        // Re-read on every resume from the global student info.
        usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        Intent intent = getIntent();
        // Runs on each resume, so returning to this screen in fetch mode requests the list again.
        if (intent.getStringExtra("state").equals("1")) {
            // The reply arrives in callback, which posts the newest record to handler.
            HttpUtils.getMySubmit(usernum, 1, -1, callback);
        } else {
            // Set here before the views are filled, so the copy button works at once in this mode.
            infoBean = (TeacherNoticeBean2.DataBean.InfoBean) intent.getSerializableExtra("infobean");

            if (infoBean.getSta().equals("0")) {
                detail1.setText("出门人员");
                detail2.setText("出门时间");
                indoorResult.setText("出门原因  :"+infoBean.getLeavereason());
                detailImg.setBackgroundResource(R.drawable.outdoor22);
            } else if (infoBean.getSta().equals("1")) {
                detail1.setText("进门人员");
                detail2.setText("进门时间");
                indoorResult.setText("进门原因  :"+infoBean.getLeavereason());
                detailImg.setBackgroundResource(R.drawable.indoor22);
            }

            indoorTime.setText(infoBean.getLeavetime());
            indoorPeople.setText(infoBean.getName());
            sendPeople.setText(infoBean.getSend_user().getNickname());
            if (infoBean.getSidan().equals("0")) {
                zhuantai.setText("未通行");
            } else {
                zhuantai.setText("已通行");
            }

            // The same signid the copy dialog quotes as the pass code.
            count.setText(infoBean.getSignid());
        }
        super.onResume();
    }

    /**
     * The back button finishes the activity through FinishListener; copy and share are both routed
     * to onClick.
     */
    private void initView() {
        texTtitle= (TextView) findViewById(R.id.text_title);
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        count = (TextView) findViewById(R.id.count_detail);
        zhuantai = (TextView) findViewById(R.id.zhuantai_detail);
        indoorPeople = (TextView) findViewById(R.id.indoor_people_detail);
        indoorTime = (TextView) findViewById(R.id.indoor_time_detail);
        sendPeople = (TextView) findViewById(R.id.send_people_detail);
        indoorResult = (TextView) findViewById(R.id.indoor_result_detail);
        copy_imgbtn = (ImageButton) findViewById(R.id.copy_imgbtn_detail);
        detail1 = (TextView) findViewById(R.id.detail1);
        detail2 = (TextView) findViewById(R.id.detail2);
        detailImg = (ImageView) findViewById(R.id.detail_img);
        copy_imgbtn.setOnClickListener(this);
        shareBtn = (Button) findViewById(R.id.detail_share_btn);
        shareBtn.setOnClickListener(this);
    }

    org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            teacherNoticeBean = JSON.parseObject(result, TeacherNoticeBean2.class);
            // The outer ret and the inner data code must both be 200 and the list non-empty;
            // otherwise nothing is posted and the views keep their layout defaults.
            if (teacherNoticeBean.getRet() == 200) {
                if (teacherNoticeBean.getData().getCode() == 200 && !teacherNoticeBean.getData().getInfo().isEmpty()) {
                    List<TeacherNoticeBean2.DataBean.InfoBean> list = teacherNoticeBean.getData().getInfo();
                    // String compareTo orders start times by characters, so the order is
                    // chronological only when every value shares one fixed-width format.
                    Collections.sort(list, new Comparator<TeacherNoticeBean2.DataBean.InfoBean>() {
                        @Override
                        public int compare(TeacherNoticeBean2.DataBean.InfoBean lhs, TeacherNoticeBean2.DataBean.InfoBean rhs) {
                            // rhs before lhs sorts descending, so index 0 is the latest record.
                            return rhs.getStarttime().compareTo(lhs.getStarttime());
                        }
                    });
                    // Stored in the field before posting, so the copy button uses the same record
                    // the handler shows.
                    infoBean = list.get(0);
                    Message msg = Message.obtain();
                    msg.obj = infoBean;
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // On failure only a toast is shown; the views and infoBean stay unchanged.
            ToastUtil.showToast(MyTrafficDetail.this, "网络错误");
        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_imgbtn_detail:
                // Guards the dialog, which reads signid, name and time from the record.
                if (infoBean == null) {
                    ToastUtil.showToast(MyTrafficDetail.this, "暂无通行证");
                    break;
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.detail_dialog_copy, null);
                TextView dialogTv = (TextView) view.findViewById(R.id.detail_dialog_tv);
                TextView dialogTv2 = (TextView) view.findViewById(R.id.detail_dialog_tv2);
                // The text shown in the dialog and the text copied are the same string.
                final String stext = "请主动向门卫告知通行代码和通行人员姓名！示例学院通行代码："+infoBean.getSignid()+",通行人员："+infoBean.getName()
                        +",\n通行时间:"+infoBean.getLeavetime();
                dialogTv.setText(stext);
                final AlertDialog dialog = builder.create();
                // The builder has no content of its own; the custom view is set on the window
                // after show() because showing the dialog installs its default layout, which would
                // replace a view set earlier.
                dialog.show();
                // Tapping the second text copies stext, closes the dialog and confirms with a
                // toast.
                dialogTv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(stext);
                        dialog.dismiss();
                        ToastUtil.showToast(MyTrafficDetail.this,"复制成功");

                    }
                });
                dialog.getWindow().setContentView(view);
                break;
            case R.id.detail_share_btn :
                String SavePath = getSDCardPath()+"/AndyDemo/ScreenImage";
                // Fixed file name, so each share overwrites the previous screenshot.
                String filepath = SavePath+"/Screen_1.png";
                File file = new File(filepath);
                // When the shot cannot be written, a toast is shown and no share sheet opens.
                if (!ScreenShot.shoot(MyTrafficDetail.this, file)) {
                    ToastUtil.showToast(MyTrafficDetail.this, "截图失败");
                    break;
                }

                // The SDK is initialised before OnekeyShare is built.
                ShareSDK.initSDK(this);
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                //设置分享图片的路径
                oks.setImagePath(filepath);
                //启动分享GUI
                oks.show(this);
                break;

        }

    }

    /**
     * Returns the external storage root as a string, or "" when storage is not mounted.
     */
    private String getSDCardPath() {
        File sdcardDir = null;
        //判断sdcard存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            //获取根目录
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        //没有SD卡时返回空路径, 截图存不成会提示
        return sdcardDir == null ? "" : sdcardDir.toString();
    }

}
