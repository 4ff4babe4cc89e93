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
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

/**
 * 我收到的: 待我审批的申请, 点击进入详情审批
 */
public class MyReceivedActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    //多选 (未开启)
    public boolean isshowCheckBox = false;
    public boolean isallchoose = false;
    private List<TeacherNoticeBean.DataBean.InfoBean> list = new ArrayList<>();
    private TeacherNoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_my_received);
        ((TextView) findViewById(R.id.text_title)).setText("我收到的");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        ListView lv = (ListView) findViewById(R.id.my_received_lv);
        adapter = new TeacherNoticeAdapter(this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HttpUtils.getMyApproval(IApplication.newTStudentInfo.getInfo().getUsernum(), -1, -1, callback);
    }

    /**
     * 显示选中的条数
     */
    public void updateSelectedNum(String num) {
        ((TextView) findViewById(R.id.text_title)).setText("已选择" + num + "项");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MyReceivedDetailsActivity.class);
        intent.putExtra("infoBean", list.get(position));
        intent.putExtra("issendTosender", true);
        startActivityForResult(intent, 20);
    }

    Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            TeacherNoticeBean bean = JSON.parseObject(result, TeacherNoticeBean.class);
            if (bean.getRet() == 200 && bean.getData().getCode() == 200) {
                list.clear();
                list.addAll(bean.getData().getInfo());
                adapter.notifyDataSetChanged();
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
}
