/*
 * Shows a campus map in a WebView. onCreate builds a main-thread Handler, reads the school id from
 * the application object, sets up the WebView and then sends the map request. The xUtils callback
 * parses the JSON reply and checks that both the outer "ret" and the inner "data.code" are 200. It
 * then posts the first MapBean in data.info to the handler as a what=1 message. The handler loads
 * the bean's map_url or, when that string is empty, renders map_content as inline HTML.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.MapBean;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.LoadingDialog;

public class MapsActivity extends FragmentActivity implements View.OnClickListener {


    private WebView notice_wv;
    private LoadingDialog loading;
    private IApplication application;
    private String schoolID;
    private List<InfoTab01> mFragments = new ArrayList<InfoTab01>();
    private FPHttpRequest httpReMemquest;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maps);
        // The Handler must exist before initNet sends the request, because onSuccess posts to it;
        // its messages run on the thread that created it, so the WebView is only touched from the
        // UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        MapBean info = (MapBean) msg.obj;
                        String map_url = info.getMap_url();
                        String map_content = info.getMap_content();
                        // An empty map_url means the server sent the map as HTML; for example,
                        // map_url "" with map_content "<img src=...>" takes the loadData branch.
                        if (!map_url.equals("")){
                            notice_wv.loadUrl(map_url);
                            // Returning true after loading the URL here keeps links tapped inside
                            // the map page in this WebView instead of handing them to another app.
                            notice_wv.setWebViewClient(new WebViewClient(){
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return true;

                                }
                            });
                        }else {
                            // The charset is carried in the MIME string, so the encoding argument
                            // is left null.
                            notice_wv.loadData(map_content, "text/html; charset=UTF-8", null);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
        application = (IApplication) getApplication();
        // schoolID has to be set before initNet runs, since the map request is keyed on it.
        schoolID = application.getSchoolId();
        initview();
        initNet();
    }

    public void initview() {
        TextView text_title = (TextView) findViewById(R.id.text_title);
        text_title.setText("校园地图导航");
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        notice_wv = (WebView) findViewById(R.id.map_wv);
        notice_wv.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings settings = notice_wv.getSettings();
        // Wide viewport together with overview mode scales the map page to fit the screen width,
        // and the zoom settings below let the user enlarge it.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultFontSize(25);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);


    }

    public void initNet() {
        HttpUtils.getMap(schoolID, callback);
        loading = new LoadingDialog(this);
        loading.show();

    }

    org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            JSONObject obj = JSON.parseObject(result);
            // Both status levels must equal 200; any other value drops the reply without a
            // message, leaving the WebView empty.
            if (obj.getIntValue("ret") == 200) {
                if (obj.getJSONObject("data").getIntValue("code") == 200) {
                    List<MapBean> mapBean = JSON.parseArray(obj.getJSONObject("data").getJSONArray("info").toJSONString(), MapBean.class);

                    // Only the first bean is shown, and an empty info array sends no message at
                    // all.
                    if (mapBean.size() != 0) {
                        Message message = Message.obtain();
                        message.obj = mapBean.get(0);
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(MapsActivity.this, "网络错误", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // onFinished follows success, error and cancellation alike, so the loading dialog is
            // closed in every case.
            loading.dismiss();
        }
    };


    @Override
    public void onClick(View v) {
    }
}
