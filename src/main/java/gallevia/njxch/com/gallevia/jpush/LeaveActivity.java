/*
 * Collects a leave request (type, start and end time, reason, applicant name and approvers) and
 * submits it through HttpUtils.applyGo. Approvers are picked in FriendsListActivity, which is
 * opened after this screen finishes itself. A later launch reads the picked user numbers and
 * avatar URLs from intent extras, but only while IApplication.isApprovalPeople is set. It stores
 * them in the "users3" preferences, and onResume rebuilds muserList and the three avatar views
 * from those preferences. Tapping an avatar hides it and removes the matching entry from
 * muserList, so the avatar views and the list must stay in the same order.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.DateFormat;
import java.text.ParseException;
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
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.CircleImageView;
import gallevia.njxch.com.gallevia.view.DateTimePickDialogUtil;
import gallevia.njxch.com.gallevia.view.PopMenu3;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class LeaveActivity extends SwipeBackActivity implements View.OnClickListener {
    private ImageView selectApprovalIv;
    private CircleImageView headCiv1, headCiv2, headCiv3;
    private String[] mHeadings3;
    /**
     * Approver user numbers in on-screen avatar order; avatar clicks remove entries by position,
     * and submit joins them with commas.
     */
    private List<String> muserList;
    private TextView startTimeTv,  overTimeTv, typeTimeTv,
            leaveTimeTv;
    private LinearLayout activityLeave;
    private EditText nameEt, leaveEt;
    private PopMenu3 popMenu;
    /**
     * Chosen leave type: -1 for none, 0 for 事假, 1 for 病假; the value is sent to the server as its
     * decimal string.
     */
    private int i = -1;
    private String usernum;
    /**
     * Preferences named "users3", holding the chosen approvers under "usernumss3" and "headingss3"
     * so onResume can rebuild them.
     */
    private SharedPreferences sharedPreferences;
    private String usernums, leavetype, leavetime, leavereason, endtime, name;
    Context context;

    private SimpleDateFormat sf = null;
    /**
     * Maps the popup rows added in onCreate ("请选择", "事假", "病假") to the label and to i; position 0
     * resets the choice to none.
     */
    AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {


            if (position == 1) {
                typeTimeTv.setText("事假");
                i = 0;
            } else if (position == 2) {
                typeTimeTv.setText("病假");
                i = 1;
            } else if (position == 0) {
                typeTimeTv.setText("");
                i = -1;
            }
            popMenu.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_leave);
        muserList = new ArrayList<String>();
        sharedPreferences = getSharedPreferences("users3", Context.MODE_PRIVATE);
        initView();
        context = this.getApplicationContext();
        // The flag is set when the approver picker is opened; only then do the intent extras carry
        // a selection.
        if (IApplication.getInstance().isApprovalPeople) {

            setSelectedHeads();
            // Cleared so a later launch without a fresh selection does not read stale extras.
            IApplication.getInstance().isApprovalPeople = false;
        }


        popMenu = new PopMenu3(this);
        popMenu.addItems(new String[]{"请选择", "事假", "病假"});
        popMenu.setOnItemClickListener(popmenuItemClickListener);

        // Only edits to the end time trigger the day count; the start time is read as it stands,
        // so changing it afterwards leaves the count unchanged.
        overTimeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both times must be present; LeaveDay returns 0 if either fails to parse.
                if (!TextUtils.isEmpty(startTimeTv.getText()) && !TextUtils.isEmpty(overTimeTv.getText())) {
                    int leaveDay1 = LeaveDay(overTimeTv.getText().toString(), startTimeTv.getText().toString());
                    leaveTimeTv.setText(leaveDay1 + "");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onResume() {

        // Runs after onCreate as well as on return, so the list is always rebuilt from the stored
        // preferences rather than from the extras.
        if (sharedPreferences.contains("usernumss3") && sharedPreferences.contains("headingss3")) {

            String largeimgs = sharedPreferences.getString("usernumss3", "");
            String imgUrls = sharedPreferences.getString("headingss3", "");
            if (!"".equals(largeimgs)) {
                String[] split = largeimgs.split(",");
                // Clearing first keeps the entries added by setSelectedHeads in onCreate from
                // being added twice.
                muserList.clear();
                if (split.length == 1) {
                    muserList.add(largeimgs);
                } else {
                    for (int i = 0; i < split.length; i++) {
                        muserList.add(split[i]);

                    }
                }
                if (imgUrls != null) {
                    // This local array shadows the mHeadings3 field, which keeps the value set by
                    // setSelectedHeads.
                    String[] mHeadings3 = imgUrls.split(",");
                    visiHead(mHeadings3);
                }
            }
        }
        super.onResume();
    }


    /**
     * Reads the comma-separated approver numbers and avatar URLs from the launching intent. It
     * saves them to preferences and fills muserList and the avatars from them.
     */
    private void setSelectedHeads() {
        Intent intent = getIntent();
        usernums = intent.getStringExtra("usernums");
        String headings = intent.getStringExtra("headings");

        SharedPreferences share = context.getSharedPreferences("users3", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("usernumss3", usernums);
        editor.putString("headingss3", headings);
        // Written synchronously before onResume, which reads these same keys back.
        editor.commit();

        if (usernums != null) {
            String[] split = usernums.split(",");
            if (split.length == 1) {
                muserList.add(usernums);
            } else {
                for (int i = 0; i < split.length; i++) {
                    muserList.add(split[i]);

                }
            }

        }
        if (headings != null) {
            mHeadings3 = headings.split(",");
            visiHead(mHeadings3);
        }


    }

    /**
     * One URL fills headCiv1; two fill headCiv2 and headCiv3; three or more fill all three, and
     * any URL beyond the third is not shown. Views are only made visible here, never hidden.
     */
    private void visiHead(String[] mHeadings) {
        if (mHeadings.length == 1) {
            headCiv1.setVisibility(View.VISIBLE);

            x.image().bind(headCiv1, mHeadings[0]);
        } else if (mHeadings.length == 2) {
            headCiv2.setVisibility(View.VISIBLE);
            headCiv3.setVisibility(View.VISIBLE);
            x.image().bind(headCiv2, mHeadings[0]);
            x.image().bind(headCiv3, mHeadings[1]);

        } else if (mHeadings.length >= 3) {
            headCiv1.setVisibility(View.VISIBLE);
            headCiv2.setVisibility(View.VISIBLE);
            headCiv3.setVisibility(View.VISIBLE);
            x.image().bind(headCiv1, mHeadings[0]);
            x.image().bind(headCiv2, mHeadings[1]
            );
            x.image().bind(headCiv3, mHeadings[2]
            );


        }
    }

    private void initView() {
        selectApprovalIv = (ImageView) findViewById(R.id.select_approval_imv);
        TextView tv_title = (TextView) findViewById(R.id.text_title);
        tv_title.setText("请假");
        nameEt = (EditText) findViewById(R.id.name_et);
        leaveEt = (EditText) findViewById(R.id.leave_why_et);
        startTimeTv = (TextView) findViewById(R.id.selected_staer_time_tv);
        overTimeTv = (TextView) findViewById(R.id.selected_over_time_tv);
        leaveTimeTv = (TextView) findViewById(R.id.selected_leave_time_tv);
        typeTimeTv = (TextView) findViewById(R.id.selected_type_time_tv);
        headCiv1 = (CircleImageView) findViewById(R.id.user_heading1);
        headCiv2 = (CircleImageView) findViewById(R.id.user_heading2);
        headCiv3 = (CircleImageView) findViewById(R.id.user_heading3);
        headCiv1.setOnClickListener(this);
        headCiv2.setOnClickListener(this);
        headCiv3.setOnClickListener(this);
        startTimeTv.setOnClickListener(this);

        overTimeTv.setOnClickListener(this);
        selectApprovalIv.setOnClickListener(this);

        typeTimeTv.setOnClickListener(this);
        leaveTimeTv.setOnClickListener(this);
        leaveEt.setOnClickListener(this);
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        findViewById(R.id.release_btn2).setOnClickListener(this);

        activityLeave = (LinearLayout) findViewById(R.id.activity_leave);

        // Tapping the form background hides the soft keyboard for the focused view.
        activityLeave.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = LeaveActivity.this.getCurrentFocus();
                // The touch counts as handled only when a view had focus and the keyboard was
                // actually hidden.
                return focus != null && imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The date-time dialog is built on every click, starting at the current time, even when
        // the click is not on a time field.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String currentTime = formatter.format(curDate);

        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(LeaveActivity.this, currentTime);
        switch (v.getId()) {
            // Removal index equals the number of visible avatars before the tapped one. headCiv1
            // is always first, so index 0 is removed.
            case R.id.user_heading1:
                headCiv1.setVisibility(View.GONE);

                muserList.remove(0);

                break;
            // If headCiv1 is hidden, headCiv2 is first (index 0); otherwise it is second (index
            // 1). headCiv3's state does not change the index.
            case R.id.user_heading2:
                if (headCiv1.getVisibility() == View.GONE && headCiv3.getVisibility() == View.VISIBLE) {
                    headCiv2.setVisibility(View.GONE);

                    muserList.remove(0);
                } else if (headCiv1.getVisibility() == View.GONE && headCiv3.getVisibility() == View.GONE) {
                    headCiv2.setVisibility(View.GONE);

                    muserList.remove(0);
                } else {
                    headCiv2.setVisibility(View.GONE);

                    muserList.remove(1);
                }
                break;
            // E.g. headCiv1 hidden and headCiv2 shown gives index 1. headCiv1 shown and headCiv2
            // hidden also gives 1. Both hidden gives 0, and both shown gives 2.
            case R.id.user_heading3:
                if (headCiv1.getVisibility() == View.GONE && headCiv2.getVisibility() == View.VISIBLE) {
                    headCiv3.setVisibility(View.GONE);

                    muserList.remove(1);
                } else if (headCiv1.getVisibility() == View.VISIBLE && headCiv2.getVisibility() == View.GONE) {
                    headCiv3.setVisibility(View.GONE);

                    muserList.remove(1);
                } else if (headCiv1.getVisibility() == View.GONE && headCiv2.getVisibility() == View.GONE) {
                    headCiv3.setVisibility(View.GONE);

                    muserList.remove(0);
                } else {
                    headCiv3.setVisibility(View.GONE);
                    muserList.remove(2);
                }

                break;
            // These flags tell the picker and the next onCreate that an approver selection is in
            // progress.
            case R.id.select_approval_imv:

                IApplication.getInstance().isSelectedNum2 = false;
                IApplication.getInstance().isApprovalPeople = true;
                IApplication.getInstance().isSelectedNum = false;

                Intent intent = new Intent(LeaveActivity.this, FriendsListActivity.class);
                intent.putExtra("state", 4);

                startActivityForResult(intent, 1);


                overridePendingTransition(R.anim.zoomin, R.anim.animout);
                // This screen closes, so the selection can only reach a new instance through the
                // extras read in setSelectedHeads.
                finish();
                break;
            case R.id.selected_type_time_tv:

                popMenu.showAsDropDown(v);
                break;
            case R.id.selected_staer_time_tv:
                dateTimePicKDialog.dateTimePicKDialog(startTimeTv);
                break;
            case R.id.selected_over_time_tv:
                dateTimePicKDialog.dateTimePicKDialog(overTimeTv);
                break;
            // Reads every field, then checks in order: approvers present, name, leave type, both
            // times, approver string. Only when all pass does it submit.
            case R.id.release_btn2:

                name = nameEt.getText().toString();
                usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
                leavetime = startTimeTv.getText().toString();
                leavereason = leaveEt.getText().toString();
                endtime = overTimeTv.getText().toString();
                leavetype = typeTimeTv.getText().toString();

                String state = "";
                if (muserList.size() == 0) {
                    Toast.makeText(LeaveActivity.this, "申请人不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < muserList.size(); i++) {
                        state += muserList.get(i) + ",";
                    }

                    // Drops the trailing comma, e.g. ["a","b"] joins to "a,b," and becomes "a,b";
                    // a non-empty list always yields at least one character to cut.
                    String substring = state.trim().substring(0, state.trim().length() - 1);
                    if (name.equals("")) {
                        Toast.makeText(LeaveActivity.this, "申请人不能为空", Toast.LENGTH_SHORT).show();
                    } else if (i != 1 & i != 0 & i == -1) {
                        Toast.makeText(LeaveActivity.this, "请选择请假类型", Toast.LENGTH_SHORT).show();
                    } else if (endtime.equals("") | leavetime.equals("")) {
                        Toast.makeText(LeaveActivity.this, "请选择时间", Toast.LENGTH_SHORT).show();
                    } else if (substring.equals("")) {
                        Toast.makeText(LeaveActivity.this, "请选择审核人", Toast.LENGTH_SHORT).show();
                    } else if (i == -1 & (i != 0 & i != 1) | name.equals("") | endtime.equals("") && leavetime.equals("") | substring.equals("")) {

                        Toast.makeText(LeaveActivity.this, "信息不完整", Toast.LENGTH_SHORT).show();
                    } else {
                        // Sends the approver string, name, the logged-in user's number, start
                        // time, reason, end time, the type code and the constant "2".
                        HttpUtils.applyGo(substring, name, usernum, leavetime, leavereason, endtime, String.valueOf(i), String.valueOf(2), callback);
                        // Navigation happens right after the request is issued, without waiting
                        // for the result, so the outcome is reported only by the callback's
                        // toasts.
                        startActivity(new Intent(LeaveActivity.this, ActivityManage.class));

                    }
                }


                break;
        }


    }


    /**
     * Reports the submission result. A success toast needs both the top-level "ret" and the nested
     * data "code" to be 200. Any other ret shows nothing, and a transport failure shows a network
     * error.
     */
    org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);
            int ret = jsonObject.getIntValue("ret");
            if (ret == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                int code = data.getIntValue("code");
                if (code == 200) {
                    // Uses the application context kept in context, so the toast does not depend
                    // on this screen still being open.
                    Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };


    /**
     * Formats epoch milliseconds as a date only, in the default time zone; it reassigns the shared
     * sf field.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(d);
    }

    /**
     * Counts whole days from startTime to endTime, both in "yyyy-MM-dd". The result is negative
     * when the end is earlier, and 0 if either string fails to parse.
     */
    public int LeaveDay(String endTime, String startTime) {
        int days = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {

            Date d1 = df.parse(endTime);
            Date d2 = df.parse(startTime);

            long diff = d1.getTime() - d2.getTime();//得到两个时间间隔的毫秒数

            // Integer division truncates: a difference of 86,400,000 ms gives 1, and anything
            // shorter than a full day gives 0.
            days = (int) (diff / 1000 / 60 / 60 / 24);
            return days;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * Returns the "yyyy-MM-dd" date's start as a count of seconds taken from the millisecond
     * value; a parse failure returns 0.
     */
    public long getStringToDate(String time) {
        sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        long lon = 0;
        try {
            date = sf.parse(time);
            String times = String.valueOf(date.getTime());
            // Keeps the first ten digits of the millisecond count, which equals seconds when the
            // count has thirteen digits.
            String substring = times.substring(0, 10);
            lon = Long.parseLong(substring);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lon;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
