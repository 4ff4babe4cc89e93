// Stand-in for RongCloud IM 2.x (the IM service and its SDK cannot be had here): only the members the app calls.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {
    private final String targetId;
    private final Conversation.ConversationType type;

    public UIConversation(String targetId, Conversation.ConversationType type) {
        this.targetId = targetId;
        this.type = type;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }
}
