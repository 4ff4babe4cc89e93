/*
 * Lets the user type a group number or name, sends it through HttpUtils.findGroupByKey, and lists
 * the groups returned. The click listener only starts the request; the callback field parses the
 * reply and refills the groups list in place, which the adapter reads.
 */
package gallevia.njxch.com.gallevia.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.GroupBean;
import gallevia.njxch.com.gallevia.chat.adapter.SearchGroupAdapter;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

/**
 * 搜索群组, 可加入找到的群
 */
public class SearchGroupActivity extends SwipeBackActivity {
    private EditText searchEt;
    private SearchGroupAdapter adapter;
    /**
     * Handed to the adapter in onCreate and only ever cleared and refilled, never reassigned, so
     * the adapter always sees the current results.
     */
    private List<GroupBean> groups = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search_group);
        ((TextView) findViewById(R.id.text_title)).setText("搜索群组");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        searchEt = (EditText) findViewById(R.id.search_group_edit_et);
        adapter = new SearchGroupAdapter(this, groups);
        ((ListView) findViewById(R.id.search_group_lv)).setAdapter(adapter);
        findViewById(R.id.search_group_linel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a blank or whitespace-only entry shows the prompt toast and
                // sends nothing.
                String keyword = searchEt.getText().toString().trim();
                if (keyword.equals("")) {
                    Toast.makeText(SearchGroupActivity.this, "请输入群号或群名称", Toast.LENGTH_SHORT).show();
                } else {
                    HttpUtils.findGroupByKey(keyword, callback);
                }
            }
        });
    }

    /**
     * A field initializer, so the callback exists from construction, before onCreate wires up the
     * button that passes it on.
     */
    Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject object = JSON.parseObject(result);
            // Both codes must be 200. Any other reply changes nothing and shows no message, so the
            // previous results stay.
            if (object.getIntValue("ret") == 200 && object.getJSONObject("data").getIntValue("code") == 200) {
                List<GroupBean> list = JSON.parseArray(object.getJSONObject("data").getString("info"), GroupBean.class);
                // clear and addAll keep the adapter's list object. The notify that follows redraws
                // the ListView, down to zero rows when nothing was found.
                groups.clear();
                groups.addAll(list);
                adapter.notifyDataSetChanged();
                if (list.isEmpty()) {
                    Toast.makeText(SearchGroupActivity.this, "没有搜索到相关群组", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A failure only shows a toast, and the list keeps its last results.
            Toast.makeText(SearchGroupActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };
}
