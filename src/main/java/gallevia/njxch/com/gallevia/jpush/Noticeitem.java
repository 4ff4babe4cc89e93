/*
 * Shows a notice fetched by the id that arrives in the "notifactionId" Intent extra, then loads
 * and accepts replies for it. initData calls HttpUtils.getMsg with callback4, which parses a
 * MsgReceiveBean and, when ret and data.code are both 200, posts its InfoBean to handler as
 * message 1. The handler fills the views, sets messageId and requests the replies through
 * replyCallback. Replies are sent from the keyboard's send or enter action with
 * setApplyNotification and callback, which refreshes the list after a successful send. messageId
 * stays unset until the handler has run, so reply fetches and sends depend on that order.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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
import gallevia.njxch.com.gallevia.jpush.adapter.ReplyListAdapter2;
import gallevia.njxch.com.gallevia.jpush.bean.MsgReceiveBean;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

//根据推送的通知id显示通知内容
public class Noticeitem extends SwipeBackActivity implements View.OnClickListener, View.OnKeyListener {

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
    private ReplyListAdapter2 replyListAdapter;
    //添加数据源
    private List<MsgReceiveBean.DataBean.InfoBean> replyList = new ArrayList<>();
    //Context对象
    Context context;
    //用户名
    String usernum;
    //回复发送后刷新回复列表的标记
    private boolean state = true;
    //回复内容
    private String content;
    //通知数据
    private MsgReceiveBean.DataBean.InfoBean infoBean;
    //消息id
    private String messageId;
    //消息处理器
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jpush_notice_content);

        // Created before initView and initData so it exists when callback4 posts the fetched
        // notice. It is bound to the thread that created it, here the main thread, so
        // handleMessage can update the views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 1 carries the fetched InfoBean; no other what value is handled.
                    case 1:
                        MsgReceiveBean.DataBean.InfoBean infoBean = (MsgReceiveBean.DataBean.InfoBean) msg.obj;
                        titleTv.setText(infoBean.getTitle());
                        authorTv.setText(infoBean.getAuthor());
                        timeTv.setText(infoBean.getDate());
                        text1.setText(infoBean.getContent());
                        // First point at which messageId is known; the reply fetch below and any
                        // later send use it.
                        messageId = infoBean.getMsg_id();
                        //获取消息回复
                        HttpUtils.getApplyNotification(messageId, replyCallback);
                        break;
                }
                super.handleMessage(msg);
            }
        };
        initView();
        initData();

        context = getApplicationContext();
        // Needs IApplication.newTStudentInfo already loaded; usernum identifies the sender of each
        // reply.
        usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        // The adapter is created after initData has started the notice request; the reply request
        // that fills it starts only once the handler receives the notice.
        replyListAdapter = new ReplyListAdapter2(context, replyList);
        replyLv.setAdapter(replyListAdapter);

    }

    @Override
    protected void onResume() {
        // Runs after onCreate too, and may do so before the notice has arrived and set messageId.
        // In that case the handler requests the replies itself, and later resumes refresh them
        // with the known id.
        HttpUtils.getApplyNotification(messageId, replyCallback);
        super.onResume();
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
        replyEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Triggers on the IME send action or a hardware enter key; event is null for plain
                // IME actions.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    Log.e("AAAAA", "onKey");
                    //消息标记位
                    state = false;
                    content = replyEt.getText().toString();
                    if (!content.equals("") && content != null) {
                        // Uses messageId as set by the handler; before the notice has loaded it is
                        // still unset.
                        HttpUtils.setApplyNotification(usernum, messageId, content, callback);

                        // The input is cleared at once; callback's onError writes content back if
                        // the request fails.
                        replyEt.setText("");

                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        Toast.makeText(context, "请输入回复内容", Toast.LENGTH_SHORT).show();
                    }
                    // Consumes the action in both the send and empty-input branches.
                    return true;
                }
                return false;
            }
        });
        confirmBtn.setOnClickListener(this);//this该对象继承了onClick事件
    }

    //根据通知id请求通知内容
    private void initData() {
        //获取消息id
        Intent intent = getIntent();
        // The push that opened this screen must put the notice id under this key; a missing extra
        // gives null, which is logged and passed on to getMsg.
        String notifactionId = intent.getStringExtra("notifactionId");
        Log.e("MainTab01", notifactionId + "");
        HttpUtils.getMsg(notifactionId, callback4);

    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns false so the key event is not consumed.
        return false;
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
            int ret = jsonObject.getIntValue("ret");
            // A non-200 ret ends silently; with ret 200, data.code decides between the success and
            // failure toasts.
            if (ret == 200) {
                int code = jsonObject.getJSONObject("data").getIntValue("code");
                if (code == 200) {
                    Toast.makeText(context, "回复成功", Toast.LENGTH_SHORT).show();
                    //隐藏输入法
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    // state is false only after a send from the editor listener; the refetch runs
                    // once per successful send and then resets the flag.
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
            // Puts back the text that was cleared when sending.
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
                    // data.info is a JSON array string of replies, parsed into InfoBean rows.
                    List<MsgReceiveBean.DataBean.InfoBean> list = JSON.parseArray(jsonObject.getJSONObject("data").getString("info"), MsgReceiveBean.DataBean.InfoBean.class);
                    // Replacing the contents in place keeps the list object given to the adapter,
                    // so notifyDataSetChanged shows the new replies and repeated fetches do not
                    // stack duplicates.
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
     * Drops repeated entries by InfoBean equals and hashCode, keeping first occurrences in order,
     * and rewrites the passed list itself. For example [a, b, a, c] becomes [a, b, c] and the same
     * list object is returned.
     */
    public List<MsgReceiveBean.DataBean.InfoBean> DeleteDuplicate(List<MsgReceiveBean.DataBean.InfoBean> lv) {
        Set<MsgReceiveBean.DataBean.InfoBean> lvSet = new HashSet<MsgReceiveBean.DataBean.InfoBean>();
        List<MsgReceiveBean.DataBean.InfoBean> newList = new ArrayList<MsgReceiveBean.DataBean.InfoBean>();
        Iterator<MsgReceiveBean.DataBean.InfoBean> iter = lv.iterator();
        MsgReceiveBean.DataBean.InfoBean cd;
        while (iter.hasNext()) {
            cd = iter.next();
            if (lvSet.add(cd))
                newList.add(cd);
        }
        lv.clear();
        lv.addAll(newList);
        return lv;
    }
//获取消息的请求
    org.xutils.common.Callback.CommonCallback<String> callback4 =new org.xutils.common.Callback.CommonCallback<String>() {
        private MsgReceiveBean msgReceiveBean;
        @Override
        public void onSuccess(String result) {
            // Unlike the reply callbacks, this parses the whole response into MsgReceiveBean,
            // where data.info is a single notice rather than an array.
            msgReceiveBean = JSON.parseObject(result, MsgReceiveBean.class);
            if (msgReceiveBean.getRet() == 200) {
                //返回来的字段是code，就使用data下的code，没有code的字段就不用带.它
                if (msgReceiveBean.getData().getCode() == 200) {
                    MsgReceiveBean.DataBean.InfoBean infoBean = msgReceiveBean.getData().getInfo();
                    Log.e("MainTab01", infoBean.getUsernum() + infoBean.getUses());
                    // The notice is passed to handler rather than applied here, so the view
                    // updates and the messageId assignment happen in handleMessage.
                    Message msg = Message.obtain();
                    msg.obj = infoBean;
                    msg.what = 1;
                    handler.sendMessage(msg);

                }
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // Failures are only logged; the screen keeps its empty views and messageId stays
            // unset.
            Log.e("MainTab01", "onError");

        }

        @Override
        public void onCancelled(CancelledException e) {
            Log.e("MainTab01", "onCancelled");

        }

        @Override
        public void onFinished() {
            Log.e("MainTab01", "onFinished");

        }
    };
}
