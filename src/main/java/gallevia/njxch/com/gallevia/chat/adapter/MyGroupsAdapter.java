/*
 * Lists groups, one friends_item row per GroupBean showing its name and icon, with the row's views
 * cached in a ViewHolder kept in the view tag. The delete text is tagged with the row position but
 * blanked and hidden on every bind.
 */
package gallevia.njxch.com.gallevia.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.xutils.x;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.GroupBean;

public class MyGroupsAdapter extends BaseAdapter {
	private Context mContext;
	private List<GroupBean> mGroupBeans;

	public MyGroupsAdapter(Context mContext, List<GroupBean> childList) {
		super();
		this.mContext = mContext;
		this.mGroupBeans = childList;
	}

	@Override
	public int getCount() {
		return mGroupBeans.size();
	}

	@Override
	public GroupBean getItem(int position) {
		return mGroupBeans.get(position);
	}

	@Override
	public long getItemId(int item) {
		return item;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			// Inflated against parent without attaching, so the row keeps the layout params from
			// its XML.
			view = LayoutInflater.from(mContext).inflate(R.layout.friends_item, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.childIv = (ImageView) view
					.findViewById(R.id.childs_item_iv);
			viewHolder.childDelIv = (TextView) view
					.findViewById(R.id.childs_item_del_iv);
			viewHolder.childTv = (TextView) view
					.findViewById(R.id.childs_item_tv);
			view.setTag(viewHolder); // 将Holder存储到convertView中
		} else {
			// 通过getTag()将previously stored的ViewHolder取回
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.childTv.setText(mGroupBeans.get(i).getGroup_name());
		// xUtils loads the icon URL into the view asynchronously; a recycled row gets the new URL
		// bound here.
		x.image().bind(viewHolder.childIv,mGroupBeans.get(i).getGroup_icon());
		// for删除children item tag
		viewHolder.childDelIv.setTag(i);

		// Rows are recycled, so the icon's enabled state and the delete view are reset on each
		// bind.
		viewHolder.childIv.setEnabled(true);
		viewHolder.childDelIv.setText(""); // 防止删除文字多次叠加
		viewHolder.childDelIv.setVisibility(View.GONE);
		return view;
	}

	View.OnClickListener onclik = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int index = Integer.valueOf(String.valueOf(v.getTag()));
		}
	};

	class ViewHolder {
		ImageView childIv;
		TextView childDelIv; // 删除字样
		TextView childTv;
	}

}
