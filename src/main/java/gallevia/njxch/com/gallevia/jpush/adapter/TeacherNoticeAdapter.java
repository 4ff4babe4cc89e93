/*
 * Backs a list of pass and leave requests (TeacherNoticeBean InfoBean items) for an Android list
 * view. Each row shows the start time without its first five characters, the requester's nickname,
 * and icons chosen by the sta and leavetype codes. It also shows a status label derived from sta,
 * whether and sidan, and a checkbox driven by the hosting MyReceivedActivity. Checkbox toggles
 * keep selectedList, the beans' check flags and the activity's selected count in step. MyFilter
 * matches a prefix against the nickname's toneless pinyin or the signid and swaps the result into
 * mList, which every other method reads.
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
import gallevia.njxch.com.gallevia.jpush.bean.TeacherNoticeBean;

public class TeacherNoticeAdapter extends BaseAdapter implements Filterable{


	private Context context;

	private LayoutInflater layoutInflater;

	/**
	 * Rows currently shown; publishResults replaces it with each filter result, after which it is
	 * a different list from the one given to the constructor or setmList.
	 */
	private List<TeacherNoticeBean.DataBean.InfoBean> mList;

	public TeacherNoticeAdapter(Context mcontext, List<TeacherNoticeBean.DataBean.InfoBean> list) {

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
	 * Positions toggled on, stored as decimal strings such as "3" so contains and remove compare
	 * by value; they index mList as it was at the moment of the click.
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
	Holder holder = null;
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new Holder();
			convertView = layoutInflater.inflate(R.layout.activity_jpush_my_received_item, null);
			holder.timeTv = (TextView) convertView.findViewById(R.id.time2_tv);
			holder.typeTv = (ImageView) convertView.findViewById(R.id.type_tv);
			holder.studentTv = (TextView) convertView.findViewById(R.id.stu2_tv);
			holder.stateTv = (TextView) convertView.findViewById(R.id.sta2_tv);
			holder.red = (ImageView) convertView.findViewById(R.id.receive_circle);
			holder.selectedCb = (CheckBox) convertView.findViewById(R.id.selected_cb);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		String time = mList.get(position).getStarttime();

		// Drops the first five characters, so "abcdefgh" shows "fgh"; a time shorter than five
		// characters throws StringIndexOutOfBoundsException.
		holder.timeTv.setText(time.substring(5,time.length()));
		mList.get(position).getLeavetime();
		holder.studentTv.setText(mList.get(position).getUser().getNickname());
		String type = mList.get(position).getSta();
		// sta picks the icon pair: 0 is outdoor, 1 is indoor and 2 is leave, and leave uses a
		// separate icon when leavetype is "0"; any other sta leaves the recycled row's images as
		// they were.
		if (type.equals("0")){
			holder.typeTv.setImageResource(R.drawable.outdoor_item_icon);
			holder.itemImage.setImageResource(R.drawable.outdoor22);
		}else if (type.equals("1")){
			holder.typeTv.setImageResource(R.drawable.indoor_item_icon);
			holder.itemImage.setImageResource(R.drawable.indoor22);
		}else if (type.equals("2")){
			if (mList.get(position).getLeavetype().equals("0")){
				holder.typeTv.setImageResource(R.drawable.holday2_item_icon_thing);
			}else{
				holder.typeTv.setImageResource(R.drawable.holday_item_icon);
			}

			holder.itemImage.setImageResource(R.drawable.fake_photo222);
		}

		// Status depends on sta, then whether, then sidan. For example, sta 1 with whether 1 shows
		// 待进门 when sidan is "0" and 已进门 otherwise, while sta 2 with whether 1 just shows 已同意.
		// Combinations not listed keep the text the recycled row already had.
		if (mList.get(position).getSta().equals("0")){
            if (mList.get(position).getWhether().equals("0")) {
				holder.stateTv.setText("待审批");
			} else if (mList.get(position).getWhether().equals("1")) {
                if (mList.get(position).getSidan().equals("0")){
                    holder.stateTv.setText("待出门");
                }else{
                    holder.stateTv.setText("已出门");
                }

			} else if (mList.get(position).getWhether().equals("2")) {
				holder.stateTv.setText("已拒绝");
			}
		}else if (mList.get(position).getSta().equals("1")) {
            if (mList.get(position).getWhether().equals("0")) {
				holder.stateTv.setText("待审批");
			} else if (mList.get(position).getWhether().equals("1")) {
                if (mList.get(position).getSidan().equals("0")){
                    holder.stateTv.setText("待进门");
                }else{
                    holder.stateTv.setText("已进门");
                }

			} else if (mList.get(position).getWhether().equals("2")) {
				holder.stateTv.setText("已拒绝");
			}
		}else if (mList.get(position).getSta().equals("2")) {
            if (mList.get(position).getWhether().equals("0")) {
				holder.stateTv.setText("待审批");
			} else if (mList.get(position).getWhether().equals("1")) {
				holder.stateTv.setText("已同意");
			} else if (mList.get(position).getWhether().equals("2")) {
				holder.stateTv.setText("已拒绝");
			}
		}


		//先换上本行的监听, 再设选中状态 (复用的行上旧的监听带着旧的位置)
		holder.selectedCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Both branches cast context to MyReceivedActivity without a check, so a toggle
				// under any other host throws ClassCastException; the activity's counter is
				// refreshed from selectedList.size() after each add or remove.
				if (isChecked) {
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
		// When boxes are shown, isallchoose sets the box first. Because setChecked fires the
		// listener above whenever the state changes, select-all marks the bean checked and adds
		// its position, and the getIscheck check below then agrees. Hidden boxes keep their state.
		if (context instanceof MyReceivedActivity) {
			if (((MyReceivedActivity) context).isshowCheckBox) {
				if (((MyReceivedActivity) context).isallchoose){
					holder.selectedCb.setVisibility(View.VISIBLE);
					holder.selectedCb.setChecked(true);
				}else {
					holder.selectedCb.setVisibility(View.VISIBLE);
					holder.selectedCb.setChecked(false);
				}

			}else {
				holder.selectedCb.setVisibility(View.GONE);
			}



		}

		// The final state comes from the bean, so a box that the select-all step did not change
		// goes back to whatever the bean recorded, firing the listener again if that differs.
		if (mList.get(position).getIscheck()){
			holder.selectedCb.setChecked(true);
		}else {
			holder.selectedCb.setChecked(false);
		}


		return convertView;
	}

	public String replayData(String s){

		// Each of 年, 月 and 日 becomes a dash: "X年Y月Z日" gives "X-Y-Z-".
		String s1 = s.replace("年","-");
		String s2 = s1.replace("月","-");
		String s3 = s2.replace("日","-");

		return s3;
	}

	@Override
	public Filter getFilter() {
		// Built lazily and reused, so every search shares one filter and the one snapshot in
		// mOriginalValues.
		if (myFilter==null){
			myFilter = new MyFilter();
		}
		return myFilter;
	}

	static class Holder {
		TextView timeTv;

		ImageView typeTv;

		TextView studentTv;

		TextView stateTv;

		ImageView itemImage;
		ImageView red;



		CheckBox selectedCb;
	}

	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
	{
		// Toneless output gives plain syllables such as "li" rather than "li3", so typed letters
		// can match.
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}
	private String[] pinyin;
	private MyFilter myFilter;
	private final Object mLock = new Object();
	/**
	 * Snapshot of mList taken on the first filter run. mLock guards its creation and the copy made
	 * for an empty prefix, because performFiltering runs on the Filter worker thread.
	 */
	private ArrayList<TeacherNoticeBean.DataBean.InfoBean> mOriginalValues;
	class MyFilter extends Filter{


		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			if (mOriginalValues==null){
				synchronized (mLock){
					mOriginalValues = new ArrayList<TeacherNoticeBean.DataBean.InfoBean>(mList);
				}
			}
			if (prefix==null||prefix.length()==0){
				synchronized (mLock){
					// A fresh copy, so the list published to mList for an empty search is separate
					// from the snapshot and later changes to mList leave the snapshot intact.
					ArrayList<TeacherNoticeBean.DataBean.InfoBean> list = new ArrayList<TeacherNoticeBean.DataBean.InfoBean>(mOriginalValues);
					results.values = list;
					results.count = list.size();
				}
			}else{
				String prefixString = prefix.toString().toLowerCase();
				ArrayList<TeacherNoticeBean.DataBean.InfoBean> unfilteredValues = mOriginalValues;
				int count = unfilteredValues.size();
				ArrayList<TeacherNoticeBean.DataBean.InfoBean> newValues = new ArrayList<TeacherNoticeBean.DataBean.InfoBean>(count);
				for (int i=0;i<count;i++){
					TeacherNoticeBean.DataBean.InfoBean pc = unfilteredValues.get(i);
					if (pc!=null){
						// getNickname is called on getUser() without a null check, so a bean with
						// no user throws here. The nickname is tried first and signid only on a
						// miss, so a bean is added at most once. Prefix "LI" is lowered to "li"
						// and matches nickname 李四 through "lisi", while prefix "20" matches signid
						// "2031".
						if (pc.getUser().getNickname()!=null&& getStringPinYin(pc.getUser().getNickname()).startsWith(prefixString)){
							newValues.add(pc);
						}else{
							if (pc.getSignid()!=null&&pc.getSignid().startsWith(prefixString)){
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
	/**
	 * Joins per-character pinyin and passes other characters through unchanged, so "李A" becomes
	 * "liA".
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

	/**
	 * 字母大小写互换，非字母字符被丢弃
	 */
	public String exChange(String inputString) {

		// Works on letters only, so "aB3-c" gives "AbC", and a null input gives an empty string.
		StringBuffer sb = new StringBuffer();
		if (inputString != null) {
			for (int i = 0; i < inputString.length(); i++) {
				char c = inputString.charAt(i);
				if (Character.isUpperCase(c)) {
					sb.append(Character.toLowerCase(c));
				} else if(Character.isLowerCase(c)){
					sb.append(Character.toUpperCase(c));
				}
			}
		}
		return sb.toString();
	}
}
