/*
 * Rong conversation behavior listener, installed by calling init(). Tapping a user's portrait
 * opens FriendInfoActivity with that user's id in the "userId" extra. Every handler, including the
 * portrait tap, returns false, so the SDK also keeps its default handling.
 */
package gallevia.njxch.com.gallevia.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongEventListenter implements RongIM.ConversationBehaviorListener {


    private Context mContext;
    /**
     * Each call registers a new instance with RongIM, so mContext starts empty on that instance.
     */
    public static void init() {

        RongIM.setConversationBehaviorListener(new RongEventListenter());
    }


    /**
     * 用户头像点击事件
     *
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        mContext = context;
         String userId = userInfo.getUserId();

        // The Intent is built from the context Rong passes in, and the bundle carries the same id
        // read into userId above.
        Intent intent = new Intent(context,FriendInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId",userInfo.getUserId());
        intent.putExtras(bundle);
        context.startActivity(intent);
        return false;
    }




    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo s) {

        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {

               return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
