/*
 * Builds a compound input view from an inflated layout holding a text field, a clear icon and a
 * suggestion list, added as this layout's child. Each text change runs the adapter's filter on the
 * current text, which narrows the list. Tapping a suggestion puts its text in the field, saves it
 * to shared preferences, tells the listener and finishes the hosting activity. setAdapter has to
 * run first: until then mFilter is null and typing filters nothing.
 */
package gallevia.njxch.com.gallevia.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import gallevia.njxch.com.gallevia.R;

/**
 * Text input with a filtered list of suggestions below it.
 */
public class CustomAutoCompleteView extends LinearLayout {

	/**
	 * Listener for a selected suggestion value.
	 */
	public interface onValueSelectedListener {
		/**
		 * Gets the text that the adapter's filter made from the tapped item, which is the same
		 * text the field now shows.
		 */
		public void onValueSelected(String value);
	}

	// 文本输入框
	private EditText autoCompleteTextView;

	private ListAdapter mAdapter;
	// ListView进行显示
	private ListView listView;

	/**
	 * Taken from the adapter in setAdapter and shared by the watcher and the item click handler.
	 */
	private Filter mFilter;

	private onValueSelectedListener valueSelectedListener;

	public CustomAutoCompleteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CustomAutoCompleteView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(final Context context) {
		// Inflated without a parent and attached only by addView at the end of this method.
		View view = LayoutInflater.from(context).inflate(
				R.layout.custom_auto_complete_view, null);
		autoCompleteTextView = (EditText) view
				.findViewById(R.id.custom_auto_complete_tv);
		listView = (ListView) view
				.findViewById(R.id.custom_auto_complete_listview);
		autoCompleteTextView.addTextChangedListener(new MyWatcher());

		ImageView clearText = (ImageView) view
				.findViewById(R.id.custom_auto_complete_clear_text);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position indexes the adapter, which after filtering holds only the matching
				// items. Setting the text fires the watcher, so the list is filtered again on the
				// chosen value.
				Object selectedItem = mAdapter.getItem(position);
				CharSequence str = mFilter.convertResultToString(selectedItem);
				autoCompleteTextView.setText(str);
				// 保存数据
				SharedPreferences preferences = context
						.getSharedPreferences("city_text",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// Saved under city_content in the private city_text file, replacing any earlier
				// choice; commit writes at once, before the activity closes.
				editor.putString("city_content", (String) str);
				editor.commit();
				// The listener runs before the hosting activity is finished; the context must be
				// an Activity, or the cast below fails.
				if (valueSelectedListener != null) {
					valueSelectedListener.onValueSelected((String) str);
				}
				//关闭Activity
				((Activity) context).finish();
			}
		});
		MyClickListener listener = new MyClickListener();
		clearText.setOnClickListener(listener);
		addView(view);
	}

	private class MyWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i2,
				int i3) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2,
				int i3) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			if (mFilter != null) {
				// An empty field is sent to the filter as a single space; any other text is sent
				// as typed.
				mFilter.filter(TextUtils.isEmpty(autoCompleteTextView.getText()) ? " "
						: autoCompleteTextView.getText());
			}
		}
	}

	/**
	 * 点击事件监听
	 */
	private class MyClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			// Only the clear icon uses this listener; emptying the field fires the watcher, which
			// filters with a single space.
			switch (view.getId()) {
			case R.id.custom_auto_complete_clear_text:
				autoCompleteTextView.setText("");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Returns true whatever the text; the filtering in this class never consults it.
	 */
	public boolean enoughToFilter() {
		return true;
	}

	/**
	 * 所有的AutoCompleteTextView 都需要适配器
	 * 
	 * @param adapter
	 */
	public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
		// Keeps the adapter for item lookups, shows it in the list, and filters at once so the
		// list matches any text set earlier.
		mAdapter = adapter;
		listView.setAdapter(adapter);
		mFilter = adapter.getFilter();
		mFilter.filter(TextUtils.isEmpty(autoCompleteTextView.getText()) ? " "
				: autoCompleteTextView.getText());
	}

	/**
	 * If an adapter is set, the watcher filters on this value; if not, setAdapter filters on it
	 * later.
	 */
	public void setInitValue(CharSequence value) {
		autoCompleteTextView.setText(value);
	}

	/**
	 * Null is allowed, since the click handler checks for null before calling.
	 */
	public void setOnValueSelectedListener(onValueSelectedListener listener) {
		valueSelectedListener = listener;
	}

}
