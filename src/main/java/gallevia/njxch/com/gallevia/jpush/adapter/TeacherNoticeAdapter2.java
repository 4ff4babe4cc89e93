/*
 * Binds a list of notice records (going out, coming in and leave notes) to list rows, lets the
 * host activity tick rows with check boxes, and filters the list by a typed prefix. getView fills
 * each recycled row through a Holder. It picks icons and a status label from the record's sta,
 * whether and sidan codes, and keeps three things in step: the row's check box, the record's
 * ischeck flag and selectedList. The filter takes a copy of the list the first time it runs and
 * matches a prefix against the pinyin of the first user's nickname or against the signid;
 * publishResults then swaps the shown list. The pinyin helpers share one toneless output format.
 */
package gallevia.njxch.com.gallevia.jpush.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.jpush.MyReceivedActivity;
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean2.DataBean.InfoBean;

public class TeacherNoticeAdapter2 extends BaseAdapter implements Filterable {
    /**
     * Null until the first filtering pass, which copies mList into it; every later pass filters
     * this copy rather than mList.
     */
    private ArrayList<InfoBean> mOriginalValues;  //所有原始数据
    private final Object mLock = new Object();//过滤时同步用的锁
    /**
     * The list the rows are bound to; the constructor and setmList take the caller's list as is,
     * and publishResults replaces it with the filter's result.
     */
    private List<InfoBean> mList;
    private MyFilter mFilter;
    static class Holder {
        TextView studentTv, timeTv, stateTv;
        ImageView typeTv,red;
        CheckBox selectedCb;
        ImageView itemImage;
    }
    /**
     * Positions of checked rows, stored as strings and each held at most once; its size is the
     * selected count reported to the host activity.
     */
    public List<String> selectedList = new ArrayList<>();
    private String[] pinyin;
    private LayoutInflater layoutInflater;
    /**
     * Shared between getView calls; each call points it at the holder of the row being bound
     * before using it.
     */
    Holder holder = null;
    /**
     * One format reused for every character and set to drop tone marks, so a character such as 张
     * yields zhang.
     */
    private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
    {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }
    private Context context;
    public TeacherNoticeAdapter2(Context mcontext, List<InfoBean> list) {
        this.context = mcontext;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.mList = list;
    }
    public List<InfoBean> getmList() {
        return mList;
    }

    public void setmList(List<InfoBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing.
        return position > mList.size() - 1 ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row inflates the layout and caches its views in a Holder stored as the view tag;
        // a recycled row just reads that tag back.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.activity_jpush_my_received_item, null);
            holder.timeTv = (TextView) convertView.findViewById(R.id.time2_tv);
            holder.typeTv = (ImageView) convertView.findViewById(R.id.type_tv);
            holder.studentTv = (TextView) convertView.findViewById(R.id.stu2_tv);
            holder.stateTv = (TextView) convertView.findViewById(R.id.sta2_tv);
            holder.selectedCb = (CheckBox) convertView.findViewById(R.id.selected_cb);
            holder.red = (ImageView) convertView.findViewById(R.id.receive_circle);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        }
        else{
            holder = (Holder) convertView.getTag();
        }
        String starttime = mList.get(position).getStarttime();
        // Drops the first five characters of the start time, so starttime must be at least five
        // characters long.
        holder.timeTv.setText(starttime.substring(5,starttime.length()));
        mList.get(position).getLeavetime();
        holder.studentTv.setText((mList.get(position).getSend_user()).getNickname());
        String type = mList.get(position).getSta();

        // A read value of 0 shows the red unread dot; any other value hides it, which also clears
        // a dot left on a recycled row.
        if(mList.get(position).getRead()==0){
            holder.red.setVisibility(View.VISIBLE);
        }else{
            holder.red.setVisibility(View.GONE);
        }
        // sta picks the icons: "0" outdoor, "1" indoor, "2" a leave note, whose small icon further
        // depends on whether leavetype is "0".
        if (type.equals("0")){
            holder.typeTv.setImageResource(R.drawable.outdoor_item_icon);
            holder.itemImage.setImageResource(R.drawable.outdoor22);
        }else if (type.equals("1")){
            holder.typeTv.setImageResource(R.drawable.indoor_item_icon);
            holder.itemImage.setImageResource(R.drawable.indoor22);
        }else if (type.equals("2")){
            //假条
            if(mList.get(position).getLeavetype().equals("0")){
                holder.typeTv.setImageResource(R.drawable.holday2_item_icon_thing);
            }else {
                holder.typeTv.setImageResource(R.drawable.holday_item_icon);
            }
            holder.itemImage.setImageResource(R.drawable.fake_photo222);
        }

        // The label combines sta with whether (0 pending, 1 approved, 2 refused). For sta "0" and
        // "1" an approved record is split further by sidan: "0" means not yet out or in, anything
        // else means already out or in. For sta "2" an approved record just shows agreed.
        if (mList.get(position).getSta().equals("0")) {
            if (mList.get(position).getWhether().equals("0")) {
                holder.stateTv.setText("待审批");
            } else if (mList.get(position).getWhether().equals("1")){
                if (mList.get(position).getSidan().equals("0")) {
                    holder.stateTv.setText("待出门");

                }else {
                    holder.stateTv.setText("已出门");
                }
            }else if(mList.get(position).getWhether().equals("2")) {
                    holder.stateTv.setText("已拒绝");
            }
        } else if (mList.get(position).getSta().equals("1")) {
            if (mList.get(position).getWhether().equals("0")) {
                holder.stateTv.setText("待审批");
            }else if (mList.get(position).getWhether().equals("1")){
                if (mList.get(position).getSidan().equals("0")) {
                    holder.stateTv.setText("待进门");

                }else {
                    holder.stateTv.setText("已进门");
                }
            }else if(mList.get(position).getWhether().equals("2")) {
                holder.stateTv.setText("已拒绝");
            }
        }else if (mList.get(position).getSta().equals("2")){
            if(mList.get(position).getWhether().equals("0")){
                holder.stateTv.setText("待审批");
            }else if (mList.get(position).getWhether().equals("1")){
                holder.stateTv.setText("已同意");
            }else if(mList.get(position).getWhether().equals("2")) {
                holder.stateTv.setText("已拒绝");
            }
        }

        //先换上本行的监听, 再设选中状态 (复用的行上旧的监听带着旧的位置)
        holder.selectedCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener captures this call's position, so it updates selectedList and the
                // record at that index.
                if (isChecked) {
                    //如果没有包含当前，则添加
                    if (!selectedList.contains(String.valueOf(position))) {
                        selectedList.add(String.valueOf(position));
                    }
                    mList.get(position).setIscheck(true);

                    ((MyReceivedActivity) context).updateSelectedNum(String.valueOf(selectedList.size()));
                } else {
                    selectedList.remove(String.valueOf(position));
                    ((MyReceivedActivity) context).updateSelectedNum(String.valueOf(selectedList.size()));
                    mList.remove(String.valueOf(position));
                    mList.get(position).setIscheck(false);
                }
            }
        });
        // When check boxes are shown, select-all checks every bound row. Because the listener
        // above is already attached, setChecked(true) adds the position to selectedList and sets
        // the record's ischeck, and the check below then keeps that state.
        if (context instanceof MyReceivedActivity){
            if(((MyReceivedActivity) context).isshowCheckBox){
                if (((MyReceivedActivity) context).isallchoose) {
                    holder.selectedCb.setVisibility(View.VISIBLE);
                    holder.selectedCb.setChecked(true);
                } else {
                    holder.selectedCb.setVisibility(View.VISIBLE);
                    holder.selectedCb.setChecked(false);
                }
            }else{
                holder.selectedCb.setVisibility(View.GONE);
            }
        }
        // The final checked state comes from the record, so a row scrolled back into view shows
        // what was selected for it; this setChecked also fires the listener whenever the state
        // changes.
        if (mList.get(position).getIscheck()) {
            holder.selectedCb.setChecked(true);
        }else{
            holder.selectedCb.setChecked(false);
        }
        return convertView;
    }


    /**
     * Turns each 年, 月 and 日 into a dash, so a trailing 日 leaves a trailing dash.
     */
    public String replayData(String str) {
        return str.replace("年","-").replace("月", "-").replace("日", "-");
    }


    @Override
    public Filter getFilter() {
        // Created on first request and reused, so the copy in mOriginalValues lives on across
        // searches.
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The copy is taken lazily under mLock, since performFiltering runs on the filter's
            // worker thread.
            if (mOriginalValues == null) {
                synchronized (mLock) { // 同步锁
                    mOriginalValues = new ArrayList<>(mList);
                }
            }

            // A null or empty prefix returns a fresh copy of the whole saved list, which restores
            // the unfiltered view.
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<InfoBean> list = new ArrayList<>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // Lowercasing lines the prefix up with the lowercase pinyin, so "Zh" becomes "zh"
                // and matches the nickname 张三, whose pinyin is zhangsan.
                String prefixString = prefix.toString().toLowerCase();// 转化为小写
                ArrayList<InfoBean> values = mOriginalValues; // 所有原始数据

                int count = values.size();

                ArrayList<InfoBean> newValues = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    final InfoBean infoBean = values.get(i);
                    if (infoBean != null) {
                        // Null records are skipped. A record is kept if the pinyin of its first
                        // user's nickname starts with the prefix, or failing that its signid does,
                        // and it is added only once. getUser() must hold at least one user.
                        if (infoBean.getUser().get(0).getNickname() != null
                                && getStringPinYin(infoBean.getUser().get(0).getNickname()).startsWith(prefixString)) {
                            newValues.add(infoBean);
                        } else if (infoBean.getSignid() != null && infoBean.getSignid().startsWith(prefixString)) {
                            newValues.add(infoBean);
                        }
                    }
                    }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; an empty result invalidates the list instead of just
            // signalling a change.
            mList = (List<InfoBean>)results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
    /**
     * 获取字符串中汉字的全拼
     */
    public  String getStringPinYin(String pinying) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pinying.length(); i++) {
            // Each character is looked up on its own. A null lookup means no pinyin, so letters,
            // digits and symbols are copied unchanged; for example 张a becomes zhanga.
            String tempPinyin = getCharacterPinYin(pinying.charAt(i));
            if (tempPinyin == null) {
                // 非汉字原样追加
                sb.append(pinying.charAt(i));
            } else {
                sb.append(tempPinyin);
            }
        }
        return sb.toString();
    }
    /**
     * 返回汉字的全拼
     */
    public  String getCharacterPinYin(char c) {

        try {
            // The result is kept in the shared pinyin field; for a character with several readings
            // only the first is returned.
            pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // A null array from the library means the character has no Chinese reading.
        if (pinyin == null) {
            return null;
        } else {
            return pinyin[0];
        }

    }
    /**
     * 将字符串中的大写字母与小写字母对调
     *
     * @param str
     */
    public  String exChange(String str) {
        StringBuffer sb = new StringBuffer();
        if (str != null) {
            // Letters have their case swapped and every other character is left out, so aB1
            // becomes Ab.
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (Character.isUpperCase(c)) {
                    sb.append(Character.toLowerCase(c));
                } else if (Character.isLowerCase(c)) {
                    sb.append(Character.toUpperCase(c));
                }
            }
        }
        return sb.toString();
    }

}
