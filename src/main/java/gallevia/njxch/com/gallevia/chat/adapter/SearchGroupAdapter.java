/*
 * Shows group search results, each row a group name, icon and add button, reusing the childs_item
 * layout with its sort letter and description hidden. friendsList, if set, decides per row whether
 * the button reads as already added and disabled or as an enabled add button. Pressing the button
 * sends a join request for the logged-in user and that row's group id, and joinCallback parses the
 * reply and shows a toast.
 */
package gallevia.njxch.com.gallevia.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.xutils.common.Callback;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.GroupBean;
import gallevia.njxch.com.gallevia.bitmap.IBitmap;
import gallevia.njxch.com.gallevia.chat.HttpUtils;
import gallevia.njxch.com.gallevia.utils.ToastUtil;

public class SearchGroupAdapter extends BaseAdapter {
	private Context mContext;
	private List<GroupBean> usersList;
	/**
	 * Identifiers compared with each group's usernum to mark rows already added; null until
	 * setFriendsList is called.
	 */
	private List<String> friendsList;
	private String friendId;
	public SearchGroupAdapter(Context mContext, List<GroupBean> childList) {
		super();
		this.mContext = mContext;
		this.usersList = childList;
	}

	public void setFriendsList(List<String> friendList) {
		this.friendsList = friendList;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	@Override
	public int getCount() {
		return usersList.size();
	}

	@Override
	public GroupBean getItem(int position) {
		return usersList.get(position);
	}

	@Override
	public long getItemId(int item) {
		return item;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.childs_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.sortTv = (TextView) view.findViewById(R.id.tv_ABC);
			viewHolder.headIv = (ImageView) view
					.findViewById(R.id.childs_item_iv);
			viewHolder.nickNameTv = (TextView) view
					.findViewById(R.id.childs_item_tv);
			viewHolder.sexIv = (ImageView) view
					.findViewById(R.id.childs_item_sex_iv);
			viewHolder.desTv = (TextView) view.findViewById(R.id.tv_des);
			viewHolder.addBtn = (Button) view.findViewById(R.id.item_add_btn);
			view.setTag(viewHolder); // 将Holder存储到convertView中
		} else {
			// 通过getTag()将previously stored的ViewHolder取回
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.desTv.setVisibility(View.GONE);
		// The name view gets fresh wrap-content params centred vertically on each bind, replacing
		// whatever params the layout gave it.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		viewHolder.nickNameTv.setLayoutParams(lp);
		viewHolder.sortTv.setVisibility(View.GONE);
		viewHolder.nickNameTv.setTextColor(Color.parseColor("#000000"));

		viewHolder.nickNameTv.setText(usersList.get(position)
				.getGroup_name());
		IBitmap.showImage(mContext , viewHolder.headIv, usersList.get(position).getGroup_icon(),  R.drawable.i_moren);
		viewHolder.addBtn.setTextColor(Color.parseColor("#000000"));
		// Only when friendsList has at least one entry are the button's text, enabled state and
		// background set; otherwise they keep what the layout or the recycled row left.
		if (friendsList != null && friendsList.size() >= 1) {
			if (friendsList.contains(usersList.get(position).getUsernum())) {
				viewHolder.addBtn.setText("已添加");
				viewHolder.addBtn.setEnabled(false);
				viewHolder.addBtn.setBackgroundColor(Color.parseColor("#FFFFFF"));
			} else {
				viewHolder.addBtn.setText("添加");
				viewHolder.addBtn.setEnabled(true);
				viewHolder.addBtn.setBackgroundResource(R.drawable.ok_selector);
			}
		}
		viewHolder.addBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured from this bind, so the request uses the group the row now
				// shows; IApplication.newTStudentInfo supplies the user's number.
				HttpUtils.joinGroup(IApplication.newTStudentInfo.getInfo().getUsernum(),usersList.get(position).getGroup_id(), joinCallback);
			}
		});
		return view;
	}

	View.OnClickListener onclik = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int index = Integer.valueOf(String.valueOf(v.getTag()));
		}
	};

	/**
	 * Child views of one childs_item row; sortTv and desTv are hidden on every bind.
	 */
	class ViewHolder {
		TextView sortTv;
		ImageView headIv;
		TextView nickNameTv;
		ImageView sexIv;
		TextView desTv;
		Button addBtn;
	}

	/**
	 * Parses with fastjson: ret 200 with data.code 200 toasts success, ret 200 with another code
	 * toasts failure, any other ret or an empty reply shows nothing; a missing ret throws on
	 * unboxing and the catch only prints it.
	 */
	Callback.CommonCallback<String> addFriendCallback = new Callback.CommonCallback<String>() {
		@Override
		public void onSuccess(String result) {
			if (result != null && !result.equals("")) {
				try {
					JSONObject object = JSON.parseObject(result);
					if (object.getInteger("ret") == 200) {
						JSONObject jsonObject = object.getJSONObject("data");
						if (jsonObject.getIntValue("code") == 200) {
							ToastUtil.showToast(mContext, "添加成功！");
						} else {
							ToastUtil.showToast(mContext, "添加失败！");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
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
		public void onCancelled(Callback.CancelledException cex) {

		}
	};

	/**
	 * Parses with org.json: {"ret":200,"data":{"code":200}} toasts that the group was joined, ret
	 * 200 with any other code toasts that the user is already a member, and other ret values or an
	 * empty reply show nothing.
	 */
	Callback.CommonCallback<String> joinCallback = new Callback.CommonCallback<String>() {
		@Override
		public void onSuccess(String result) {
			if (result != null && !result.equals("")) {
				try {
					org.json.JSONObject object=new org.json.JSONObject(result);
					if (object.getInt("ret") == 200) {
						org.json.JSONObject jsonObject = object.getJSONObject("data");
						// code is read as a string, and org.json turns a numeric 200 into "200",
						// so both forms match.
						if (jsonObject.getString("code").equals("200")) {
							ToastUtil.showToast(mContext, "已加入该群!");
						} else {
							ToastUtil.showToast(mContext, "您已是群成员！");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFinished() {
			Log.d("HBC","onFinished");
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			Log.d("HBC","onError");
			ToastUtil.showToast(mContext, "网络错误");
		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {
			Log.d("HBC","onCancelled");
		}
	};

}
