/*
 * Shows up to five rows, each pairing a built-in title from TITLES with the string at the same
 * position in the adapter's list. A row view is inflated only when the list view has no recycled
 * one to hand back.
 */
package gallevia.njxch.com.gallevia.firstpage.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import net.tsz.afinal.ui.ArrayListAdapter;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.utils.StringUtils;

/**
 * 专业的五项介绍
 */
public class AdvisoryAdapter extends ArrayListAdapter<String> {
    /**
     * getView indexes this array by row position, so the adapter's list must hold no more than
     * five entries. A sixth row would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TITLES = {"专业详情", "主干课程", "社会需求", "专业荣誉", "实训室"};

    public AdvisoryAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.activity_advisory_info_item, null);
        }
        StringUtils.setTextView(TITLES[position], R.id.adv_item_t_left, convertView);
        StringUtils.setTextView(getList().get(position), R.id.adv_item_c_left, convertView);
        return convertView;
    }
}
