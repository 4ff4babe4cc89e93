package gallevia.njxch.com.gallevia.view.wheel.widget.views;

/**
 * Called with the wheel and the index of the tapped item.
 */
public interface OnWheelClickedListener {
  /**
   * 当点击一个item的时候调用此方法
   * @param wheel the wheel view
   * @param itemIndex the item index
   */
  void onItemClicked(WheelView wheel, int itemIndex);
}
