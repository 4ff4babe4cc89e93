/*
 * Displays one news article built entirely from its Intent extras. initview puts "News_title" into
 * the title bar. initNet sets up the WebView, builds an HTML header from the title, the author and
 * the date taken from "News_time", appends the body passed as "fnId", and loads the result.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.Tools;
import gallevia.njxch.com.gallevia.view.LoadingDialog;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class NoticeInfoContentActivity extends SwipeBackActivity implements View.OnClickListener {


    private TextView texttitle;
    private TextView texttime;
    private TextView textperson;
    private FPHttpRequest httpReMemquest;
    private LoadingDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_content);
        initview();
        initNet();

    }

    private void initview() {
        TextView text_title = (TextView) findViewById(R.id.text_title);
        Intent keyIntent = getIntent();
        String title = keyIntent.getStringExtra("News_title");
        text_title.setText(title);
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
    }

    private void initNet() {
        WebView notice_wv = (WebView) findViewById(R.id.notice_wv);
        notice_wv.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings setting = notice_wv.getSettings();
        // Without a wide viewport and with zoom off, the article is laid out at device width with
        // text at the fixed default size of 18.
        setting.setUseWideViewPort(false);
        setting.setLoadWithOverviewMode(true);
        setting.setDefaultFontSize(18);
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(false);
        setting.setSupportZoom(false);

        Intent keyIntent = getIntent();

        String title = keyIntent.getStringExtra("News_title");
        String author = keyIntent.getStringExtra("News_author");
        // "News_time" must be a numeric string; if it is missing or not a number, Long.valueOf
        // throws before anything is shown.
        String timestr = Tools.formatData("yyyy-MM-dd", (long) Long.valueOf(keyIntent.getStringExtra("News_time")));
        // The style rule caps images at the page width so wide pictures shrink instead of
        // overflowing. The title is set at 1.3em, and five non-breaking spaces separate the author
        // from the date.
        String tit = "<style type=\"text/css\">img {max-width: 100%;height: auto;}</style><p style=\"font-size:1.3em;\">" + title +
                "</p><p style=\"font-size:1em;\">" + author +
                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                timestr + "</p>";

        // The body HTML is appended as is after the header, so its own tags and styles apply below
        // it.
        String ss = tit + keyIntent.getStringExtra("fnId");

        Log.d("NoticeInfoContentActivity",ss);
        //loadData 把内容当作 URL 解析 (# 截断, % 转义), 故按 HTML 原文载入
        notice_wv.loadDataWithBaseURL(null, ss, "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View v) {
    }
}
