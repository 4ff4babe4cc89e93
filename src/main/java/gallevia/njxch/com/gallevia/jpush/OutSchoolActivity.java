/*
 * Shows a student pass request form, collects approvers chosen on the friends list screen, and
 * submits the request through HttpUtils.applyGo. Approver ids and avatar URLs arrive as
 * comma-separated intent extras. setSelectedHeads stores them in the "users2" preferences, and
 * every onResume reloads them into muserList and up to three avatar views. Tapping an avatar hides
 * it and drops one id from muserList. The release button checks the form, removes duplicate ids
 * and sends the request with sta as its type.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.x;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.FriendsListActivity;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.firstpage.ActivityManage;
import gallevia.njxch.com.gallevia.utils.Configuration;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.CircleImageView;
import gallevia.njxch.com.gallevia.view.DateTimePickDialogUtil;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

/**
 * 文件名: OutSchoolActivity.java
 * 功 能:学生出门申请
 */
public class OutSchoolActivity extends SwipeBackActivity implements View.OnClickListener
{


    private TextView selectTimeTv;
    private ImageView selectApprovalIv;
    private EditText nameEt;
    private EditText leaveEt;
    private int flag = 0;
    private LinearLayout activityOut;
    private String name;
    private String leavereason;
    private String leavetime;
    /**
     * Filled from the current student's info at submit time, not from the form.
     */
    private String usernum;

    private Intent intent;
    private String[] mHeadings2;
    private CircleImageView headCiv1;
    private CircleImageView headCiv2;
    private CircleImageView headCiv3;
    private Configuration coninstance;
    private String headings;
    private List<String> olist;
    private List<String> mlist = IApplication.getmList();
    /**
     * Approver ids in the same order as the visible avatars; the index removals in onClick depend
     * on that order matching.
     */
    private List<String> muserList;
    private ArrayList<String> savelist = new ArrayList<>();
    /**
     * Application context stored in onCreate and used by the request callback's toasts.
     */
    Context context;
    private String usernums;
    private android.content.SharedPreferences sharedPreferences;
    private android.content.SharedPreferences.Editor edit2;
    private String state1;
    private String state2;
    //申请类型: "0" 出门, "1" 进门 (InSchoolActivity); 选择审批人时的 state
    protected String sta = "0";
    protected int pickState = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstpage_out_school);

        muserList = new ArrayList<>();
        // The same file is written in setSelectedHeads and read back in onResume.
        sharedPreferences = getSharedPreferences("users2", MODE_PRIVATE);

        coninstance = Configuration.getInstance(this);
        initView();
        context = getApplicationContext();

        //获取被选中的审批人数据
        if (IApplication.getInstance().isApprovalPeople)
        {
            // The flag is set in onClick just before the picker opens. Clearing it here means a
            // later launch without the flag does not read approver extras.
            setSelectedHeads();
            IApplication.getInstance().isApprovalPeople = false;
        }

    }

    @Override
    protected void onResume()
    {



        // onResume runs after onCreate, so the list built in setSelectedHeads is cleared and
        // rebuilt from the saved values. Nothing is restored unless both keys exist.
        if(sharedPreferences.contains("usernumss2"  ) && sharedPreferences.contains("headingss2"))
        {
            String usernumsSaved = sharedPreferences.getString("usernumss2", "");
            String headingsSaved = sharedPreferences.getString("headingss2", "");

            // An empty saved id string leaves muserList and the avatars as they are.
            if (!"".equals(usernumsSaved))
            {
                String[] split = usernumsSaved.split(",");

                muserList.clear();
                       // For a single id, split returns that id anyway, so both branches add every
                       // id in order; "u1,u2" adds u1 then u2.
                       if (split.length == 1) {

                           muserList.add(usernumsSaved);

                       } else {
                           for (int i = 0; i < split.length; i++) {
                               muserList.add(split[i]);
                           }
                       }
                if(headingsSaved != null)
                {
                    String[] headingsSplit = headingsSaved.split(",");
                    visiHead(headingsSplit);

                }

            }

        }
        super.onResume();
    }

    private void setSelectedHeads()
    {
        // These extras come with the intent that recreates this screen after an approver is
        // chosen.
        intent = getIntent();
        usernums = intent.getStringExtra("usernums");
        headings = intent.getStringExtra("headings");
        //恢复去选审批人之前填写的内容
        if (intent.hasExtra("outpeople")) {
            nameEt.setText(intent.getStringExtra("outpeople"));
            selectTimeTv.setText(intent.getStringExtra("outtime"));
            leaveEt.setText(intent.getStringExtra("outreason"));
        }

        // commit writes synchronously, so the values are in place before onResume reads them.
        SharedPreferences users2 = getSharedPreferences("users2",MODE_PRIVATE);

        SharedPreferences.Editor edit2 = users2.edit();
        edit2.putString("usernumss2",usernums);

        edit2.putString("headingss2",headings);

        edit2.commit();

        // Null when the intent carries no "usernums"; the list is then left unchanged.
        if (usernums != null)
        {
            String[] split = usernums.split(",");
            if (split.length == 1) {

                muserList.add(usernums);

            } else {
                for (int i = 0; i < split.length; i++) {
                    muserList.add(split[i]);
                }
            }
        }

        if (headings != null)
        {
            mHeadings2 = headings.split(",");

            visiHead(mHeadings2);


        }
    }

    /**
     * One URL goes to the first view, two go to the second and third, and three or more fill all
     * three views; extra URLs are ignored. The method only shows views and never hides them.
     */
    private void visiHead(String[] mHeadings)
    {

        if (mHeadings.length == 1)
        {

            headCiv1.setVisibility(View.VISIBLE);
            x.image().bind(headCiv1, mHeadings[0]);

        } else if (mHeadings.length == 2) {
            headCiv2.setVisibility(View.VISIBLE);

            headCiv3.setVisibility(View.VISIBLE);
            x.image().bind(headCiv2, mHeadings[0]);
            x.image().bind(headCiv3, mHeadings[1]);
        }
        else if(mHeadings.length >= 3)
        {
            headCiv1.setVisibility(View.VISIBLE);
            headCiv2.setVisibility(View.VISIBLE);
            headCiv3.setVisibility(View.VISIBLE);
            x.image().bind(headCiv1, mHeadings[0]);
            x.image().bind(headCiv2, mHeadings[1]);
            x.image().bind(headCiv3, mHeadings[2]);
        }

    }

    /**
     * 初始化
     */
    private void initView()
    {
        ((TextView) findViewById(R.id.text_title)).setText(sta.equals("0") ? "出门" : "进门");
        // The back button closes this screen.
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        selectTimeTv = (TextView) findViewById(R.id.selected_time_tv_out);
        selectApprovalIv = (ImageView) findViewById(R.id.select_approval_iv_out);
        nameEt = (EditText) findViewById(R.id.name_et_out_out);
        leaveEt = (EditText) findViewById(R.id.leave_why_et_out);

        headCiv1 = (CircleImageView) findViewById(R.id.user_heading1);
        headCiv2 = (CircleImageView) findViewById(R.id.user_heading2);
        headCiv3 = (CircleImageView) findViewById(R.id.user_heading3);

        headCiv1.setOnClickListener(this);
        headCiv2.setOnClickListener(this);
        headCiv3.setOnClickListener(this);
        selectTimeTv.setOnClickListener(this);
        selectApprovalIv.setOnClickListener(this);

        //输出当前的日期时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The time field starts with today's date in year-month-day form until the picker replaces
        // it.
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String dateString = formatter.format(curDate);
        Log.e("HHH", dateString);
        selectTimeTv.setText(dateString);

        //显示文字
        leaveEt.setText("我要通行");

        findViewById(R.id.release_btn_out).setOnClickListener(this);

        /**
         * 页面点击隐藏软件盘
         */
        activityOut = (LinearLayout) findViewById(R.id.activity_out);
        // A touch on the page background hides the soft keyboard. With nothing focused it returns
        // false, so the touch is not consumed; otherwise it returns whether the keyboard was
        // hidden.
        activityOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = OutSchoolActivity.this.getCurrentFocus();
                if (focus == null) {
                    return false;
                }
                return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0); //强制隐藏键盘
            }
        });
    }

    /**
     * 单击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        // The three avatar cases work out which muserList index belongs to the tapped avatar from
        // which other avatars are still visible, then hide it.
        switch (v.getId()) {

            case R.id.user_heading1:
                headCiv1.setVisibility(View.GONE);


                // A visible first avatar always holds the first id.
                muserList.remove(0);

                break;

            case R.id.user_heading2:


                // With the first avatar gone, the second avatar's id has moved to index 0.
                if (headCiv1.getVisibility() == View.GONE && headCiv3.getVisibility() == View.VISIBLE) {
                    headCiv2.setVisibility(View.GONE);
                    muserList.remove(0);
                }



                else if (headCiv1.getVisibility() == View.GONE && headCiv3.getVisibility() == View.GONE) {
                    headCiv2.setVisibility(View.GONE);
                    muserList.remove(0);
                } else {

                    headCiv2.setVisibility(View.GONE);

                    // With the first avatar still visible, the second avatar's id is at index 1.
                    muserList.remove(1);

                }
                break;

            case R.id.user_heading3:

                // First avatar gone and second visible: the third avatar's id is second in the
                // list.
                if (headCiv1.getVisibility() == View.GONE && headCiv2.getVisibility() == View.VISIBLE) {

                    headCiv3.setVisibility(View.GONE);
                    muserList.remove(1);
                }

              else  if (headCiv1.getVisibility() == View.VISIBLE && headCiv2.getVisibility() == View.GONE) {

                    // First visible and second gone: again two ids remain, and the third avatar's
                    // id is at index 1.
                    headCiv3.setVisibility(View.GONE);
                    muserList.remove(1);
                }
              else
                    if (headCiv1.getVisibility() == View.GONE && headCiv2.getVisibility() == View.GONE) {
                    // Only the third avatar is left, so its id is the only entry.
                    headCiv3.setVisibility(View.GONE);
                    muserList.remove(0);
                } else {

                    headCiv3.setVisibility(View.GONE);
                    // All three avatars visible, so the third id is at index 2.
                    muserList.remove(2);

                }
                break;
            case R.id.select_approval_iv_out:

                // Both selection flags are reset and isApprovalPeople is set so the next instance
                // of this screen reads the picker's extras.
                IApplication.getInstance().isSelectedNum2 =false;
                IApplication.getInstance().isSelectedNum = false;
                //跳转到FriendsList
                IApplication.getInstance().isApprovalPeople = true;
                Intent intent = new Intent(this,FriendsListActivity.class);
                // pickState tells FriendsListActivity which picking mode to use, under the key
                // "state".
                intent.putExtra("state",pickState);
                //传递数据 (已填写的内容, 选好审批人后带回)
                name = nameEt.getText().toString();
                leavetime = selectTimeTv.getText().toString();
                leavereason = leaveEt.getText().toString();
                // The typed values go along under the keys that setSelectedHeads reads back, so
                // the form is refilled afterwards.
                intent.putExtra("outpeople",name);

                intent.putExtra("outtime",leavetime);
                intent.putExtra("outreason",leavereason);

                startActivityForResult(intent,1);

                // This screen closes at once; a new instance created with isApprovalPeople set
                // picks up the selection in onCreate.
                finish();
                break;

            //点击设置时间
            case R.id.selected_time_tv_out:

                //创建时间选择弹出框
                SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
                Date curDate2 = new Date(System.currentTimeMillis());//获取当前时间
                // The picker is seeded with the current date and time, and selectTimeTv is passed
                // as the view to update.
                String timeString = formatter2.format(curDate2);
                //选择时间
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, timeString);
                dateTimePicKDialog.dateTimePicKDialog(selectTimeTv);

                break;

            case R.id.release_btn_out:

                name = nameEt.getText().toString();
                // Taken from the global student info, which must already be loaded before
                // submitting.
                usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
                leavetime = selectTimeTv.getText().toString();
                leavereason = leaveEt.getText().toString();

                //审批人
                String state = "";

                // An empty list skips every other check and shows the approver toast.
                if (muserList.size() != 0) {
                    for (int i = 0; i < muserList.size(); i++) {
                        state += muserList.get(i) + ",";
                    }
                    //去掉审批人字符串最后一个","
                    String substring = state.trim().substring(0, state.trim().length() - 1);

                        // Empty only when the ids themselves are empty, e.g. a list of one ""
                        // gives "," and then "".
                        if (substring.equals("")) {

                            Toast.makeText(this, "申请人不能为空", Toast.LENGTH_SHORT).show();

                        } else if (name.equals("")) {

                            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();

                        } else if (leavetime.equals("")) {

                            Toast.makeText(this, "时间不能为空", Toast.LENGTH_SHORT).show();

                        } else if (leavereason.equals("")) {

                            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();

                        } else {
                            // Duplicate ids are dropped before sending, e.g. "a,b,a" becomes
                            // "a,b".
                            List<String> deleteSame = deleteSame(substring);
                            String state2= "";
                            for( int o = 0; o < deleteSame.size(); o++)
                            {
                                state2 += deleteSame.get(o) + ",";
                            }

                            // Removes the trailing comma the same way as above.
                            String substring2 = state2.trim().substring(0, state2.trim().length() - 1);

                        // The request is sent with sta as its type. The screen then moves to
                        // ActivityManage and finishes without waiting, so only the callback
                        // reports the outcome.
                        HttpUtils.applyGo(substring2, name, usernum, leavetime, leavereason, sta, callback);
                        Intent intent2 = new Intent(this, ActivityManage.class);

                        startActivity(intent2);

                        finish();
                    }
                } else {
                    Toast.makeText(this, "申请人不能为空", Toast.LENGTH_SHORT).show();
                }
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }

    /**
     * 回调函数
     */
    org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {

            // Success needs both the outer "ret" and the inner data "code" to equal 200. A ret
            // other than 200 shows no message. The toasts use the stored application context
            // because the activity may already have finished.
            JSONObject jsonObject = JSON.parseObject(result);


            int ret = jsonObject.getIntValue("ret");

            if (ret == 200) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                int code = jsonObject1.getIntValue("code");
                if (code == 200) {

                    Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                }

            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Shown for any failure of the request itself, before a response body is parsed.
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };


    /**
     * Splits on commas and keeps the first occurrence of each id in its original order; the
     * contains check makes it quadratic in the number of ids. Java's split drops trailing empty
     * pieces, so "a,b," gives [a, b], while "" gives one empty entry.
     */
    public List<String> deleteSame(String string)
    {
        List<String> oList = new ArrayList<>();
        String[] split = string.split(",");

        for( int i  = 0; i < split.length; i++)
        {
            if(!oList.contains(split[i]))
            {
                oList.add(split[i]);
            }
        }

        return oList;
    }

}
