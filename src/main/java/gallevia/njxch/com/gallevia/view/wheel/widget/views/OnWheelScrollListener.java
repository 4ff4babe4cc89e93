package gallevia.njxch.com.gallevia.view.wheel.widget.views;

/**
 * wheelview的滚动事件监听
 */
public interface OnWheelScrollListener {
  /**
   * 开始滚动的时候调用此方法
   */
  void onScrollingStarted(WheelView wheel);
  
  /**
   * 停止滚动的时候调用此方法
   */
  void onScrollingFinished(WheelView wheel);
}
