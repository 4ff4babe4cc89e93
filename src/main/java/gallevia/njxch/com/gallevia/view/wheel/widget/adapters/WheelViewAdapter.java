package gallevia.njxch.com.gallevia.view.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelView adapter interface
 */
public interface WheelViewAdapter {
  /**
   * Gets items count
   * @return the count of wheel items
   */
  public int getItemsCount();

  /**
   * 获取一个view当成wheel items，view与convertView相同即可，parent为wheel
   * @param index the item index
   * @param convertView the item convertView
   * @return the wheel item view
   */
  public View getItem(int index, View convertView, ViewGroup parent);

  /**
   * 获取没有数据时的view，例如wheelview两边空间没有item填充时初始化
   */
  public View getEmptyItem(View convertView, ViewGroup parent);

  /**
   * 注册一个观察者，监听数据的改变
   */
  public void registerDataSetObserver(DataSetObserver observer);

  /**
   * 取消注册的观察者
   */
  public void unregisterDataSetObserver(DataSetObserver observer);

}
