/*
 * Opens a web page in a WebView with the title passed in the intent. onCreate reads the logged-in
 * user number when student info exists, then builds the view. If the URL ends with "=", the user
 * number, or the text "null" when there is none, is appended before loading. Links with other
 * schemes are handed to the system as view intents.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.FinishListener;

public class ActionContentInfoActivity extends Activity{

	private TextView text_title;
	private String usernum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_photocontent);
		// Both the application instance and the static student info must exist; otherwise usernum
		// stays null.
		if(IApplication.getInstance()!=null && IApplication.newTStudentInfo!=null){
			usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
		}
		initview();
		initNet();
	}
	
	private void initNet() {
		WebView webView = (WebView) findViewById(R.id.notice_wv);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Wide viewport with overview mode fits the page to the screen width; zoom controls let
		// the user enlarge it again.
		webSettings.setDefaultFontSize(25);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		String url = getIntent().getStringExtra("fnId");
		// A URL ending in "=" expects a value, so "...id=" becomes "...id=" plus the user number.
		if (url.substring(url.length()-1, url.length()).equals("=")) {
			if (usernum != null) {
				url = url + usernum;
			}else {
				url = url + "null";
			}
		}
		text_title.setText(getIntent().getStringExtra("title"));
		Log.d("NoticeInfoContentActivity", url);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean shouldOverrideUrl = false;
				// http and https links return false, so the WebView loads them itself.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					return shouldOverrideUrl;
				}
				// Any other scheme goes to an ACTION_VIEW intent; if no app can take it, the
				// exception is swallowed.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					shouldOverrideUrl = true;
				} catch (Exception e) {
				}
				// Returns true in both cases, so the WebView never tries to load a non-http link
				// itself.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
	}

	private void initview() {
		text_title = (TextView) findViewById(R.id.text_title);
		findViewById(R.id.btn_left_btn).setOnClickListener(
				new FinishListener());
	}
}
