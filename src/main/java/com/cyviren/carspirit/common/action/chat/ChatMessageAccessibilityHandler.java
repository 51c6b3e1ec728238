/*
 * Turns accessibility events from enabled chat packages into spoken notifications.
 * onAccessibilityEvent joins the event's text, picks a title resource by package, and lets
 * buildSpeechText rewrite trailing media markers for one package into spoken phrases. The title
 * and text go as JSON in an ordered broadcast of type 101 addressed to this app's own package. An
 * event passes only while the service is active and only when its package's filter entry is true.
 */
package com.cyviren.carspirit.common.action.chat;

import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.vdrivo.action.notification.NotificationReaderAction;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageAccessibilityHandler extends NotificationReaderAction
{
    public ChatMessageAccessibilityHandler(Context context)
    {
        super(context, null, null);
        // Enabled at construction, so serviceActive and the filters decide which events are read.
        notificationEnabled = true;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event)
    {
        // The null check comes before the Boolean is unboxed, so a package missing from filters is
        // skipped instead of throwing.
        if (serviceActive && notificationEnabled &&
                filters != null && filters.get(event.getPackageName()) != null && filters.get(event.getPackageName()))
        {
            String text = "";
            // Pieces are joined with no separator; for example, the parts "Ann" and ": hi" give
            // "Ann: hi".
            for (CharSequence s : event.getText())
            {
                text += s;
            }

            ChatMessage message = new ChatMessage(this);
            message.packageName = event.getPackageName().toString();
            message.text = text;

            // The default title stays for the package matched by isVoiceMessage and for any other
            // package; only the package matched by getMessageType gets the second title.
            int resId = StringResources.tts_incoming_wechat_message;
            if(isVoiceMessage(message.packageName))
                resId = StringResources.tts_incoming_wechat_message;
            else if(getMessageType(message.packageName))
                resId = StringResources.tts_incoming_qq_message;

            Intent intent = new Intent();
            // Setting the package limits the broadcast to receivers in this app.
            intent.setPackage(mContext.getPackageName());
            intent.setAction("com.cyviren.vdrivo.notification_action");
            intent.putExtra("type", 101);

            JSONObject jo = new JSONObject();
            try
            {
                jo.put("title", mContext.getString(resId));
                jo.put("text", buildSpeechText(message));
                // If building the JSON fails, the data extra is left out, but the broadcast below
                // is still sent.
                intent.putExtra("data", jo.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            mContext.sendOrderedBroadcast(intent, null);

        }
    }

    private boolean isVoiceMessage(String pName)
    {
        if ("com.tencent.mm".equalsIgnoreCase(pName))
            return true;
        return false;
    }

    /**
     * Matches only this one package name, ignoring case.
     */
    private boolean getMessageType(String pName)
    {
        if ("com.tencent.mobileqq".equalsIgnoreCase(pName))
            return true;
        return false;
    }

    private String buildSpeechText(ChatMessage message)
    {
        // Trimming first keeps trailing whitespace from defeating the endsWith checks below.
        String text = message.text.trim();

        if (isVoiceMessage(message.packageName))
        {
            // Only the final marker is tested, but replace swaps every occurrence of it in the
            // text.
            if (text.endsWith(": [语音]"))
                text = text.replace(": [语音]", mContext.getString(StringResources.send_voice_message));

            else if (text.endsWith(": [图片]"))
                text = text.replace(": [图片]", mContext.getString(StringResources.send_picture));

            else if (text.endsWith(": [小视频]"))
                text = text.replace(": [小视频]", mContext.getString(StringResources.send_isight));

            else if (text.endsWith(": [位置]"))
                text = text.replace(": [位置]", mContext.getString(StringResources.send_location));
            else
            {
                // For plain text only the first colon is replaced; for example, "Ann: hi" becomes
                // "Ann", then the speak string, then " hi".
                text = text.replaceFirst(":", mContext.getString(StringResources.speak));
            }
        }
        // Text from any package other than the one matched by isVoiceMessage comes back only
        // trimmed.
        return text;
    }
}
