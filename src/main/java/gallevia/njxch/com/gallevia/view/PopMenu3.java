/*
 * Shows a list of strings in a focusable popup placed below an anchor view. The constructor
 * connects an ArrayAdapter directly to the items list, so addItems only has to append and notify.
 * Clicks go to whatever listener the caller sets on the inner ListView. The caller shows the popup
 * with showAsDropDown and closes it with dismiss.
 */
package gallevia.njxch.com.gallevia.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import gallevia.njxch.com.gallevia.R;

/**
 * 下拉菜单
 */
public class PopMenu3 {
    /**
     * The adapter reads from this list. Nothing here removes entries, so the menu only grows, and
     * duplicate texts are kept.
     */
    private final List<String> items = new ArrayList<String>();
    private final ArrayAdapter<String> adapter;
    private final PopupWindow popupWindow;
    private final ListView listView;

    public PopMenu3(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new ArrayAdapter<String>(context, R.layout.pomenu_item, R.id.menuitem_text, items);
        listView.setAdapter(adapter);
        // The popup is focusable, so it takes input while shown. It is sized to the inflated
        // list's own content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void addItems(String[] texts) {
        for (String text : texts) {
            items.add(text);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showAsDropDown(View parent) {
        popupWindow.showAsDropDown(parent);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
