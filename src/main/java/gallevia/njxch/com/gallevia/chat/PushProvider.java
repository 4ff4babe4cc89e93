package gallevia.njxch.com.gallevia.chat;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

/**
 * 私聊扩展栏: 面试邀请
 */
public class PushProvider extends InputProvider.ExtendProvider {
    public PushProvider(RongContext context) {
        super(context);
    }
}
