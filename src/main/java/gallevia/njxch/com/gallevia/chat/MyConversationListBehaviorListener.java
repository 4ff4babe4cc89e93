/*
 * Rong conversation-list listener that, when a conversation is tapped, records the tapped target
 * id in IApplication and whether it is a group chat. All four handlers return false, which leaves
 * each event to the SDK's default handling.
 */
package gallevia.njxch.com.gallevia.chat;

import android.content.Context;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

import gallevia.njxch.com.gallevia.Application.IApplication;

class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        IApplication.conversationTargetId = uiConversation.getConversationTargetId();
        Conversation.ConversationType conversationType = uiConversation.getConversationType();
        // Any type other than GROUP, such as a private chat, clears the flag, so it never keeps
        // the value from an earlier group tap.
        if(conversationType==Conversation.ConversationType.GROUP){
            IApplication.isGroupSession = true;
        }else{
            IApplication.isGroupSession = false;
        }
        return false;
    }
    }
