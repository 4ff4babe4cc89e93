/*
 * Does the same reply-row binding as ReplyListAdapter, but over MsgReceiveBean rows and with the
 * same row layout.
 */
package gallevia.njxch.com.gallevia.jpush.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.jpush.bean.MsgReceiveBean;

/**
 * 通知的回复: 回复人, 时间, 内容
 */
public class ReplyListAdapter2 extends BaseAdapter {
    private final Context context;
    /**
     * Stored as given, not copied, so edits to the caller's list are what the next redraw shows.
     */
    private final List<MsgReceiveBean.DataBean.InfoBean> mList;

    public ReplyListAdapter2(Context context, List<MsgReceiveBean.DataBean.InfoBean> list) {
        this.context = context;
        this.mList = list;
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
        // Uses the row position as the id, so an id follows the slot rather than the reply.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the row gets the list's layout params
            // and the list view does the attaching.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_jpush_reply_list_item, parent, false);
        }
        // A null author or date prints as "null", because the two are joined by string
        // concatenation.
        MsgReceiveBean.DataBean.InfoBean reply = mList.get(position);
        ((TextView) convertView.findViewById(R.id.people_tv)).setText(reply.getAuthor() + "  " + reply.getDate());
        ((TextView) convertView.findViewById(R.id.contect_tv)).setText(reply.getContent());
        return convertView;
    }
}
