/*
 * Adds one plugin to the RongCloud chat input's extension panel. It supplies the chat_push
 * drawable as the icon and a fixed title, and on tap it starts PushActivity.
 */
package gallevia.njxch.com.gallevia.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

import gallevia.njxch.com.gallevia.R;

/**
 * 私聊扩展栏: 面试邀请
 */
public class PushProvider extends InputProvider.ExtendProvider {
    public PushProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.chat_push);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "面试邀请";
    }

    @Override
    public void onPluginClick(View view) {
        // The tapped view's context does the launch, and no extras are passed.
        view.getContext().startActivity(new Intent(view.getContext(), PushActivity.class));
    }
}
