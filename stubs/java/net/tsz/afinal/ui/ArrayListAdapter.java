// Small working replacement for afinal (no registry serves it): only the members the app calls.
package net.tsz.afinal.ui;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {
    protected Activity mContext;
    protected List<T> mList;

    public ArrayListAdapter(Activity context) {
        this.mContext = context;
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
