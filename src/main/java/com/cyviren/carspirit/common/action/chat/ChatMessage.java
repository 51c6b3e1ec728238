/*
 * Holds one notification's source package name and joined text; both start as empty strings, so
 * neither is null before being set.
 */
package com.cyviren.carspirit.common.action.chat;

class ChatMessage
{
    final ChatMessageAccessibilityHandler owner;
    public String packageName;
    public String text;

    ChatMessage(ChatMessageAccessibilityHandler chatMessageAccessibilityHandler)
    {
        this.owner = chatMessageAccessibilityHandler;
        packageName = "";
        text = "";
    }
}
