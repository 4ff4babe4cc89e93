package gallevia.njxch.com.gallevia.view.wheel.widget.views;

/**
 * wheelview的监听器，监听滚到item索引的变化
 */
public interface OnWheelChangedListener {
  /**
   * 当一个wheel的item改变时调用此方法
   * @param wheel the wheel view whose state has changed
   * @param oldValue 先前的值(滚动前最在中间的值)
   * @param newValue 当前的值(滚动后最在中间的值)
   */
  void onChanged(WheelView wheel, int oldValue, int newValue);
}
