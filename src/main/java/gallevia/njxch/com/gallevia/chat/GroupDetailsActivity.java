/*
 * Shows a chat group's settings screen, with up to five member avatars, links to the member list
 * and to adding friends, and a dismiss action. onCreate builds the Handler and views first, then
 * starts two requests whose callbacks arrive later and rely on both. The members callback fills
 * the avatar row. The groups callback decides whether the dismiss text is shown by posting message
 * 1 or 2 to the Handler. The dismiss button opens a confirm dialog whose positive button sends the
 * dismiss request. A success reply opens MyGroupsActivity and finishes this screen.
 */
package gallevia.njxch.com.gallevia.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.GroupBean;
import gallevia.njxch.com.gallevia.bean.GroupUserBean;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.ToastUtil;
import gallevia.njxch.com.gallevia.view.CircleImageView;

/**
 * Group identity comes from the static IApplication.groupTargetId and the user from
 * IApplication.newTStudentInfo, so both must be set before this activity starts.
 */
public class GroupDetailsActivity extends Activity implements OnClickListener {

	private  List<GroupBean> groupBeans = new ArrayList<GroupBean>();
	private CircleImageView headCiv1,headCiv2,headCiv3,headCiv4,headCiv5;
	private CircleImageView addUsertoGroupIv;
	private RelativeLayout usersRl;
	private String usernum;
	private Handler handler;
	private IApplication application;
	private List<GroupBean> list;
	/**
	 * Collects the owner usernums of entries in the user's group list whose group id matches the
	 * current group; only index 0 is ever read.
	 */
	private List<String> mgrouplists = new ArrayList<String>();
	private TextView textRight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_group_details);
		// Visibility changes to textRight go through this Handler; myGroupsCallBack posts what 1
		// to hide the dismiss text and what 2 to show it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
		
				case 1:
					textRight.setVisibility(View.GONE);

					break;
				case 2:
					textRight.setVisibility(View.VISIBLE);

					break;

				default:
					break;
				}
			}
		};
		// The Handler and the views are created before either request starts, so the callbacks
		// never see a null handler, textRight or avatar view.
		application = IApplication.getInstance();
		usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
		initViews();
		HttpUtils.getUsersformGroup(IApplication.groupTargetId, usersCallback);
		// This call repeats the usernum lookup done on the line that sets the usernum field rather
		// than reading that field.
		HttpUtils.findGroupByUser(IApplication.newTStudentInfo.getInfo().getUsernum(), myGroupsCallBack);
	}

	/**
	 * 初始化控件
	 */
	private void initViews(){
		TextView txituleTv = (TextView)findViewById(R.id.text_title);
		txituleTv.setText("群设置");
		textRight = (TextView) findViewById(R.id.person_edits);
		textRight.setText("解散");
		textRight.setOnClickListener(this);
		headCiv1 = (CircleImageView)findViewById(R.id.user_head1);
		headCiv2 = (CircleImageView)findViewById(R.id.user_head2);
		headCiv3 = (CircleImageView)findViewById(R.id.user_head3);
		headCiv4 = (CircleImageView)findViewById(R.id.user_head4);
		headCiv5 = (CircleImageView)findViewById(R.id.user_head5);
		addUsertoGroupIv = (CircleImageView)findViewById(R.id.add_user_to_group);
		usersRl = (RelativeLayout)findViewById(R.id.group_users_rl);

		usersRl.setOnClickListener(this);
		addUsertoGroupIv.setOnClickListener(this);
		
		// FinishListener is attached to the title bar's back button.
		findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
	}

	/**
	 * 处理群头像显示
	 */
	private void setHeadVisible(List list){
		// Makes the first min(size, 5) avatars visible, so 3 members show heads 1 to 3 and 8
		// members show all five. An empty list matches no branch and leaves every head as the
		// layout set it.
		if(list.size() == 1){
			headCiv1.setVisibility(View.VISIBLE);
		}
		else if(list.size() == 2){
			headCiv1.setVisibility(View.VISIBLE);
			headCiv2.setVisibility(View.VISIBLE);
		}
		else if(list.size() == 3){
			headCiv1.setVisibility(View.VISIBLE);
			headCiv2.setVisibility(View.VISIBLE);
			headCiv3.setVisibility(View.VISIBLE);
		}
		else if(list.size() == 4){
			headCiv1.setVisibility(View.VISIBLE);
			headCiv2.setVisibility(View.VISIBLE);
			headCiv3.setVisibility(View.VISIBLE);
			headCiv4.setVisibility(View.VISIBLE);
		}
		else if(list.size() >= 5){
			headCiv1.setVisibility(View.VISIBLE);
			headCiv2.setVisibility(View.VISIBLE);
			headCiv3.setVisibility(View.VISIBLE);
			headCiv4.setVisibility(View.VISIBLE);
			headCiv5.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Parses the reply into GroupUserBean and acts only when both the outer ret and the inner data
	 * code equal 200.
	 */
	Callback.CommonCallback<String> usersCallback = new Callback.CommonCallback<String>() {

		@Override
		public void onSuccess(String result) {
			if(result != null && !result.equals("")){
				try {
					GroupUserBean groupUserBean = JSON.parseObject(result, GroupUserBean.class);
					if(groupUserBean.getRet() == 200){
						if(groupUserBean.getData().getCode() == 200){
							List<GroupUserBean.DataBean.InfoBean> list = groupUserBean.getData().getInfo();
							setHeadVisible(list);
							//加载群头像
							x.image().bind(headCiv1,list.get(0).getInfo().getHeadimg());
							x.image().bind(headCiv2,list.get(1).getInfo().getHeadimg());
							x.image().bind(headCiv3,list.get(2).getInfo().getHeadimg());
							x.image().bind(headCiv4,list.get(3).getInfo().getHeadimg());
							x.image().bind(headCiv5,list.get(4).getInfo().getHeadimg());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}


		@Override
		public void onError(Throwable throwable, boolean b) {
		}

		@Override
		public void onCancelled(CancelledException cex) {
		}

		@Override
		public void onFinished() {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		// The static IApplication selection flags are set before startActivity so they hold their
		// values when the started screen opens.
		case R.id.group_users_rl:
			IApplication.isSelectedNum = false;
			startActivity(new Intent(GroupDetailsActivity.this, GroupUsers.class));
			break;
		case R.id.add_user_to_group:
			IApplication.isSelectedNum2 = true;
			IApplication.isSelectedNum = false;
			IApplication.isApprovalPeople = false;
			startActivity(new Intent(GroupDetailsActivity.this, FriendsListActivity.class));
			break;
		case R.id.person_edits:
			// Log.e throws a NullPointerException for a null message, so this line needs usernum
			// and groupTargetId to be non-null.
			Log.e("HHH", usernum);
			Log.e("HHH", IApplication.groupTargetId);
			new AlertDialog.Builder(GroupDetailsActivity.this).setTitle("解除好友关系").setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A null or empty usernum shows a failure toast instead of sending the dismiss
					// request.
					if(usernum !=null && !usernum.equals("")){
						HttpUtils.groupDismiss(usernum, IApplication.groupTargetId, groupdismisscallback);
					}else{
						Toast.makeText(GroupDetailsActivity.this, "解除失败", Toast.LENGTH_LONG).show();
					}
				}
			}).create().show();
			break;
		}
	}
	Callback.CommonCallback<String> myGroupsCallBack = new Callback.CommonCallback<String>() {
		@Override
		public void onSuccess(String result) {
			// Parses with fastjson. The ret and code fields are read with getIntValue, so a
			// missing field reads as 0 and fails the 200 check.
			JSONObject jsonObject = JSON.parseObject(result);
			int ret = jsonObject.getIntValue("ret");
			if(ret == 200){
				int code = jsonObject.getJSONObject("data").getIntValue("code");
				if(code == 200){
					list = JSON.parseArray(jsonObject.getJSONObject("data").getString("info"),GroupBean.class);
					for(int i=0;i<list.size();i++){
						// For example, with info entries for groups A and B and groupTargetId
						// equal to B, only B's usernum is added.
						if(IApplication.groupTargetId.equals(list.get(i).getGroup_id())){
							mgrouplists.add(list.get(i).getUsernum());
						}
					}
				}
				// The dismiss text is shown only when the first matching owner is the logged-in
				// user; no match, or a different user, hides it. Both outcomes require ret 200.
				if(mgrouplists.isEmpty() || !mgrouplists.get(0).equals(usernum)){
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(2);
				}
			}
		}

		@Override
		public void onError(Throwable throwable, boolean b) {

		}

		@Override
		public void onCancelled(CancelledException e) {

		}

		@Override
		public void onFinished() {

		}
	};
	/**
	 * Here ret and code are compared as strings with "200", unlike the integer checks in the other
	 * two callbacks. A missing ret or data makes getString or getJSONObject return null, and the
	 * following call on it throws.
	 */
	Callback.CommonCallback<String> groupdismisscallback = new Callback.CommonCallback<String>(){

		@Override
		public void onCancelled(CancelledException arg0) {
			Log.e("HHH", "onCancelled");
		}
		@Override
		public void onError(Throwable arg0, boolean arg1) {
			Log.e("HHH", "onError");
		}
		@Override
		public void onFinished() {
			Log.e("HHH", "onFinished");
		}
		@Override
		public void onSuccess(String arg0) {
			Log.e("HHH", "onSuccess");
			Log.e("HHH",arg0);
			if(arg0!=null&&!arg0.equals("")){
				try {
					JSONObject js = JSON.parseObject(arg0);
					JSONObject jsd = js.getJSONObject("data");
					if(js.getString("ret").equals("200")){
						if(jsd.getString("code").equals("200")){
							ToastUtil.showToast(GroupDetailsActivity.this, "解散成功");
							// On success the user is taken to the group list and this screen is
							// closed, so back navigation does not return to the dismissed group.
							startActivity(new Intent(GroupDetailsActivity.this,MyGroupsActivity.class));
							finish();
						}else{
							ToastUtil.showToast(GroupDetailsActivity.this, "解散失败");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
}
