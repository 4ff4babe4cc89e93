/*
 * Shows the school's activity list and opens the chosen activity's page. onCreate binds the views,
 * requests the school's activities and attaches an adapter to the shared list field. The response
 * callback refills that same list and notifies the adapter. Tapping a row may report a view count
 * for the current student, then opens PhotoActivitesActivity with the row's URL and title.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.firstpage.adapter.ActionAdapter;
import gallevia.njxch.com.gallevia.firstpage.bean.ActionBean;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;

public class ActionActivity extends SwipeBackActivity {

	/**
	 * Backing store shared with the adapter; the response callback changes this instance in place
	 * rather than replacing it, so the adapter sees the new rows.
	 */
	private List<ActionBean> list = new ArrayList<ActionBean>();
	private ListView actionLv;
	private ActionAdapter actionAdapter;
	private IApplication iApplication;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_action);
		iApplication = (IApplication) getApplication();
		initView();
		initNet();
		actionAdapter = new ActionAdapter(this, list);
		actionLv.setAdapter(actionAdapter);
		actionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row is read from the adapter's own list by position, so it matches what is
				// on screen.
				Intent intent = new Intent(ActionActivity.this,PhotoActivitesActivity.class);
				ActionBean noticeInfo = actionAdapter.getmList().get(arg2);
				// The view-count report is sent only when student info is present; the screen
				// opens either way.
				if(iApplication.gettStudentInfo2()!=null)
					HttpUtils.countAct(noticeInfo.getId(), iApplication.getTStudentInfo().getInfo().getUsernum(), callback2);
				// PhotoActivitesActivity reads the page to load from "act_url" and its heading
				// from "act_title".
				intent.putExtra("act_url",noticeInfo.getAct_url());
				intent.putExtra("act_title", noticeInfo.getAct_title());
				startActivity(intent);
			}
		});
	}
	
	private void initNet() {
		IApplication iApplication = (IApplication) getApplication();
		// Requests the school's activities with the school id held by the application; the reply
		// goes to callback.
		HttpUtils.getSchoolAct(iApplication.getSchoolId(), callback);
	}

	private void initView() {
		actionLv = (ListView) findViewById(R.id.action_lv);
		((TextView)findViewById(R.id.text_title)).setText("精彩活动");
		findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
	}
	
	
	

	/**
	 * Handles the activity-list reply; the list changes only when both the outer "ret" and the
	 * inner data "code" equal "200".
	 */
	org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>(){

		
		@Override
		public void onSuccess(String result) {
			JSONObject jsonObject = JSON.parseObject(result);
			if(jsonObject.getString("ret").equals("200")){
				JSONObject data = jsonObject.getJSONObject("data");
				if(data.getString("code").equals("200")){
					// Clearing first makes a repeated load replace the rows instead of adding to
					// them.
					list.clear();
					// The rows come from the "info" array inside "data", parsed straight into
					// ActionBean objects.
					List<ActionBean> ls = JSON.parseArray(jsonObject.getJSONObject("data").getString("info"), ActionBean.class);
					for(int i = 0;i<ls.size();i++){
						list.add(ls.get(i));
					}
					// The adapter holds the same list, so this refresh is all it needs to redraw.
					actionAdapter.notifyDataSetChanged();
				}
			}
		}
		
		@Override
		public void onFinished() {
			
			
		}
		
		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
		
			
		}
		
		@Override
		public void onCancelled(CancelledException cex) {
			
			
		}
	};
	
	org.xutils.common.Callback.CommonCallback<String> callback2 = new org.xutils.common.Callback.CommonCallback<String>(){

		
		@Override
		public void onSuccess(String result) {
			JSONObject jsonObject = JSON.parseObject(result);
			if(jsonObject.getString("ret").equals("200")){
				JSONObject data = jsonObject.getJSONObject("data");
				if(data.getString("code").equals("200")){
					
				}
			}
		}
		
		@Override
		public void onFinished() {
			
			
		}
		
		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
		
			
		}
		
		@Override
		public void onCancelled(CancelledException cex) {
			
			
		}
	};
	
}
