/*
 * Lists school news and opens a chosen item. initNet reads the school id from the application
 * object, requests the news list and shows a loading dialog. The callback checks that "ret" and
 * "data.code" are "200", parses data.info into SchoolNews items and passes them to showQuLvInfo,
 * which swaps the adapter's list. The inner adapter fills each row with title, author, formatted
 * date and a remote picture. A tapped row starts NoticeInfoContentActivity with that item's
 * content, title, author and time as Intent extras.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.tsz.afinal.log.L;
import net.tsz.afinal.ui.ArrayListAdapter;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.SchoolNews;
import gallevia.njxch.com.gallevia.bitmap.IBitmap;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.StringUtils;
import gallevia.njxch.com.gallevia.utils.Tools;
import gallevia.njxch.com.gallevia.view.LoadingDialog;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class NoticeInfoActivity extends SwipeBackActivity implements View.OnClickListener {
    private FPHttpRequest httpReMemquest;
    private ListView lv;
    private SchoolNews area;
    private SchoolListViewAdapter adapter;
    private LoadingDialog loading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice2);
        initview();
        initNet();

    }

    private void initview() {
        TextView text_title = (TextView) findViewById(R.id.text_title);
        text_title.setText("校内资讯");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        // Both back buttons in the title bar close this screen.
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());

        lv = (ListView) findViewById(R.id.option_add_school_listview);
        adapter = new SchoolListViewAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(NoticeInfoActivity.this, NoticeInfoContentActivity.class);
                // position indexes the adapter's current list, the same list getView draws from,
                // so the tapped row and the passed item match.
                SchoolNews info = adapter.getList().get(position);

                // The "fnId" extra carries the article body HTML, which the detail screen appends
                // after its header.
                intent.putExtra("fnId", info.getNews_content());
                intent.putExtra("News_title", info.getNews_title());
                intent.putExtra("News_author", info.getNews_author());
                // The time goes over as the raw string; the detail screen parses it into a long
                // itself.
                intent.putExtra("News_time", info.getNews_time());

                startActivity(intent);
            }
        });


    }

    private void initNet() {
        IApplication application = (IApplication) getApplication();
        String schoolID = application.getSchoolId();
        HttpUtils.getSchoolNews(schoolID, callback);
        loading = new LoadingDialog(this);
        loading.show();

    }

    org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject obj = JSON.parseObject(result);
            // The statuses are compared as strings, so the reply passes only when both read
            // exactly "200".
            if (obj.getString("ret").equals("200")) {
                if (obj.getJSONObject("data").getString("code").equals("200")) {
                    // data.info is read back as a JSON string and parsed into the list of news
                    // items.
                    List<SchoolNews> ls = JSON.parseArray(obj.getJSONObject("data").getString("info"), SchoolNews.class);
                    showQuLvInfo(ls);
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(NoticeInfoActivity.this, "网络错误", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            loading.dismiss();
        }
    };


    @Override
    public void onClick(View v) {
    }

    public void showQuLvInfo(List<SchoolNews> t) {
        // The adapter's list is replaced wholesale, and notifyDataSetChanged is what makes the
        // ListView redraw with it.
        adapter.setList(t);
        L.e("adapter " + adapter.getList().size());
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each SchoolNews item to a noticeinfo_item row.
     */
    class SchoolListViewAdapter extends ArrayListAdapter<SchoolNews> {

        public SchoolListViewAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row is inflated only when no recycled view is offered; every field is rewritten
            // below, so a reused row never keeps the previous item's text or picture.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.noticeinfo_item, null);

            }

            // area is an activity field rewritten on each getView call, so it holds whichever item
            // was bound last, not the tapped one.
            area = getList().get(position);
            StringUtils.setTextView((CharSequence) area.getNews_title(), R.id.notice_title,
                    convertView);
            StringUtils.setTextView((CharSequence) area.getNews_author(), R.id.qu_name,
                    convertView);
            // news_time is parsed with Long.valueOf and formatted as yyyy-MM-dd; a missing or
            // non-numeric time throws NumberFormatException while the row is drawn.
            StringUtils.setTextView((CharSequence) Tools.formatData(
                    "yyyy-MM-dd", (long) Long.valueOf(area.getNews_time())), R.id.notice_date,
                    convertView);

            ImageView iv = (ImageView) convertView.findViewById(R.id.notice_iv);
            // The picture path from news_pic is appended to a fixed base path, and
            // R.drawable.i_moren is passed along as the default image.
            IBitmap.showImage(NoticeInfoActivity.this, iv,
                    "https://www.campus-portal.example/web/" + area.getNews_pic(),
                    R.drawable.i_moren);

            return convertView;

        }

    }
}
