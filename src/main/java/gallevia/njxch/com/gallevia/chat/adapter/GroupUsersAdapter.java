/*
 * Binds group member entries to rows showing the nested user's nickname and picture, plus a hidden
 * delete view that SliderListView can reveal. Tapping delete hides it and reports the row position
 * to the MyClickListener given at construction.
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

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.GroupUserBean;
import gallevia.njxch.com.gallevia.bitmap.IBitmap;

/**
 * 群成员列表, 每行可滑出"移除"
 */
public class GroupUsersAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list, held by reference; getItem returns its raw InfoBean entries.
     */
    private final List<GroupUserBean.DataBean.InfoBean> mList;
    private final MyClickListener mListener;

    public GroupUsersAdapter(Context context, List<GroupUserBean.DataBean.InfoBean> list, MyClickListener listener) {
        this.context = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_chat_group_users_item, parent, false);
        }
        GroupUserBean.DataBean.InfoBean.InfoBeanX user = mList.get(position).getInfo();
        ((TextView) convertView.findViewById(R.id.tv_session_friend)).setText(user.getNickname());
        IBitmap.showImage(context, (ImageView) convertView.findViewById(R.id.iv_session_head_pic), user.getHeadimg(), R.drawable.i_moren);
        final View delete = convertView.findViewById(R.id.delete);
        // Reset on every bind, because a recycled row may still show delete from an earlier swipe.
        delete.setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete.setVisibility(View.GONE);
                // position is captured at bind time, and the listener is replaced on every
                // getView, so it matches the row's current entry.
                mListener.myOnClick(position, v);
            }
        });
        return convertView;
    }

    /**
     * Receives the row position and the tapped delete view.
     */
    public interface MyClickListener {
        void myOnClick(int position, View v);
    }
}
