/*
 * Hosts a web page named by the Intent extras "act_url" and "act_title", adding the student's user
 * number to URLs that end in "=". A WebViewClient shows a progress dialog while each page loads
 * and sends non-http links to other apps. A WebChromeClient answers the page's file inputs by
 * launching a picker and keeps the page's ValueCallback in a field. onActivityResult later passes
 * the chosen file, or null, back through that callback. The back key steps back through web
 * history before leaving the screen, and showShare builds a ShareSDK share of the page URL.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.CustomProgressDialog;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class PhotoActivitesActivity extends SwipeBackActivity implements View.OnClickListener, ReWebChomeClient.OpenFileChooserCallBack {

    private WebView noticeWv;
    private String loadUrl;
    private Context context;
    private TextView shareTv;
    private final String host = "demo.com";
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request code for the pre-Lollipop image picker; onActivityResult checks it only below API
     * 21.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for the picker started by onShowFileChooser, checked only on API 21 and above.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    private Intent mSourceIntent;
    private final static int REQUEST_CODE_PICK_IMAGE = 0;
    private final static int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private ValueCallback<Uri> mUploadMsg;
    private CustomProgressDialog customProgressDialog;
    private String usernum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_photography_activities);
        customProgressDialog = new CustomProgressDialog(this, R.anim.frame_meituan);
        // usernum is read before initViews because the URL is built from it; it stays null when
        // there is no student info.
        if (IApplication.newTStudentInfo != null) {
            usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
        }
        initViews();
        context = this.getApplicationContext();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history, and only leaves the activity when there is no
        // page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && noticeWv.canGoBack()) {
            noticeWv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        Intent keyIntent = getIntent();
        loadUrl = keyIntent.getStringExtra("act_url");

        // a URL ending in "=" expects the user number appended
        String at = null;
        // A null or empty URL skips the check, leaving at null so nothing is appended.
        if (!TextUtils.isEmpty(loadUrl)) {
            // Takes the last character. For example, "...?num=" with usernum "1001" becomes
            // "...?num=1001", and with no usernum the literal text "null" is appended.
            at = loadUrl.substring(loadUrl.length() - 1, loadUrl.length());
        }
        if (at != null) {
            if (at.equals("=")) {
                if (usernum != null) {
                    loadUrl = loadUrl + usernum;
                } else {
                    loadUrl = loadUrl + "null";
                }
            }
        }


        TextView texTtitle = (TextView) findViewById(R.id.text_title);
        texTtitle.setText(keyIntent.getStringExtra("act_title"));
        findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
        noticeWv = (WebView) findViewById(R.id.notice_webpic);
        WebSettings setting = noticeWv.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        setting.setAppCacheEnabled(false);//是否使用缓存
        setting.setBuiltInZoomControls(false);  // 不使用内置缩放控件
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        noticeWv.loadUrl(loadUrl);
        noticeWv.setWebViewClient(new myWebClient());

        noticeWv.setWebChromeClient(new WebChromeClient() {
            // These openFileChooser overloads are not part of WebChromeClient's public API; older
            // WebViews look them up by their signatures, so the parameter lists must stay as
            // written.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(
                    WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {

                // A chooser still waiting is answered with null first, so the page is not left
                // holding an earlier unanswered request.
                if (mUploadMessageForAndroid5 != null) {
                    mUploadMessageForAndroid5.onReceiveValue(null);
                    mUploadMessageForAndroid5 = null;
                }
                mUploadMessageForAndroid5 = filePathCallback;

                // createIntent builds the picker Intent from the file input's accept types.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);

                } catch (ActivityNotFoundException e) {
                    // Returning false after clearing the field tells the WebView the callback will
                    // not be called for this request.
                    mUploadMessageForAndroid5 = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }

                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

        });
        shareTv = (TextView) findViewById(R.id.person_edits);
    }

    class ReWebViewClient extends WebViewClient {
        // 点击网页里面的链接时在本WEBVIEW中响应
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog is shown on every page start, including redirects, and closed again in
            // onPageFinished.
            customProgressDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // For http and https, false lets the WebView load the page itself.
            boolean ret = false;

            // non-http schemes are handed to other apps
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    // ret is set before startActivity so the WebView skips a scheme such as
                    // "tel:123" even when no app can open it and the exception is swallowed.
                    ret = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);

                } catch (Exception e) {
                }
            }

            return ret;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            customProgressDialog.dismiss();
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {

        // From API 21 only REQUEST_SELECT_FILE results are handled; below it, only
        // FILECHOOSER_RESULTCODE results are handled, and any other code shows the failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (mUploadMessageForAndroid5 == null)
                    return;
                Uri[] results = null;
                // parseResult gives null on cancel, which tells the page that no file was chosen.
                results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                mUploadMessageForAndroid5.onReceiveValue(results);
                // The callback is cleared after one answer, so a stale callback is never reused by
                // the next chooser.
                mUploadMessageForAndroid5 = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = null;
            if (resultCode == RESULT_OK) {
                // Only RESULT_OK with data yields a URI; a cancelled pick passes null.
                result = intent == null ? null : intent.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_edits:
                showShare();
                break;
        }
    }

    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("职讯");
        // The page URL is used as the title link, shared link and site link, with fixed title,
        // text, image and comment.
        oks.setTitleUrl(loadUrl);
        oks.setText("我是分享文本");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        oks.setUrl(loadUrl);
        oks.setComment("我是测试评论文本");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(loadUrl);
        oks.show(this);
    }

    /**
     * Implements ReWebChomeClient.OpenFileChooserCallBack; the callbacks stored here go into
     * mUploadMsg and mUploadMsg5Plus, apart from the fields that the anonymous WebChromeClient and
     * onActivityResult use.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        this.mUploadMsg = uploadMsg;
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        this.mUploadMsg5Plus = filePathCallback;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
