/*
 * Binds a list of ActionBean entries to activity_action_item rows, writing each entry's title and
 * time through StringUtils.setTextView.
 */
package gallevia.njxch.com.gallevia.firstpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.firstpage.bean.ActionBean;
import gallevia.njxch.com.gallevia.utils.StringUtils;

/**
 * 精彩活动列表
 */
public class ActionAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list, held by reference. getmList returns that same list, so edits made through
     * it need notifyDataSetChanged to show.
     */
    private final List<ActionBean> mList;

    public ActionAdapter(Context context, List<ActionBean> list) {
        this.context = context;
        this.mList = list;
    }

    public List<ActionBean> getmList() {
        return mList;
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
        // Ids are just positions, so they shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when nothing is recycled. Both text fields are rewritten on
            // every call, so a recycled row never shows a stale entry.
            convertView = View.inflate(context, R.layout.activity_action_item, null);
        }
        StringUtils.setTextView(mList.get(position).getAct_title(), R.id.item_title, convertView);
        StringUtils.setTextView(mList.get(position).getAct_time(), R.id.item_time, convertView);
        return convertView;
    }
}
