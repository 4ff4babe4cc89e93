/*
 * Backs a list of notice records (TeacherNoticeBean InfoBean items) for an Android list view. Each
 * row shows an id or type label, the leave time, the name and an approval state, plus an optional
 * checkbox whose visibility follows the hosting MyReceivedActivity's isshowCheckBox flag. Checkbox
 * toggles record row positions as strings in selectedList and set each bean's check flag, which
 * getView reads back so recycled rows redraw correctly. ArrayFilter matches a typed prefix against
 * each name turned into toneless pinyin, or against the id, and swaps the result into mList, which
 * every other method reads.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.jpush.MyReceivedActivity;
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean;

public class SearchAdapter extends BaseAdapter implements Filterable{


	private Context context;

	private LayoutInflater layoutInflater;

	/**
	 * Rows currently shown; getCount, getItem and getView all read it, and publishResults replaces
	 * it with each filter result, so after a search it is no longer the list given to the
	 * constructor or setmList.
	 */
	private List<TeacherNoticeBean.DataBean.InfoBean> mList;
	private ArrayFilter mFilter;
	/**
	 * Snapshot of mList taken on the first filter run and kept afterwards; every later search
	 * filters this copy, so a list passed to setmList after that point is never searched.
	 */
	private ArrayList<TeacherNoticeBean.DataBean.InfoBean> mUnfilteredData;
	public SearchAdapter(Context mcontext, List<TeacherNoticeBean.DataBean.InfoBean> list) {

		this.context = mcontext;
		this.layoutInflater = LayoutInflater.from(mcontext);
		this.mList = list;
	}

	public List<TeacherNoticeBean.DataBean.InfoBean> getmList() {
		return mList;
	}

	public void setmList(List<TeacherNoticeBean.DataBean.InfoBean> mList) {
		this.mList = mList;
	}

	/**
	 * Positions toggled on, kept as decimal strings such as "3" so contains and remove compare by
	 * value; they index mList as it was when the box was clicked.
	 */
	public List<String> selectedList = new ArrayList<>();

	@Override
	public int getCount() {

		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end give null instead of throwing; with 4 items, position 4 returns
		// null.
		return position > mList.size() - 1 ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * One Holder field shared by all calls; getView reassigns it at the start of every call before
	 * using it.
	 */
	Holder holder = null;
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new Holder();
			convertView = layoutInflater.inflate(R.layout.activity_jpush_my_received_item, null);
			holder.timeTv = (TextView) convertView.findViewById(R.id.time2_tv);
			holder.typeTv = (TextView) convertView.findViewById(R.id.type_tv);
			holder.studentTv = (TextView) convertView.findViewById(R.id.stu2_tv);
			holder.stateTv = (TextView) convertView.findViewById(R.id.sta2_tv);
			holder.selectedCb = (CheckBox) convertView.findViewById(R.id.selected_cb);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}



		// The id text is only a fallback: for sta 0, 1 or 2 the branch below overwrites it with a
		// label, so any other sta value shows the raw id.
		holder.typeTv.setText(mList.get(position).getId());
		holder.timeTv.setText(mList.get(position).getLeavetime());
		mList.get(position).getLeavetime();
		holder.studentTv.setText(mList.get(position).getName());
		String type = mList.get(position).getSta();
		if (type.equals("0")){
			holder.typeTv.setText("出门");
		}else if (type.equals("1")){
			holder.typeTv.setText("入门");
		}else if (type.equals("2")){
			holder.typeTv.setText("请假");
		}

		// Any whether value other than 0, 1 or 2 falls through to the last branch and shows the
		// gone-out label; for example "3" does.
		if (mList.get(position).getWhether().equals("0")){
			holder.stateTv.setText("待审批");
		}else if (mList.get(position).getWhether().equals("1")){
			holder.stateTv.setText("已同意");
		}else if (mList.get(position).getWhether().equals("2")){
			holder.stateTv.setText("已拒绝");
		}else if (!mList.get(position).getWhether().equals("0")){
			holder.stateTv.setText("已出门");
		}

		if (context instanceof MyReceivedActivity) {
			if (((MyReceivedActivity) context).isshowCheckBox)
				holder.selectedCb.setVisibility(View.VISIBLE);
			else
				holder.selectedCb.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind because a recycled row still carries one that
		// captured the position it was last drawn for.
		holder.selectedCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (!selectedList.contains(String.valueOf(position))) {
						selectedList.add(String.valueOf(position));
					}
					mList.get(position).setIscheck(true);
				} else {
					selectedList.remove(String.valueOf(position));
					mList.remove(String.valueOf(position));
					mList.get(position).setIscheck(false);

				}

			}
		});

		// Restores the box from the bean after the listener is attached; setChecked fires that
		// listener only when the visible state changes, and it then sets the same flag again.
		if (mList.get(position).getIscheck()){
			holder.selectedCb.setChecked(true);
		}else {
			holder.selectedCb.setChecked(false);
		}

		return convertView;
	}

	public String replayData(String s){

		// Each of 年, 月 and 日 becomes a dash, so a trailing 日 leaves a trailing dash: "X年Y月Z日"
		// gives "X-Y-Z-".
		String s1 = s.replace("年","-");
		String s2 = s1.replace("月","-");
		String s3 = s2.replace("日","-");

		return s3;
	}

	@Override
	public Filter getFilter() {
		// Created once and reused, so repeated searches share one filter and one snapshot.
		if (mFilter==null){
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	static class Holder {
		TextView timeTv;

		TextView typeTv;

		TextView studentTv;

		TextView stateTv;



		CheckBox selectedCb;
	}

	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
	{
		// Without tones pinyin4j emits plain syllables such as "zhang" rather than "zhang1", so a
		// typed letter prefix can match.
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}
	private String[] pinyin;
	/**
	 * Joins per-character pinyin and passes other characters through unchanged, so "张A" becomes
	 * "zhangA".
	 */
	public String getStringPinYin(String str) {

		StringBuilder sb = new StringBuilder();
		String tempPinyin = null;
		for (int i = 0; i < str.length(); ++i) {
			tempPinyin = getCharacterPinYin(str.charAt(i));
			if (tempPinyin == null) {
				// 如果str.charAt(i)非汉字，则保持原样
				sb.append(str.charAt(i));
			} else {
				sb.append(tempPinyin);
			}
		}
		return sb.toString();
	}

	public String getCharacterPinYin(char c) {


		try {
			pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		// 如果c不是汉字，toHanyuPinyinStringArray会返回null
		if (pinyin == null)
			return null;
		// 只取一个发音，如果是多音字，仅取第一个发音
		return pinyin[0];
	}

	private class ArrayFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			if (mUnfilteredData==null){
				mUnfilteredData = new ArrayList<TeacherNoticeBean.DataBean.InfoBean>(mList);
			}
			if (prefix==null||prefix.length()==0){
				ArrayList<TeacherNoticeBean.DataBean.InfoBean> list = mUnfilteredData;
				results.values = list;
				results.count = list.size();
			}else{
				String prefixString = prefix.toString().toLowerCase();
				ArrayList<TeacherNoticeBean.DataBean.InfoBean> unfilteredValues = mUnfilteredData;
				int count = unfilteredValues.size();
				ArrayList<TeacherNoticeBean.DataBean.InfoBean> newValues = new ArrayList<TeacherNoticeBean.DataBean.InfoBean>(count);
				for (int i=0;i<count;i++){
					TeacherNoticeBean.DataBean.InfoBean pc = unfilteredValues.get(i);
					if (pc!=null){
						// The name is tried first and the id only when the name misses, so a bean
						// is added at most once; prefix "Zh" is lowered to "zh" and matches a name
						// whose pinyin is "zhangsan".
						if (pc.getName()!=null && getStringPinYin(pc.getName()).startsWith(prefixString)){
							newValues.add(pc);
						}else{
							if (pc.getId()!=null&&pc.getId().startsWith(prefixString)){
								newValues.add(pc);
							}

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
			// Runs on the UI thread; a non-empty result tells observers to redraw, while an empty
			// one marks the data invalid.
			mList = (List<TeacherNoticeBean.DataBean.InfoBean>) results.values;
			if (results.count >0){
				notifyDataSetChanged();
			}else{
				notifyDataSetInvalidated();
			}
		}
	}
}
