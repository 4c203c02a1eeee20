// Stand-in for the Easemob Kefu SDK's ChatManager: remembers the conversation the chat screen shows.
package com.hyphenate.chat;

public class ChatManager {
    private String chatUIName;

    public void bindChatUI(String username) {
        chatUIName = username;
    }
}
