/*
 * Shows the user's received notices, with a red dot on unread ones, and reports the unread count
 * back when the screen closes. One reply is parsed twice: once as MyNoticeBean2 for the per-row
 * read flags kept in reads, and again as MyNoticeBean rows for display. The two lists line up by
 * position. A tap on an unread row flips its flag locally, lowers unread, redraws and tells the
 * server. finish then returns result code 444 with the count under "nnn". The list is fetched
 * once, in onCreate.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.ui.ArrayListAdapter;

import java.util.List;

import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.jpush.bean.MyNoticeBean;
import gallevia.njxch.com.gallevia.jpush.bean.MyNoticeBean2;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.StringUtils;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

/**
 * 收到的通知, 未读的有红点; 返回时把未读数交给管理页 (resultCode 444, "nnn")
 */
public class ReceivedNoticeActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    private NoticeAdapter adapter;
    /**
     * Read flags in the same order as the adapter's rows. Both the dot for row i and a click on
     * row i look up reads.get(i).
     */
    private List<MyNoticeBean2.DataBean.InfoBean> reads;
    private String usernum;
    /**
     * Stays -1 until a successful load sets a real count, so a screen closed before any reply
     * returns -1.
     */
    private int unread = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_received_notice);
        ((TextView) findViewById(R.id.text_title)).setText("通知");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        TextView publish = (TextView) findViewById(R.id.person_edits);
        publish.setVisibility(View.VISIBLE);
        publish.setText("发布");
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReceivedNoticeActivity.this, NoticeActivity.class));
            }
        });
        usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        ListView lv = (ListView) findViewById(R.id.notice_lv);
        adapter = new NoticeAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        HttpUtils.getNotification(usernum, "0", "100", callback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyNoticeBean.DataBean.InfoBean notice = adapter.getList().get(position);
        // Only an unread row changes the count. With flags "0", "1", "0", unread starts at 2; a
        // tap on the first row drops it to 1, and tapping that row again leaves it at 1.
        if (reads.get(position).getRead().equals("0")) {
            reads.get(position).setRead("1");
            unread--;
            adapter.notifyDataSetChanged();
            // Local state is updated first so the dot clears at once. The server call's reply is
            // ignored.
            HttpUtils.setmsgread(notice.getMsg_id(), usernum, readCallback);
        }
        startActivity(new Intent(this, NoticeContentActivity.class).putExtra("infoBean", notice));
    }

    @Override
    public void finish() {
        // Placed in finish so the count is returned whichever path closes the screen.
        setResult(444, new Intent().putExtra("nnn", unread));
        super.finish();
    }

    class NoticeAdapter extends ArrayListAdapter<MyNoticeBean.DataBean.InfoBean> {

        public NoticeAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.activity_jpush_received_notice_item, null);
            }
            MyNoticeBean.DataBean.InfoBean notice = getList().get(position);
            StringUtils.setTextView(notice.getTitle(), R.id.notice_title, convertView);
            StringUtils.setTextView(notice.getAuthor(), R.id.admin_tv, convertView);
            StringUtils.setTextView(notice.getDate(), R.id.notice_date, convertView);
            // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
            // between read and unread rows.
            convertView.findViewById(R.id.notice_redcircle).setVisibility(reads.get(position).getRead().equals("0") ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }

    Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            MyNoticeBean2 bean = JSON.parseObject(result, MyNoticeBean2.class);
            if (bean.getRet() == 200 && bean.getData().getCode() == 200) {
                reads = bean.getData().getInfo();
                unread = 0;
                for (MyNoticeBean2.DataBean.InfoBean read : reads) {
                    if (read.getRead().equals("0")) {
                        unread++;
                    }
                }
                // Re-reads data.info from the raw JSON because MyNoticeBean2's rows carry only the
                // read flag. setList then gives the adapter the full rows, by which point the
                // unread count is already computed.
                adapter.setList(JSON.parseArray(JSON.parseObject(result).getJSONObject("data").getString("info"), MyNoticeBean.DataBean.InfoBean.class));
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
