/*
 * Lists the current user's approval items. When the stored user's kidtype is "1", it fetches items
 * awaiting that user's approval into list and adapter; otherwise it fetches the user's own
 * submissions into list2 and adapter2. kidType is read once in onCreate, and every later branch
 * (fetch, parse, click) tests it again, so only the matching list and adapter are ever created and
 * filled. The fetch runs in onResume, so the list reloads each time the screen returns to view,
 * including after a detail screen closes. Tapping a row opens the matching detail screen with that
 * row's bean.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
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
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

/**
 * 我收到的: 老师为待我审批的申请, 点击进入详情审批; 其他人为我提交的申请及其审批结果 (同 SearchMyreceActivity)
 */
public class MyReceivedActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    //多选 (未开启)
    public boolean isshowCheckBox = false;
    public boolean isallchoose = false;
    /**
     * list and list2 are handed to their adapters in onCreate and later cleared and refilled in
     * place, never reassigned. This keeps each adapter looking at the same list object.
     */
    private List<TeacherNoticeBean.DataBean.InfoBean> list = new ArrayList<>();
    private TeacherNoticeAdapter adapter;
    private List<TeacherNoticeBean2.DataBean.InfoBean> list2 = new ArrayList<>();
    private TeacherNoticeAdapter2 adapter2;
    private String usernum;
    private String kidType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_my_received);
        ((TextView) findViewById(R.id.text_title)).setText("我收到的");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        findViewById(R.id.myreceive_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyReceivedActivity.this, SearchMyreceActivity.class));
            }
        });
        // Reads the logged-in user from global application state, which must already be set before
        // this screen is created.
        usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        kidType = IApplication.newTStudentInfo.getInfo().getKidtype();
        ListView lv = (ListView) findViewById(R.id.my_received_lv);
        // The other adapter field stays null, which is why every later use repeats this same test.
        if (kidType.equals("1")) {
            adapter = new TeacherNoticeAdapter(this, list);
            lv.setAdapter(adapter);
        } else {
            adapter2 = new TeacherNoticeAdapter2(this, list2);
            lv.setAdapter(adapter2);
        }
        lv.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (kidType.equals("1")) {
            // Both paths pass -1 for the two numeric arguments and share one callback, which
            // decides how to parse the reply by testing kidType.
            HttpUtils.getMyApproval(usernum, -1, -1, callback);
        } else {
            HttpUtils.getMySubmit(usernum, -1, -1, callback);
        }
    }

    /**
     * 显示选中的条数
     */
    public void updateSelectedNum(String num) {
        ((TextView) findViewById(R.id.text_title)).setText("已选择" + num + "项");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kidType.equals("1")) {
            Intent intent = new Intent(this, MyReceivedDetailsActivity.class);
            intent.putExtra("infoBean", list.get(position));
            intent.putExtra("issendTosender", true);
            // Opened for a result with request code 20. The row's bean travels as a Serializable
            // extra under "infoBean".
            startActivityForResult(intent, 20);
        } else {
            TeacherNoticeBean2.DataBean.InfoBean infoBean = list2.get(position);
            // Marks the message read on the server without waiting. readCallback ignores the
            // outcome, so the detail screen opens whether or not that call succeeds.
            HttpUtils.setmsgread(infoBean.getMsg_id(), usernum, readCallback);
            Intent intent = new Intent(this, MyReceivedDetailsActivity2.class);
            intent.putExtra("infoBean", infoBean);
            startActivity(intent);
        }
    }

    Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (kidType.equals("1")) {
                TeacherNoticeBean bean = JSON.parseObject(result, TeacherNoticeBean.class);
                // Replaces the rows only when both the outer ret and the inner code equal 200. Any
                // other reply leaves the previous rows showing.
                if (bean.getRet() == 200 && bean.getData().getCode() == 200) {
                    list.clear();
                    list.addAll(bean.getData().getInfo());
                    adapter.notifyDataSetChanged();
                }
            } else {
                TeacherNoticeBean2 bean = JSON.parseObject(result, TeacherNoticeBean2.class);
                if (bean.getRet() == 200 && bean.getData().getCode() == 200) {
                    list2.clear();
                    list2.addAll(bean.getData().getInfo());
                    adapter2.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    /**
     * All four methods are empty, so the outcome of read-marking is neither shown nor acted on.
     */
    Callback.CommonCallback<String> readCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };
}
