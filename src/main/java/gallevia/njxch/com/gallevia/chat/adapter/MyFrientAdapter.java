/*
 * Shows a friend list in a ListView, one row per InfoEntity with nickname, avatar, an optional
 * selection checkbox and a section letter on the first row of each sort-letter group. Ticking a
 * box records the row position as a string in selectedList and reports the new count to the
 * hosting FriendsListActivity. getFilter supplies a filter that, on first use, snapshots mList
 * into mOriginalValues, then matches each nickname by its toneless pinyin or its lowercase text
 * against the typed prefix and swaps the result into mList. Avatars go through a class-wide
 * ImageCache whose single callback only draws a bitmap on a view still tagged with that bitmap's
 * URL.
 */
package gallevia.njxch.com.gallevia.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.entity.FailedReason;
import cn.trinea.android.common.service.impl.ImageCache;
import cn.trinea.android.common.service.impl.ImageMemoryCache;
import cn.trinea.android.common.util.CacheManager;
import cn.trinea.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import gallevia.njxch.com.gallevia.Application.IApplication;
import gallevia.njxch.com.gallevia.R;
import gallevia.njxch.com.gallevia.bean.MyFrientBean;
import gallevia.njxch.com.gallevia.bitmap.IBitmap;
import gallevia.njxch.com.gallevia.chat.FriendsListActivity;

public class MyFrientAdapter<T> extends BaseAdapter {
	private List<MyFrientBean.DataEntity.InfoEntity> mList;
	private LayoutInflater layoutInflater;
	/**
	 * Shared by every instance; the static block near the end attaches one callback to it when the
	 * class loads.
	 */
	public static final ImageCache IMAGE_CACHE =CacheManager.getImageCache();
	private IApplication application;
	private Context context;
	/**
	 * Positions of ticked rows stored as decimal strings, e.g. "3" for the fourth row; its size is
	 * the count passed to updateSelectedNum.
	 */
	public List<String> selectedList=new ArrayList<String>();
	private MyFilter myFilter;
	/**
	 * Unfiltered copy of mList, made the first time the filter runs; all later filtering reads
	 * from this copy, not from the current mList.
	 */
	private ArrayList<MyFrientBean.DataEntity.InfoEntity> mOriginalValues;
	/**
	 * Holds the readings last returned by pinyin4j; getCharacterPinYin overwrites it on each call.
	 */
	private String[] pinyin;
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
	{
		// Readings come back without tone marks or tone numbers, so typed letters can be compared
		// with them directly.
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}
	/**
	 * Guards the copies made in performFiltering, which Android runs on a filter worker thread.
	 */
	private final Object mLock = new Object();
	/**
	 * Leaves mList and application null, so setmList has to be called before getCount or getView
	 * is reached.
	 */
	public MyFrientAdapter(Context mcontext ){
		this.context=mcontext;
		layoutInflater=LayoutInflater.from(mcontext);
	}
	public MyFrientAdapter(Context mcontext,  List<MyFrientBean.DataEntity.InfoEntity> list){
		this.context=mcontext;
		mList=list;
		layoutInflater=LayoutInflater.from(mcontext);
		application=IApplication.getInstance();
	}
	public List<MyFrientBean.DataEntity.InfoEntity> getmList() {
		return mList;
	}

	public void setmList(List<MyFrientBean.DataEntity.InfoEntity> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position past the end instead of throwing.
		return position>mList.size()-1?null:mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they change whenever the list is filtered.
		return position;
	}
	@SuppressLint("InflateParams")
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder ;
		if (convertView==null) {
			holder =new Holder();
			convertView=layoutInflater.inflate(R.layout.chat_my_friend_item, null);
			holder.tvLetter=(TextView) convertView.findViewById(R.id.tv_ABC2);
			holder.friendTv=(TextView) convertView.findViewById(R.id.tv_session_friend2);
			holder.headIv=(ImageView) convertView.findViewById(R.id.iv_session_head_pic2);
			holder.selectedCb = (CheckBox) convertView.findViewById(R.id.create_selected_cb2);
			convertView.setTag(holder);
		}else {
			holder =(Holder) convertView.getTag();
		}
		//先换上本行的监听, 再设选中状态 (复用的行上旧的监听带着旧的位置)
		holder.selectedCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Positions are kept as strings, so remove(String) below drops the matching
					// entry by equality, not by index.
					selectedList.add(String.valueOf(position));
					((FriendsListActivity)context).updateSelectedNum(String.valueOf(selectedList.size()));
				}else {
					selectedList.remove(String.valueOf(position));
					((FriendsListActivity)context).updateSelectedNum(String.valueOf(selectedList.size()));
				}
			}
		});
		// When the host is a FriendsListActivity, its isallchoose flag ticks or unticks every row
		// on bind, and setChecked here fires the listener set just above.
		if (context instanceof FriendsListActivity) {
			if (((FriendsListActivity)context).isallchoose) {
				holder.selectedCb.setVisibility(View.VISIBLE);
				holder.selectedCb.setChecked(true);
			}else {
				holder.selectedCb.setVisibility(View.VISIBLE);
				holder.selectedCb.setChecked(false);
			}
		}
		// Overrides the visibility set above: the box shows only while one of these four
		// IApplication flags is true, otherwise it is removed from layout.
		if(IApplication.isSelectedNum||IApplication.isSelectedNum2||IApplication.isSelectedNum3||IApplication.isApprovalPeople){
			holder.selectedCb.setVisibility(View.VISIBLE);
		}else{
			holder.selectedCb.setVisibility(View.GONE);
		}
		 holder.headIv.setTag(mList.get(position).getHeadimg());  
         holder.friendTv.setText(mList.get(position).getNickname());
         // Example: with sort letters A, A, B, row 1 gets section 'A' (65), the first row with
         // that upper-cased letter is row 0, so row 1 hides its header while rows 0 and 2 show
         // theirs.
         int firstPosition=getNmaeForPosition(position);
         int secondPosition=getPositionForNmae(firstPosition);

         if (secondPosition==position) {
        	 holder.tvLetter.setVisibility(View.VISIBLE);
        	 holder.tvLetter.setText(mList.get(position).getSortLetters());
		}else {
			holder.tvLetter.setVisibility(View.GONE);
		}
		 // The tag is the URL the cache callback compares against, so a picture loaded for this
		 // view's earlier row is ignored.
		 holder.headIv.setTag(mList.get(position).getHeadimg());  
		 // If the shared cache's get reports true for this URL and view, the current bitmap is
		 // cleared before IBitmap.showImage is called with i_moren as its drawable resource.
		 if (IMAGE_CACHE.get(mList.get(position).getHeadimg(), holder.headIv)) { 
			 holder.headIv.setImageBitmap(null);  
			 }  
		 IBitmap.showImage(context , holder.headIv, mList.get(position).getHeadimg(), R.drawable.i_moren);
		return convertView;
	}
	private  int getNmaeForPosition(int position){
		// Returns the char value of the first sort letter, e.g. 'B' gives 66; an empty sort string
		// throws.
		return mList.get(position).getSortLetters().charAt(0);
	}
	/**
	 * Linear scan for the first row whose upper-cased first sort letter equals section; returns -1
	 * when none does, which no row position can equal.
	 */
	public int getPositionForNmae(int section) {
		for(int i=0;i<getCount();i++){
			String typing=mList.get(i).getSortLetters();
			char first=typing.toUpperCase().charAt(0);
			if(first==section){
				return i;
			}
		}
		return -1;
		}
	public Filter getFilter(){
		// One filter per adapter, built on first request and reused afterwards.
		if (myFilter == null) {  
			myFilter = new MyFilter();  
        }  
		 return myFilter;  
	}
	class MyFilter extends Filter  
    {  
		@Override  
        protected FilterResults performFiltering(CharSequence prefix)  
        {  
			FilterResults results = new FilterResults();
            // Taken only once: after the first search mList holds only matching rows, so copying
            // it again would lose the hidden ones.
            if (mOriginalValues == null) {  
                synchronized (mLock) {  
                    mOriginalValues = new ArrayList<MyFrientBean.DataEntity.InfoEntity>(mList);  
                }  
           }  
           // An empty or null prefix restores a fresh copy of the full snapshot.
           if (prefix == null || prefix.length() == 0) {  
               synchronized (mLock) {  
                   ArrayList<MyFrientBean.DataEntity.InfoEntity> list = new ArrayList<MyFrientBean.DataEntity.InfoEntity>(mOriginalValues);  
                   results.values = list;  
                   results.count = list.size();  
                }  
            } else {  
               // Lower-cased to match pinyin4j's lower-case readings, so "Zh" matches a nickname
               // starting with 张 (zhang).
               String prefixString = prefix.toString().toLowerCase();  

                ArrayList<MyFrientBean.DataEntity.InfoEntity> values = mOriginalValues; 
                final int count = values.size();  
  
                ArrayList<MyFrientBean.DataEntity.InfoEntity> newValues = new ArrayList<MyFrientBean.DataEntity.InfoEntity>(count);
                  
               for (int i = 0; i < count; i++){
                    MyFrientBean.DataEntity.InfoEntity value = values.get(i);  
                   if (value != null)  
                   {
                    	// The pinyin form keeps non-Chinese characters unchanged, so "Tom" stays
                    	// "Tom" and fails against "to"; the lower-cased nickname check below
                    	// catches that case.
                    	if (value.getNickname()!=null && (getStringPinYin(value.getNickname()).startsWith(prefixString))) {
                    		newValues.add(value);
                    	}else if (value.getNickname()!=null&&(value.getNickname().toLowerCase().startsWith(prefixString))) {
                    		newValues.add(value);
						}
                   }
               }
              results.values = newValues;  
             results.count = newValues.size();  
            }  
  
           return results;  
        }  
  
        @Override  
        protected void publishResults(CharSequence constraint, FilterResults results)  
	        {  
	            // The filtered list replaces mList; zero matches invalidates the view, any match
	            // refreshes it.
	            mList = (List<MyFrientBean.DataEntity.InfoEntity>) results.values;
	            if (results.count > 0) {  
	            	notifyDataSetChanged();  
	          }else {  
	               notifyDataSetInvalidated();  
	            }  
	         }  
           
    }  
	/**
	 * Builds the reading of a whole string, e.g. "李A" becomes "liA": characters pinyin4j has no
	 * reading for are copied unchanged.
	 */
	public String getStringPinYin(String arg) {  
        StringBuilder sb = new StringBuilder();  
        String tempPinyin = null;  
        for (int i = 0; i < arg.length(); ++i) {  
            tempPinyin = getCharacterPinYin(arg.charAt(i));  
            if (tempPinyin == null) {  
                sb.append(arg.charAt(i));  
            } else {  
                sb.append(tempPinyin);  
            }  
        }  
        return sb.toString();  
    }  
	/**
	 * Returns the first reading of a character with several, or null when pinyin4j gives none.
	 */
	public String getCharacterPinYin(char c) {
        try {
            pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }  
        if(pinyin == null) return null;
        return pinyin[0];  
    }
	
	/**
	 * Cached child views of one chat_my_friend_item row, stored in the row's tag.
	 */
	static  class Holder{
		TextView tvLetter;
		TextView friendTv;
		ImageView headIv;
		CheckBox selectedCb;
	}
	
	static {
		ImageCallBack imageCallBack = new ImageCallBack();
		IMAGE_CACHE.setOnImageCallbackListener(imageCallBack);
	}

	/**
	 * Sole listener on the shared cache: successes are drawn only onto an ImageView whose tag
	 * still equals the loaded URL, and failures are only logged.
	 */
	static class ImageCallBack implements ImageMemoryCache.OnImageCallbackListener {
		private static final long serialVersionUID = 1L;

		public ImageCallBack() {
		}

		@Override
		public void onPreGet(String imageUrl, View view) {

		}

		@Override
		public void onGetSuccess(String imageUrl, final Bitmap loadedImage, final View view,
				boolean isInCache) {
			if (null != view && null != loadedImage) {
				if (view instanceof ImageView) {
					ImageView tImageView = (ImageView) view;
					String imageUrlTag = (String) tImageView.getTag();
					// 比较地址是否相等，防止图片加载重复
					if (ObjectUtils.isEquals(imageUrlTag, imageUrl)) {
						tImageView.setImageBitmap(loadedImage);
					}
				}
			}
		}

		@Override
		public void onGetNotInCache(String imageUrl, final View view) {

		}

		@Override
		public void onGetFailed(String imageUrl, final Bitmap loadedImage, final View view,
								FailedReason failedReason) {
			Log.e("Imagecache", new StringBuilder(128).append("get image ").append(imageUrl).append(" error")
					.toString());
		}
	}
}
