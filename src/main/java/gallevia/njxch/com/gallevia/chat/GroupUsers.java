/*
 * Lists a chat group's members, sorted by a leading letter taken from each nickname. The member
 * request fills mlist, builds a GroupUsersAdapter over that same list, tags each member with a
 * sort letter and sorts the list in place with ToSort. The adapter's per-row click asks the server
 * to remove that member, and a success reply calls loadMsg to fetch and rebuild the list. Tapping
 * a row itself opens a private RongIM chat with that member.
 */
package gallevia.njxch.com.gallevia.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import io.rong.imkit.RongIM;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.GroupUserBean;
import gallevia.njxch.com.gallevia.chat.adapter.GroupUsersAdapter;
import gallevia.njxch.com.gallevia.utils.FinishListener;
import gallevia.njxch.com.gallevia.utils.ToastUtil;
import gallevia.njxch.com.gallevia.utils.TransformationUtils;

public class GroupUsers extends Activity implements AdapterView.OnItemClickListener {

	private SliderListView usersLv;
	private GroupUsersAdapter<GroupUserBean.DataBean.InfoBean> groupUsersAdapter;
	private Context context;
	/**
	 * mlist is the list handed to the adapter, so clearing, refilling and sorting it all act on
	 * the adapter's data.
	 */
	private List<GroupUserBean.DataBean.InfoBean> mlist = new ArrayList<GroupUserBean.DataBean.InfoBean>();
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_group_users);
		initViews();
		// This Handler is created after initViews and has a case only for what 1, which does
		// nothing.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case 1:
					break;

				}
			}
		};
		context = getApplicationContext();
		HttpUtils.getUsersformGroup(IApplication.groupTargetId, usersCallback);
		// The request above completes in a later callback, so the size logged here is normally 0.
		Log.e("HHH", mlist.size()+"dddd");
	}

	/**
	 * Repeats the member request; used after a removal so mlist is cleared and rebuilt from the
	 * server.
	 */
	public void loadMsg(){
		HttpUtils.getUsersformGroup(IApplication.groupTargetId, usersCallback);
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		usersLv = (SliderListView)findViewById(R.id.group_users_lv);
		usersLv.setOnItemClickListener(this);
		TextView txituleTv = (TextView)findViewById(R.id.text_title);
		txituleTv.setText("群成员");
		findViewById(R.id.btn_left_btn).setOnClickListener(new FinishListener());
	}

	Callback.CommonCallback<String> usersCallback = new Callback.CommonCallback<String>() {

		@Override
		public void onSuccess(String result) {
				if(result != null && !result.equals("")){
				try {
					GroupUserBean groupUserBean = JSON.parseObject(result, GroupUserBean.class);
					if(groupUserBean.getRet() == 200){
						if(groupUserBean.getData().getCode() == 200){
							List<GroupUserBean.DataBean.InfoBean> list = groupUserBean.getData().getInfo();
							Log.e("HHH", list.size()+"item");
							// Clearing first keeps a reload from appending members a second time.
							mlist.clear();
							for(int i=0;i<list.size();i++){
								mlist.add(list.get(i));
							}
							groupUsersAdapter = new GroupUsersAdapter<>(context,mlist, mListener);
							usersLv.setAdapter(groupUsersAdapter);
							for (int i = 0; i < mlist.size(); i++) {
								// 提取群成员首字母
								String pinyin4j = "#";
								// The letter is "#" whenever the nickname is empty or
								// getFirstSpellBig returns empty; otherwise it is that result in
								// upper case, so a returned "w" becomes "W".
								if (!TextUtils.isEmpty(mlist.get(i).getInfo().getNickname())) {
									if (!TextUtils.isEmpty(TransformationUtils
											.getFirstSpellBig(mlist.get(i).getInfo().getNickname()))) {
										pinyin4j = TransformationUtils
												.getFirstSpellBig(mlist.get(i).getInfo().getNickname()).toUpperCase();
									} else {
										pinyin4j = "#";
									}
								} else {
									pinyin4j = "#";
								}
								mlist.get(i).getInfo().setSortLetters(pinyin4j);
							}
							// Sorting after setAdapter reorders the same list the adapter already
							// holds.
							Collections.sort(mlist, new ToSort());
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
	/**
	 * Orders members by sort letter. "@" sorts before everything and "#" after everything; all
	 * other letters use the default-locale Collator. For example, "#" against "B" gives 1, so "#"
	 * goes last, and "A" against "#" gives -1.
	 */
	class ToSort implements Comparator<GroupUserBean.DataBean.InfoBean> {

		Collator collator = Collator.getInstance();

		@Override
		public int compare(GroupUserBean.DataBean.InfoBean element1, GroupUserBean.DataBean.InfoBean element2) {
			// Equal letters return 0 before any special case, so two "#" entries compare as equal
			// rather than returning -1.
			if (element1.getInfo().getSortLetters().equals(element2.getInfo().getSortLetters())) {
				return 0;
			}
			CollationKey key1 = collator.getCollationKey(element1.getInfo().getSortLetters());
			CollationKey key2 = collator.getCollationKey(element2.getInfo().getSortLetters());
			return element1.getInfo().getSortLetters().equals("@")||element2.getInfo().getSortLetters().equals("#")?-1:element1.getInfo().getSortLetters().equals("#")||element2.getInfo().getSortLetters().equals("@")?1:key1.compareTo(key2);
		}
	}
	private GroupUsersAdapter.MyClickListener mListener=new GroupUsersAdapter.MyClickListener() {

		@Override
		public void myOnClick(int position, View v) {
			// Removes the member whose row was clicked, using that entry's usernum and group id.
			HttpUtils.groupQuit(mlist.get(position).getUsernum(),mlist.get(position).getGroup_id(),groupDismissCallback);
		}
	};
	Callback.CommonCallback<String> groupDismissCallback = new Callback.CommonCallback<String>() {
		@Override
		public void onSuccess(String result) {
			if(result!=null&&!result.equals("")){
				try {
					// Uses org.json here, so a missing ret, data or code throws JSONException,
					// which is caught below.
					JSONObject js = new JSONObject(result);
					JSONObject jsd = js.getJSONObject("data");
					if(js.getString("ret").equals("200")){
						if(jsd.getString("code").equals("200")){
							ToastUtil.showToast(context, "移除成功");
							loadMsg();
						}else{
							ToastUtil.showToast(context, "移除失败");
						}
					}
				} catch (JSONException e) {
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The static isGroupSession flag is cleared before the chat opens; position indexes the
		// sorted mlist, matching the adapter's row order.
		IApplication.isGroupSession = false;
		if (RongIM.getInstance() != null){
			RongIM.getInstance().startPrivateChat(GroupUsers.this, mlist.get(position).getInfo().getUsernum(), "title");
		}
	}
}
