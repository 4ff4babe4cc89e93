/*
 * Backs a ListView of ContactBean rows, each showing a letter, the teacher's name and phone from
 * the contact_item layout. A row shows its letter only when it is the first row with that initial,
 * which is found by a linear scan from the top of the list.
 */
package gallevia.njxch.com.gallevia.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.ContactBean;
import gallevia.njxch.com.gallevia.utils.StringUtils;

/**
 * 按首字母分组的老师列表
 */
public class ContactAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the caller's list, not a copy, and getmList hands back the same list.
     */
    private final List<ContactBean> mList;

    public ContactAdapter(Context context, List<ContactBean> list) {
        this.context = context;
        this.mList = list;
    }

    public List<ContactBean> getmList() {
        return mList;
    }

    /**
     * 首字母为 letter 的第一行, 没有则为 -1
     */
    public int getPositionForNmae(char letter) {
        // Compares only the first char of each letter, so every bean's letter must be non-empty.
        // With letters A, A, B this returns 0 for 'A' and 2 for 'B'.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getLetter().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when nothing is recycled; recycled rows are fully rewritten
            // below, header visibility included.
            convertView = View.inflate(context, R.layout.contact_item, null);
        }
        ContactBean contact = mList.get(position);
        //每组的第一行显示字母
        boolean first = position == getPositionForNmae(contact.getLetter().charAt(0));
        convertView.findViewById(R.id.contact_ABC).setVisibility(first ? View.VISIBLE : View.GONE);
        StringUtils.setTextView(contact.getLetter(), R.id.contact_ABC, convertView);
        StringUtils.setTextView(contact.getTeacher_name(), R.id.contact_tv, convertView);
        StringUtils.setTextView(contact.getTeacher_phonenum(), R.id.contact_phone, convertView);
        return convertView;
    }
}
