// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static RongIM instance;
    public static ConversationBehaviorListener conversationBehaviorListener;

    public static void init(Context c) {
        instance = new RongIM();
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Both providers are dropped, so no user or group info is ever looked up, unlike RongCloud,
     * which calls them to fill names and portraits.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cache) {
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    /** 连接: 空 token 为 token 错误, 否则以 token 为当前用户连接成功 */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        // Unlike RongCloud, which checks the token with its server asynchronously and passes the
        // user id to onSuccess, this stub answers at once on the calling thread and hands back the
        // token itself as the id; only a null or empty token fails.
        if (token == null || token.equals("")) {
            callback.onTokenIncorrect();
        } else {
            callback.onSuccess(token);
        }
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
    }

    public void refreshGroupInfoCache(Group group) {
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener, Conversation.ConversationType... types) {
    }

    public void startPrivateChat(Context c, String targetId, String title) {
        startConversation(c, "private", targetId, title);
    }

    public void startGroupChat(Context c, String targetId, String title) {
        startConversation(c, "group", targetId, title);
    }

    private void startConversation(Context c, String type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + c.getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                .appendPath(type).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        c.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}
