/*
 * Lists the requests the logged-in user has submitted, fetched by HttpUtils.getMySubmit in
 * onCreate and again in every onResume. Each reply replaces the contents of teacherList in place
 * and sorts it by start time, newest first. The adapter then redraws from that same list. Tapping
 * a row marks its message read and opens a detail screen chosen by the row's leave type. Typing in
 * the search box filters the adapter, and clearing it replaces the adapter with a fresh one over
 * the full list.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.xutils.common.Callback.CommonCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.jpush.adapter.TeacherNoticeAdapter2;
import gallevia.njxch.com.gallevia.jpush.bean.MyNoticeBean2;
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean2;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class MyLaunchActivity extends SwipeBackActivity implements View.OnClickListener {

    String usernum;
    private ListView myLauchLv;
    private EditText searchTv;
    private TeacherNoticeAdapter2 teacherNoticeAdapter;
    private TeacherNoticeBean2 teacherNoticeBean;
    /**
     * Shared with the adapter and never reassigned; the fetch callback clears and refills it, and
     * that is how the list view sees new data.
     */
    private List<TeacherNoticeBean2.DataBean.InfoBean> teacherList = new ArrayList<>();
    private MyNoticeBean2 mynoticeBean2;
    private List<MyNoticeBean2.DataBean.InfoBean> noticeList = new ArrayList<>();
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_my_launch);
        Log.e("MainTab01", "oncreate.........");
        context = this.getApplicationContext();
        usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        initView();
        searchTv.addTextChangedListener(new TextWatcher_Enum());


        // Issued before the adapter is created just below; the callback relies on
        // teacherNoticeAdapter being set by the time a reply arrives.
        HttpUtils.getMySubmit(usernum, -1, -1, callback);
        teacherNoticeAdapter = new TeacherNoticeAdapter2(context, teacherList);
        myLauchLv.setAdapter(teacherNoticeAdapter);
        myLauchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Reads from the adapter's own list, so the position matches the filtered rows
                // shown rather than teacherList.
                TeacherNoticeBean2.DataBean.InfoBean infoBean = teacherNoticeAdapter.getmList().get(position);
                HttpUtils.setmsgread(infoBean.getMsg_id(), usernum, msfreadcallback);
                // Leave type "2" opens MyTrafficDetail with state "2"; any other value opens
                // MyReceivedDetailsActivity2. Each detail screen receives the row under a
                // different extra key.
                if (infoBean.getLeavetype().equals("2")) {

                    Intent intent = new Intent(context, MyTrafficDetail.class);
                    intent.putExtra("state", "2");

                    intent.putExtra("infobean", infoBean);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MyReceivedDetailsActivity2.class);
                    Log.e("MainTab01", infoBean.toString());

                    intent.putExtra("infoBean", infoBean);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        Log.e("MainTab01", "onResume.........");
        // Refetches on every return; the immediate notify only redraws the current list, and new
        // data arrives through callback.
        HttpUtils.getMySubmit(usernum, -1, -1, callback);
        teacherNoticeAdapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Accepts a reply only when both "ret" and the nested code are 200; errors and other codes
     * leave the list unchanged.
     */
    CommonCallback<String> callback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {

            teacherNoticeBean = JSON.parseObject(result, TeacherNoticeBean2.class);
            if (teacherNoticeBean.getRet() == 200) {
                int code = teacherNoticeBean.getData().getCode();
                if (code == 200) {
                    List<TeacherNoticeBean2.DataBean.InfoBean> info = teacherNoticeBean.getData().getInfo();

                    teacherList.clear();
                    for (int i = 0; i < info.size(); i++) {
                        teacherList.add(info.get(i));
                    }
                    // Compares start times as strings in reverse, so the order is newest first
                    // only while all values share one fixed-width, year-first format.
                    Collections.sort(teacherList, new Comparator<TeacherNoticeBean2.DataBean.InfoBean>() {

                        @Override
                        public int compare(TeacherNoticeBean2.DataBean.InfoBean lhs, TeacherNoticeBean2.DataBean.InfoBean rhs) {
                            return rhs.getStarttime().compareTo(lhs.getStarttime());
                        }
                    });

                    teacherNoticeAdapter.notifyDataSetChanged();

                }
            }


        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onError(Throwable throwable, boolean b) {
        }

        @Override
        public void onCancelled(CancelledException e) {
        }
    };


    CommonCallback<String> msfreadcallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {

            JSONObject jsonObject = JSON.parseObject(result);

            int ret = jsonObject.getIntValue("ret");
            if (ret == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                int code = data.getIntValue("code");
            }


        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onError(Throwable throwable, boolean b) {
        }

        @Override
        public void onCancelled(CancelledException e) {
        }
    };


    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.text_title);
        tv_title.setText("我发起的");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        findViewById(R.id.btn_left);
        myLauchLv = (ListView) findViewById(R.id.my_lauch_lv);
        searchTv = (EditText) findViewById(R.id.search_tv2);
        searchTv.setOnClickListener(this);
        // The search cursor stays hidden until the box is tapped or typing begins.
        searchTv.setCursorVisible(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_tv2:
                searchTv.setCursorVisible(true);
                break;
        }
    }

    /**
     * Parses a "yyyy-MM-dd" string to a Date at the start of that day in the default time zone,
     * returning null if parsing fails.
     */
    public static Date stringToDate(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateValue = null;
        try {
            dateValue = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateValue;
    }

    /**
     * Returns the epoch milliseconds for the start of the given "yyyy-MM-dd" day in the default
     * time zone.
     */
    public static long compare_date(String DATE1) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        Date dt1 = null;
        try {
            dt1 = df.parse(DATE1);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time = dt1.getTime();

        return time;

    }

    /**
     * Drives search. Non-blank text filters the current adapter. Emptying the box swaps in a new
     * adapter over the full teacherList.
     */
    class TextWatcher_Enum implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            searchTv.setCursorVisible(true);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Whitespace-only text neither filters nor resets, so the previous filter result stays
            // on screen.
            if (s != null && s.toString().trim().length() != 0 && teacherNoticeAdapter != null) {
                teacherNoticeAdapter.getFilter().filter(searchTv.getText().toString());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The field now points at the new adapter, so later item clicks and fetch replies use
            // it instead of the filtered one.
            if (s.length() == 0) {
                teacherNoticeAdapter = new TeacherNoticeAdapter2(context, teacherList);
                myLauchLv.setAdapter(teacherNoticeAdapter);
            }
        }
    }

}
