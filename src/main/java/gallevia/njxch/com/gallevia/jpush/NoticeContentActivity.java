/*
 * Shows one notice passed in through the Intent and lets the user reply to it. onCreate builds the
 * views, fills them from the serialized InfoBean under the "infoBean" extra, then fetches the
 * reply list with that notice's msg_id. onResume fetches the list again so it is refreshed
 * whenever the screen returns. A reply is sent from the keyboard's send or enter action through
 * HttpUtils.setApplyNotification; its callback reports the result and, guarded by the state flag,
 * refetches the replies. Both callbacks read the shared fields messageId, context, replyList and
 * replyListAdapter.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.jpush.adapter.ReplyListAdapter;
import gallevia.njxch.com.gallevia.jpush.bean.MyNoticeBean;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

//通知内容页面
public class NoticeContentActivity extends SwipeBackActivity implements View.OnClickListener {
    //标题
    private TextView titleTv;
    //发文人姓名
    private TextView authorTv;
    //时间
    private TextView timeTv;
    //回复输入框
    private EditText replyEt;
    //通知内容
    private TextView text1;
    //发送按钮
    private Button confirmBtn;
    //回复列表
    private ListView replyLv;
    //回复列表适配器
    private ReplyListAdapter replyListAdapter;
    //添加数据源
    private List<MyNoticeBean.DataBean.InfoBean> replyList = new ArrayList<>();
    //Context对象
    Context context;
    //用户名
    String usernum;
    private RelativeLayout activityInschool;
    //回复发送后刷新回复列表的标记
    private boolean state = true;
    //回复内容
    private String content;
    //通知数据
    private MyNoticeBean.DataBean.InfoBean infoBean;
    //消息id
    private String messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the focused input
        // stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_jpush_notice_content);
        initView();
        initData();

        // context and usernum are filled only after initData has started the reply request, and
        // the adapter is built last; replyCallback and the send listener read these fields, so
        // they must be set before the first response or key action arrives.
        context = getApplicationContext();
        // Requires IApplication.newTStudentInfo to be populated already; this usernum is sent with
        // every reply.
        usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        replyListAdapter = new ReplyListAdapter(context, replyList);
        replyLv.setAdapter(replyListAdapter);

    }

    //分配控件
    private void initView() {
        TextView text_title = (TextView) findViewById(R.id.text_title);
        text_title.setText("通知");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        titleTv = (TextView) findViewById(R.id.title_tv);
        authorTv = (TextView) findViewById(R.id.release_person_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        replyEt = (EditText) findViewById(R.id.reply_input_tv);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        replyLv = (ListView) findViewById(R.id.reply_content_lv);
        text1 = (TextView) findViewById(R.id.title_tv1);
        // Lets long notice text scroll inside the TextView instead of being clipped.
        text1.setMovementMethod(ScrollingMovementMethod.getInstance());

        //点击阴影部分，隐藏软件盘
        activityInschool = (RelativeLayout) findViewById(R.id.notice_content_rl);
        activityInschool.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                // The touch is consumed (true) only when a view has focus and the keyboard was
                // actually hidden; otherwise false lets the layout handle the touch normally.
                boolean openStatus = focus != null && imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                return openStatus;
            }
        });

        replyEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for the IME send action or for a hardware enter key event; event is null
                // for plain IME actions, hence the null check.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    Log.e("AAAAA", "onKey");
                    //消息标记位
                    state = false;
                    content = replyEt.getText().toString();
                    if (!content.equals("") && content != null) {
                        // The input is cleared right after the request starts; the send callback's
                        // onError puts content back so a failed reply is not lost.
                        HttpUtils.setApplyNotification(usernum, messageId, content, callback);

                        replyEt.setText("");

                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        Toast.makeText(context, "请输入回复内容", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the action in the empty-input case as well, so the
                    // keyboard's default handling does not run.
                    return true;
                }
                return false;


            }
        });

        confirmBtn.setOnClickListener(this);//this该对象继承了onClick事件
    }

    //设置通知数据并获取回复列表
    private void initData() {
        // Expects a Serializable InfoBean under the "infoBean" key; without it infoBean is null
        // and the next line throws.
        infoBean = (MyNoticeBean.DataBean.InfoBean) getIntent().getSerializableExtra("infoBean");
        titleTv.setText(infoBean.getTitle());
        authorTv.setText(infoBean.getAuthor());
        timeTv.setText(infoBean.getDate());
        text1.setText(infoBean.getContent());
        // messageId keys both the reply fetch and every reply sent from this screen.
        messageId = infoBean.getMsg_id();
        HttpUtils.getApplyNotification(messageId, replyCallback);

    }

    @Override
    protected void onResume() {
        // On first launch this repeats the request made in initData; since replyCallback replaces
        // the list contents instead of appending, the repeated response leaves one copy of each
        // reply.
        HttpUtils.getApplyNotification(messageId, replyCallback);
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;


        }
    }

    //发送消息的请求
    org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);
            // Only ret 200 counts as a completed call; any other ret shows nothing. Within it,
            // data.code 200 means the reply was stored, and anything else shows the failure toast.
            int ret = jsonObject.getIntValue("ret");
            if (ret == 200) {
                int code = jsonObject.getJSONObject("data").getIntValue("code");
                if (code == 200) {
                    Toast.makeText(context, "回复成功", Toast.LENGTH_SHORT).show();
                    //隐藏输入法
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    // state was set false when the reply was sent; refetching here and resetting
                    // it makes each successful send refresh the list once.
                    if (!state) {
                        HttpUtils.getApplyNotification(messageId, replyCallback);
                        state = true;
                    }
                } else {
                    Toast.makeText(context, "回复失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // Restores the text the listener cleared when sending, so the user can retry.
            replyEt.setText(content);
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };
    //回复内容的请求
    org.xutils.common.Callback.CommonCallback<String> replyCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject jsonObject = JSON.parseObject(result);
            int ret = jsonObject.getIntValue("ret");
            if (ret == 200) {
                int code = jsonObject.getJSONObject("data").getIntValue("code");
                if (code == 200) {
                    // The info field holds a JSON array string that is parsed into InfoBean rows.
                    List<MyNoticeBean.DataBean.InfoBean> list = JSON.parseArray(jsonObject.getJSONObject("data").getString("info"), MyNoticeBean.DataBean.InfoBean.class);
                    // Clearing and refilling in place keeps the same list object that was handed
                    // to the adapter in onCreate, so notifyDataSetChanged shows the new rows.
                    replyList.clear();
                    replyList.addAll(list);
                    replyListAdapter.notifyDataSetChanged();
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
     * Removes later duplicates while keeping first-occurrence order, judged by InfoBean's equals
     * and hashCode. It rewrites the given list in place and returns that same list; for example
     * [a, b, a, c] becomes [a, b, c].
     */
    public List<MyNoticeBean.DataBean.InfoBean> DeleteDuplicate(List<MyNoticeBean.DataBean.InfoBean> lv) {
        Set<MyNoticeBean.DataBean.InfoBean> lvSet = new HashSet<MyNoticeBean.DataBean.InfoBean>();
        List<MyNoticeBean.DataBean.InfoBean> newList = new ArrayList<MyNoticeBean.DataBean.InfoBean>();
        Iterator<MyNoticeBean.DataBean.InfoBean> iter = lv.iterator();
        MyNoticeBean.DataBean.InfoBean cd;
        while (iter.hasNext()) {
            cd = iter.next();
            if (lvSet.add(cd))
                newList.add(cd);
        }
        lv.clear();
        lv.addAll(newList);
        return lv;
    }
}
