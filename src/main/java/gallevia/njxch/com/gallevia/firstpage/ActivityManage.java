/*
 * Management menu that shows unread-count badges and opens the leave, school-entry, notice and
 * traffic screens. onCreate reads the user number and kid type from the static student info,
 * builds the views and creates a Handler that updates the badges. Each onResume starts a query:
 * kid type "1" counts pending approvals, and any other type chains two submit queries whose unread
 * counts are added together. The callbacks pass counts to the Handler, which draws them on
 * manaReceivePoint. manaDragPoint comes from the "num" extra and from ReceivedNoticeActivity's
 * result.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.jpush.InSchoolActivity;
import gallevia.njxch.com.gallevia.jpush.LeaveActivity;
import gallevia.njxch.com.gallevia.jpush.MyLaunchActivity;
import gallevia.njxch.com.gallevia.jpush.MyReceivedActivity;
import gallevia.njxch.com.gallevia.jpush.OutSchoolActivity;
import gallevia.njxch.com.gallevia.jpush.ReceivedNoticeActivity;
import gallevia.njxch.com.gallevia.jpush.TrafficActivity;
import gallevia.njxch.com.gallevia.jpush.bean.MyNoticeBean2;
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean;
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean2;
import gallevia.njxch.com.gallevia.utils.DragPointView;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.ToastUtil;
import gallevia.njxch.com.gallevia.view.SwipeBackActivity;
import gallevia.njxch.com.gallevia.view.SwipeBackLayout;

/**
 * 管理
 */
public class ActivityManage extends SwipeBackActivity implements
		android.view.View.OnClickListener {
	private LinearLayout traffic_line;
	private String usernum;
	private String kidType;
	private String num;
	/**
	 * manaDragPoint shows the notice count; manaReceivePoint shows the pending or unread count.
	 */
	private DragPointView manaDragPoint,manaReceivePoint;

	/**
	 * count holds the approval total from a what=1 message; count1 and count2 hold the unread
	 * counts from the first and second submit queries.
	 */
	private int count = 0;
	private int count1 = 0;
	private int count2 = 0;
    private Handler handler;
    private List<MyNoticeBean2.DataBean.InfoBean> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager22);
		mSwipeBackLayout = getSwipeBackLayout();
		// Swipe-back starts only from the left edge, within 200 px, and vibrates on edge touch and
		// when the threshold is passed.
		mSwipeBackLayout.setEdgeSize(200);
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		mSwipeBackLayout.setSwipeListener(new SwipeBackLayout.SwipeListener() {
			@Override
			public void onScrollStateChange(int state, float scrollPercent) {

			}

			@Override
			public void onEdgeTouch(int edgeFlag) {
				vibrate(VIBRATE_DURATION);
			}

			@Override
			public void onScrollOverThreshold() {
				vibrate(VIBRATE_DURATION);
			}
		});
		// Requires IApplication.newTStudentInfo to be set before this screen opens, since it is
		// read without a null check.
		usernum = IApplication.newTStudentInfo.getInfo().getUsernum();
		kidType = IApplication.newTStudentInfo.getInfo().getKidtype();
		// initView must run before the Handler is used, because both message types write to
		// manaReceivePoint.
		initView();
		// Created on the main thread in onCreate, so badge updates posted by the callbacks run on
		// the main thread.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				 // what=1 carries the approval total in obj: 0 hides the badge, and 4 shows "4".
				 if (msg.what==1) {
						count = (Integer) msg.obj ;
						if (count ==0) {
							manaReceivePoint.setVisibility(View.GONE);
						}else {
							manaReceivePoint.setVisibility(View.VISIBLE);
							manaReceivePoint.setText(String.valueOf(count));
						}
				 }
				 // For what=2 msg.obj is ignored; the badge is built from the count1 and count2
				 // fields.
				 if (msg.what==2) {
					 showPoint(count1,count2);
				 }
			};
		};
		  // A missing or "0" extra hides the notice badge; "5" shows it with "5".
		  num = getIntent().getStringExtra("num");
		  if (num == null || Integer.parseInt(num) ==0) {
			manaDragPoint.setVisibility(View.GONE);
		}else {
			manaDragPoint.setVisibility(View.VISIBLE);
			manaDragPoint.setText(""+num);
		}

	}
    /*
     * 刷新newguanli角标
     */
    public void showPoint(int num1,int num2) {
        Log.e("ActivityManager", num1+"-----"+num2);
        int allCount = num1 + num2;

        if (allCount == 0) {
            manaReceivePoint.setVisibility(View.GONE);
        }
        else {
            manaReceivePoint.setVisibility(View.VISIBLE);
            Log.e("ActivityManager", allCount+"1212");
            manaReceivePoint.setText(String.valueOf(allCount));
        }
    }

	@Override
	protected void onResume() {
		// Runs on every return to the screen, so the badges are refreshed after the user visits a
		// sub-screen.
		if (kidType.equals("1")) {
			HttpUtils.getMyApproval(usernum, 0, -1, noConfirmCallback);
		} else {
			// Starts the two-step chain: callback2 counts this query's unread items, then asks for
			// type 2, whose reply goes to callback3.
			HttpUtils.getMySubmit(usernum, 1, -1, callback2);
		}
		super.onResume();
	}

	private void initView() {
		((TextView) findViewById(R.id.text_title)).setText("管理");
		findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
		findViewById(R.id.btn_left).setOnClickListener(new FinishListener());
		findViewById(R.id.notice_ll2).setOnClickListener(this);
		findViewById(R.id.out_school_ll2).setOnClickListener(this);
		findViewById(R.id.in_school_ll2).setOnClickListener(this);
		findViewById(R.id.my_received_ll2).setOnClickListener(this);
		findViewById(R.id.leave_ll2).setOnClickListener(this);
		findViewById(R.id.my_lauch_ll2).setOnClickListener(this);
        traffic_line = (LinearLayout) findViewById(R.id.traffic_permit_line);

		// Only kid type "1" may open the traffic screen; for others the row is INVISIBLE but still
		// takes up its space.
		if (kidType.equals("1")) {
			traffic_line.setOnClickListener(this);
		} else {
			traffic_line.setVisibility(View.INVISIBLE);
		}

		manaDragPoint = (DragPointView) findViewById(R.id.mana_dragpoint);
		manaReceivePoint = (DragPointView) findViewById(R.id.mana_myreceive_dragpoint);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_received_ll2:
			startActivity(new Intent(getApplicationContext(),
					MyReceivedActivity.class));
			break;
		case R.id.my_lauch_ll2:
			startActivity(new Intent(getApplicationContext(),
					MyLaunchActivity.class));
			break;
		case R.id.notice_ll2:
			Intent intent2 = new Intent(getApplicationContext(),ReceivedNoticeActivity.class);
			// Request code 2; the notice count comes back through onActivityResult.
			startActivityForResult(intent2, 2);// 跳转时要求返回一个数据
			break;
		case R.id.leave_ll2:
			startActivity(new Intent(getApplicationContext(),
					LeaveActivity.class));
			break;
		case R.id.in_school_ll2:
			startActivity(new Intent(getApplicationContext(),
					InSchoolActivity.class));
			break;
		case R.id.out_school_ll2:
			startActivity(new Intent(getApplicationContext(),
					OutSchoolActivity.class));
			break;
			
		case R.id.traffic_permit_line:
			// Checks the kid type again, so the traffic screen opens only for type "1" even if the
			// row gets a click.
			if (kidType.equals("1")) {
				startActivity(new Intent(getApplicationContext(),
						TrafficActivity.class));
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 返回事件
	 */

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private SwipeBackLayout mSwipeBackLayout;
	private static final int VIBRATE_DURATION = 20;
	private int extra = -1;

	private void vibrate(long milliseconds) {
		Vibrator vibrator = (Vibrator) this
				.getSystemService(android.content.Context.VIBRATOR_SERVICE);
		// Pattern {0, ms}: start at once and vibrate for ms; the repeat index -1 plays it once.
		long[] pattern = { 0, milliseconds };
		vibrator.vibrate(pattern, -1);
	}
	
	/**
	 * Approval reply: when ret and data code are both 200, the number of returned items becomes
	 * the badge count via a what=1 message.
	 */
	org.xutils.common.Callback.CommonCallback<String> noConfirmCallback = new org.xutils.common.Callback.CommonCallback<String>(){

		@Override
		public void onFinished() {
			
		}

		@Override
		public void onSuccess(String result) {
			TeacherNoticeBean teacherNoticeBean = JSON.parseObject(result,TeacherNoticeBean.class);
			if (teacherNoticeBean.getRet()==200 && teacherNoticeBean.getData().getCode() == 200 ) {
				List<TeacherNoticeBean.DataBean.InfoBean> info = teacherNoticeBean.getData().getInfo();
				int count = info.size();
				Message message = Message.obtain();
				message.obj = count;
				message.what = 1;
				handler.sendMessage(message);
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			
		}

		@Override
		public void onCancelled(CancelledException cex) {
			
		}

	};
	
	/**
	 * First submit reply: counts items whose read flag is 0 into count1, then requests type 2 so
	 * count2 is filled before any badge update.
	 */
	org.xutils.common.Callback.CommonCallback<String> callback2 = new org.xutils.common.Callback.CommonCallback<String>() {

		@Override
		public void onSuccess(String result) {
			TeacherNoticeBean2 teacherNoticeBean = JSON.parseObject(
					result, TeacherNoticeBean2.class);
			if (teacherNoticeBean.getRet()==200 && teacherNoticeBean.getData().getCode() == 200 ) {
				List<TeacherNoticeBean2.DataBean.InfoBean> info = teacherNoticeBean.getData().getInfo();
				int size = info.size();
				List<TeacherNoticeBean2.DataBean.InfoBean> list = new ArrayList<TeacherNoticeBean2.DataBean.InfoBean>();
				list.clear();
				for (int i = 0; i < info.size(); i++) {
					if (info.get(i).getRead()==0) {
						list.add(info.get(i));
					}
				}
				count1 = list.size();
				Log.e("ActivityManager", String.valueOf(count2));
				// The chained request runs only after a successful first reply, so a failure here
				// leaves the badge unchanged.
				HttpUtils.getMySubmit(usernum, 2, -1, callback3);
			}
		}

		@Override
		public void onFinished() {

		}

		@Override
		public void onError(Throwable throwable, boolean b) {

		}

		@Override
		public void onCancelled(CancelledException e) {

		}
	};

	/**
	 * Second submit reply: stores its unread count in count2, then sends what=2 so the Handler
	 * shows count1 plus count2.
	 */
	org.xutils.common.Callback.CommonCallback<String> callback3 = new org.xutils.common.Callback.CommonCallback<String>() {

		@Override
		public void onSuccess(String result) {
			TeacherNoticeBean2 teacherNoticeBean = JSON.parseObject(
					result, TeacherNoticeBean2.class);
			if (teacherNoticeBean.getRet()==200 && teacherNoticeBean.getData().getCode() == 200 ) {
				List<TeacherNoticeBean2.DataBean.InfoBean> info = teacherNoticeBean.getData().getInfo();
				int count = info.size();
				List<TeacherNoticeBean2.DataBean.InfoBean> list = new ArrayList<TeacherNoticeBean2.DataBean.InfoBean>();
				for (int i = 0; i < info.size(); i++) {
					// Only items with read equal to 0 are counted; from 6 items with 2 unread,
					// count2 becomes 2.
					if (info.get(i).getRead()==0) {
						list.add(info.get(i));
					}
				}
				count2 = list.size();
				Log.e("ActivityManager", String.valueOf(count2));
				Message message = Message.obtain();
				message.obj = count;
				message.what = 2;
				handler.sendMessage(message);
			}
		}

		@Override
		public void onFinished() {

		}

		@Override
		public void onError(Throwable throwable, boolean b) {

		}

		@Override
		public void onCancelled(CancelledException e) {

		}
	};
	
	
	
	
	org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {

		@Override
		public void onSuccess(String result) {
			myNoticeBean2 = JSON.parseObject(result,
					MyNoticeBean2.class);
			if (myNoticeBean2.getRet() == 200
					&& myNoticeBean2.getData().getCode() == 200) {
				list = myNoticeBean2.getData().getInfo();
				sun = 0;
				for (int i = 0, count = list.size(); i < count; i++)
					if (list.get(i).getRead().equals("0")) {
						sun++;
					}

			}
		}

		@Override
		public void onFinished() {

		}

		@Override
		public void onError(Throwable throwable, boolean b) {

		}

		@Override
		public void onCancelled(CancelledException e) {

		}
	};
	private MyNoticeBean2 myNoticeBean2;
	private int sun;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent is ignored, so backing out without a result leaves the badge
		// unchanged.
		if (data != null) {
			// -1 is the default when "nnn" is absent, and it shows a toast saying there is no
			// data.
			int k = data.getIntExtra("nnn", -1);
			if (k == -1) {
				ToastUtil.showToast(this, "暂无数据");
			}else {
			  // The badge changes only with result code 444: 0 hides it, and any other value is
			  // shown as its number.
			  if (resultCode==444) {
				  if (k ==0) {
					  manaDragPoint.setVisibility(View.GONE);
				  }else {
					  manaDragPoint.setVisibility(View.VISIBLE);
					  manaDragPoint.setText(""+k);  
				  }
			  }
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
