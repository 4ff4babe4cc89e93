/*
 * Shows one of three HTML documents bundled in the app's assets, chosen by the integer "type"
 * extra on the launching intent. The same index picks both the header title and the asset URL, so
 * the title and the page always belong together.
 */
package gallevia.njxch.com.gallevia.personalcenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;

/**
 * 条款界面
 *
 */
public class PersonalAboutItemActivity extends Activity implements View.OnClickListener {
    /**
     * Index-aligned with files: position 0 is the service terms, 1 the privacy terms and 2 the
     * community rules. A new entry here needs a matching asset URL at the same position.
     */
    private String[] titles = {"服务条款", "隐私条款", "社区规范"};
    private int type;
    private String[] files = {"file:///android_asset/Service.html", "file:///android_asset/Privacy.html"
            , "file:///android_asset/Community.html"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_about_item);
        // An intent without the extra gets 0 and opens the service terms. The value must stay
        // within 0..2 because it indexes both arrays.
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView(){
        TextView text_title = (TextView)findViewById(R.id.text_title);
        text_title.setText(titles[type]);
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        findViewById(R.id.btn_left).setOnClickListener(new FinishListener());

        WebView webView = (WebView)findViewById(R.id.webview);
        webView.loadUrl(files[type]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


}
