package gallevia.njxch.com.gallevia.utils;

/**
 * 加载提示 (IApplication 持有, 未使用)
 */
public class ZProgressHUD {
}
