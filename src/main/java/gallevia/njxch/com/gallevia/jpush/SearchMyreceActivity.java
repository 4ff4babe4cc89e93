/*
 * Shows the signed-in user's notice entries in a searchable list, with two data shapes chosen by
 * kidType. In onCreate, "1" loads approvals into teacherList with TeacherNoticeAdapter, and any
 * other value loads submissions into teacherList2 with TeacherNoticeAdapter2. Each HTTP callback
 * refills its list in place, sorts it by leave date and notifies its adapter. The text watcher
 * filters through the adapter while the box holds non-blank text and swaps in a fresh unfiltered
 * adapter once the box is emptied. Tapping a row opens a detail screen, and onResume reloads the
 * list so the user sees current data on return.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.app.Activity;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.jpush.adapter.TeacherNoticeAdapter;
import gallevia.njxch.com.gallevia.jpush.adapter.TeacherNoticeAdapter2;
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean;
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean2;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.ToastUtil;

public class SearchMyreceActivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener {

    private ListView searchList;
    private EditText myReceiverEdit;
    private TextView textTitle;
    /**
     * Both are read once in onCreate from IApplication.newTStudentInfo. kidType is compared with
     * equals in onCreate, loadMsg, onItemClick and the text watcher, so those paths expect it to
     * be non-null.
     */
    String usernum;
    String kidType;
    private TeacherNoticeAdapter teacherNoticeAdapter;
    private TeacherNoticeAdapter2 teacherNoticeAdapter2;
    private TeacherNoticeBean teacherNoticeBean;
    /**
     * sta and wh are passed unchanged to the HttpUtils requests; nothing in this class changes
     * them from -1.
     */
    private int sta = -1;
    private int wh = -1;
    /**
     * Never reassigned here; it is only forwarded as an extra to the approval detail screen.
     */
    private boolean issendTosender = true;

    /**
     * These are the lists handed to the adapter constructors. The callbacks clear and refill these
     * same objects rather than assigning new ones, and afterTextChanged builds its fresh adapters
     * from them, so both places that build adapters get the latest fetched entries.
     */
    List<TeacherNoticeBean2.DataBean.InfoBean> teacherList2 = new ArrayList<>();
    private List<TeacherNoticeBean.DataBean.InfoBean> teacherList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchmyrece);
        initView();
        myReceiverEdit.addTextChangedListener(new TextWatcher_Enum());
        usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        kidType = IApplication.newTStudentInfo.getInfo().getKidtype();


        // Without a usernum no request is sent and no adapter is attached, so the list stays
        // empty.
        if (usernum != null) {
            if (kidType.equals("1")) {
                HttpUtils.getMyApproval(usernum, wh, sta, noConfirmCallback);
            } else {
                HttpUtils.getMySubmit(usernum, wh, sta, noConfirmCallback2);
            }

            // The adapter is chosen by the same kidType test as the request above, so the callback
            // refills the list this adapter was built on.
            if (kidType.equals("1")) {
                teacherNoticeAdapter = new TeacherNoticeAdapter(SearchMyreceActivity.this, teacherList);
                searchList.setAdapter(teacherNoticeAdapter);
            } else {
                teacherNoticeAdapter2 = new TeacherNoticeAdapter2(SearchMyreceActivity.this, teacherList2);
                searchList.setAdapter(teacherNoticeAdapter2);
            }
        }
        searchList.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search box starts with its cursor hidden (see initView), and tapping it shows
            // the cursor.
            case R.id.myreceive_search:
                myReceiverEdit.setCursorVisible(true);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs straight after onCreate, so the first display sends a second request
        // next to the one from onCreate. After that, the list refreshes each time the user comes
        // back, for example from a detail screen.
        if (usernum != null) {
            loadMsg();
        }
    }

    public void loadMsg() {
        // This branches on "0", while onCreate branches on "1": "0" fetches submissions and every
        // other value fetches approvals. The callbacks call notifyDataSetChanged again after they
        // refill the lists.
        if (kidType.equals("0")) {
            HttpUtils.getMySubmit(usernum, wh, sta, noConfirmCallback2);
            teacherNoticeAdapter2.notifyDataSetChanged();
        } else {
            HttpUtils.getMyApproval(usernum, -1, sta, noConfirmCallback);
            teacherNoticeAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        searchList = (ListView) findViewById(R.id.search_list);
        myReceiverEdit = (EditText) findViewById(R.id.myreceive_search);
        textTitle = (TextView) findViewById(R.id.text_title);
        myReceiverEdit.setOnClickListener(this);
        // The cursor stays hidden until the box is tapped or text changes.
        myReceiverEdit.setCursorVisible(false);
        TextView btnLeftBtn = (TextView) findViewById(R.id.btn_left_btn);
        btnLeftBtn.setOnClickListener(new FinishListener());
        textTitle.setText("查 找");
    }


    /**
     * Parses only the leading yyyy-MM-dd part, because DateFormat.parse ignores trailing text. A
     * value like "yyyy-MM-dd HH:mm" therefore becomes midnight of that day, and entries on the
     * same day compare equal. Input that cannot be parsed prints the stack trace and returns null.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row index is applied to the list the adapter exposes through getmList(), not to
        // teacherList or teacherList2 directly.
        if (kidType.equals("1")) {
            TeacherNoticeBean.DataBean.InfoBean infoBean = teacherNoticeAdapter.getmList().get(position);
            Intent intent = new Intent(SearchMyreceActivity.this, MyReceivedDetailsActivity.class);
            // The bean travels as an intent extra, so its type must be Serializable or Parcelable
            // for putExtra to accept it.
            intent.putExtra("infoBean", infoBean);
            intent.putExtra("issendTosender", issendTosender);
            // Started for a result with request code 20; onResume refreshes the list when the user
            // returns.
            startActivityForResult(intent, 20);
        } else {
            TeacherNoticeBean2.DataBean.InfoBean infoBean = teacherNoticeAdapter2.getmList().get(position);
            // Marks the message read on the server before opening the detail screen. The reply
            // only produces a toast in msfreadcallback and does not change teacherList2 until the
            // next reload.
            HttpUtils.setmsgread(infoBean.getMsg_id(), usernum,msfreadcallback);
            Intent intent = new Intent(SearchMyreceActivity.this, MyReceivedDetailsActivity2.class);
            intent.putExtra("infoBean", infoBean);
            startActivity(intent);
        }

    }


    Callback.CommonCallback<String> noConfirmCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // Stored in a field. ret and data.code must both be 200; otherwise the response is
            // dropped and the list keeps its previous contents.
            teacherNoticeBean = JSON.parseObject(result, TeacherNoticeBean.class);
            if (teacherNoticeBean.getRet() == 200) {
                if (teacherNoticeBean.getData().getCode() == 200) {
                    List<TeacherNoticeBean.DataBean.InfoBean> list = teacherNoticeBean.getData().getInfo();
                    Log.e("HHH", list.toString());
                    // Cleared and refilled in place so that the list object passed to the adapters
                    // stays the same.
                    teacherList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        teacherList.add(list.get(i));
                    }
                    // Sorts newest leave date first. Collections.sort is stable, so entries whose
                    // dates parse to the same day keep the server's order. For example, leavetimes
                    // of day 5, day 3 and day 5 sort to day 5, day 5, day 3.
                    Collections.sort(teacherList, new Comparator<TeacherNoticeBean.DataBean.InfoBean>() {
                        @Override
                        public int compare(TeacherNoticeBean.DataBean.InfoBean lhs, TeacherNoticeBean.DataBean.InfoBean rhs) {
                            Date date1 = stringToDate(lhs.getLeavetime());
                            Date date2 = stringToDate(rhs.getLeavetime());
                            // 按日期降序排列
                            return date2.compareTo(date1);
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
            // Shows a network error toast and leaves the current list untouched.
            ToastUtil.showToast(SearchMyreceActivity.this, "网络错误");

        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }
    };

    Callback.CommonCallback<String> noConfirmCallback2 = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // This local variable of the second bean type shadows the teacherNoticeBean field,
            // which this callback leaves unchanged.
            TeacherNoticeBean2 teacherNoticeBean = JSON.parseObject(result, TeacherNoticeBean2.class);
            if (teacherNoticeBean.getRet() == 200) {
                if (teacherNoticeBean.getData().getCode() == 200) {
                    List<TeacherNoticeBean2.DataBean.InfoBean> list = teacherNoticeBean.getData().getInfo();
                    Log.e("HHH", list.toString());
                    teacherList2.clear();
                    for (int i = 0; i < list.size(); i++) {
                        teacherList2.add(list.get(i));
                    }
                    // Sorts in the opposite order to the approval list: oldest leave date first,
                    // with same-day entries keeping the server's order.
                    Collections.sort(teacherList2, new Comparator<TeacherNoticeBean2.DataBean.InfoBean>() {
                        @Override
                        public int compare(TeacherNoticeBean2.DataBean.InfoBean lhs, TeacherNoticeBean2.DataBean.InfoBean rhs) {
                            Date date1 = stringToDate(lhs.getLeavetime());
                            Date date2 = stringToDate(rhs.getLeavetime());
                            // 按日期升序排列
                            return date1.compareTo(date2);
                        }
                    });
                    teacherNoticeAdapter2.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onFinished() {


        }


        @Override
        public void onError(Throwable throwable, boolean b) {
            ToastUtil.showToast(SearchMyreceActivity.this, "网络错误");

        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }
    };

    Callback.CommonCallback<String> msfreadcallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);
            int ret = jsonObject.getIntValue("ret");
            // Only a ret of 200 gives feedback, and data.msg is toasted whether data.code is 200
            // or not. Other ret values and network errors are silently ignored.
            if (ret == 200) {
                if (jsonObject.getJSONObject("data").getIntValue("code") == 200) {
                    ToastUtil.showToast(SearchMyreceActivity.this, jsonObject.getJSONObject("data").getString("msg"));
                }else {
                    ToastUtil.showToast(SearchMyreceActivity.this, jsonObject.getJSONObject("data").getString("msg"));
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
        public void onCancelled(Callback.CancelledException e) {

        }
    };

    class TextWatcher_Enum implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            myReceiverEdit.setCursorVisible(true);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only text neither filters nor resets, so the previous filter stays in
            // effect. Non-blank text goes to the filter untrimmed. The null check covers the case
            // where no adapter was built because usernum was null.
            if (kidType.equals("1")) {
                if (s != null && s.toString().trim().length() != 0) {
                    if (teacherNoticeAdapter != null) {
                        teacherNoticeAdapter.getFilter().filter(myReceiverEdit.getText().toString());
                    }
                }
            } else {
                if (s != null && s.toString().trim().length() != 0) {
                    if (teacherNoticeAdapter2 != null) {
                        teacherNoticeAdapter2.getFilter().filter(myReceiverEdit.getText().toString());
                    }
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty box rebuilds the adapter from the full backing list instead of filtering
            // with an empty string. For example, typing "ab" and then deleting both characters
            // ends here and shows every fetched entry again.
            if (kidType.equals("1")) {
                if (s.length() == 0) {
                    teacherNoticeAdapter = new TeacherNoticeAdapter(SearchMyreceActivity.this, teacherList);
                    searchList.setAdapter(teacherNoticeAdapter);
                }
            } else {
                if (s.length() == 0) {
                    teacherNoticeAdapter2 = new TeacherNoticeAdapter2(SearchMyreceActivity.this, teacherList2);
                    searchList.setAdapter(teacherNoticeAdapter2);
                }
            }

        }
    }

}
