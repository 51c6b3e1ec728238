/*
 * Reads notification text that arrives as accessibility events and routes it on. Events from
 * packages whose filter is enabled have their text joined and split at the first colon into a
 * sender and a message. The pair is then broadcast inside this app's own package. Events are
 * handled only when setServiceActive(true) has been called and the saved notificationEnabled
 * switch is on. The per-package filters and that switch are kept as JSON through readObject and
 * writeObject, and load runs from internal_init. isAccessibilityServiceEnabled reads the secure
 * settings to see whether any accessibility service from this package is turned on.
 */
package com.cyviren.vdrivo.action.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.cyviren.tts.TTS;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReaderAction extends ActionBase
{
    /**
     * Maps a package name to its enabled flag; a package with no entry counts as disabled.
     */
    protected Map<String, Boolean> filters = null;

    protected TTS tts = null;

    /**
     * Read from "enable_notification_reader"; within this class it changes only in readObject.
     */
    protected boolean notificationEnabled = false;

    /**
     * Set from outside through setServiceActive; every event is ignored while this is false.
     */
    protected boolean serviceActive = false;

    public NotificationReaderAction(Context context, Class<?> mainclass, TTS tts)
    {
        super(context, mainclass);
        this.tts = tts;
        mId = 1000018;
        mIcon = IconResources.icon_sms_reader;
        mName = mContext.getString(StringResourceIds.action_sms_reader_name);
        mTtsResourceId = StringResourceIds.tts_action_sms_reader;
        mIsUserActionCandidate = false;
        filters = new HashMap<String, Boolean>();
    }

    @Override
    protected void internal_init(ActionInit configuration)
    {
        // The base init runs first, then load restores the filters and the switch.
        super.internal_init(configuration);
        load();
    }

    /**
     * 让filters中已经加载出来的数据生效
     * 
     * @param filter
     *            过滤器的名称（即application的包名）
     * @param isEnabled
     *            是否启用
     */
    public void putFilter(String filter, boolean isEnabled)
    {
        // Unlike saveFilter, this does not call save.
        filters.put(filter, isEnabled);
    }

    /**
     * 使某个新的filter生效，并保存
     * 
     * @param filter
     *            过滤器的名称（即application的包名）
     * @param isEnabled
     *            是否生效
     */
    public void saveFilter(String filter, boolean isEnabled)
    {
        filters.put(filter, isEnabled);

        save();
    }

    /**
     * 某个Filter是否已经被启用
     * 
     * @param filter
     *            过滤器的名称（即application的包名）
     * @return 是否启用
     */
    public boolean isFilterEnabled(String filter)
    {
        // A package with no entry returns false.
        return filters.containsKey(filter) ? filters.get(filter) : false;
    }

    public void setServiceActive(boolean enabled)
    {
        serviceActive = enabled;
    }

    /**
     * 收到accessibility event时调用，从通知中读出发信人和内容
     */
    public void onAccessibilityEvent(AccessibilityEvent event)
    {
        if (serviceActive && notificationEnabled)
        {

            // Skips the event when the package has no filter entry or its entry is false.
            if (filters != null
                    && filters.get(event.getPackageName()) != null
                    && filters.get(event.getPackageName()).booleanValue() == true)
            {
                // Text parts are joined with no separator; for example, parts "Alice" and ": hi"
                // give "Alice: hi".
                String s = "";
                List<CharSequence> text = event.getText();
                for (CharSequence t : text)
                {
                    s += t;
                }

                VLog.debug("TEST", s);

                int type = getMessageType(event.getPackageName().toString());

                // 从收到的数据中分析出发信人和内容
                int index = s.indexOf(":");

                // Text with no colon is dropped. For "Bob: a:b" the index is 3, so sender is "Bob"
                // and message is "a:b" after trim; only the message is trimmed, and later colons
                // stay in it.
                if (index != -1)
                {
                    // 发信人
                    String sender = s.substring(0, index);

                    // 内容
                    String message = s.substring(index + 1, s.length()).trim();

                    // 判断该消息是否是语音消息
                    boolean isVoiceMessage = isVoiceMessage(message);

                    if (isVoiceMessage)
                    {
                        tts.startTTS(
                                tts.getTtsResource()
                                        .getTtsText(
                                                StringResourceIds.tts_received_voice_message,
                                                sender), null);
                    }
                    else
                    {
                        // setPackage limits the broadcast to this app's package; it carries the
                        // sender, message and type extras.
                        Intent intent = new Intent();
                        intent.setAction("com.cyviren.sms.action_notification_received");
                        intent.setPackage(mContext.getPackageName());
                        intent.putExtra("sender", sender);
                        intent.putExtra("message", message);
                        intent.putExtra("type", type);

                        mContext.sendBroadcast(intent);
                    }
                }
            }
        }
    }

    /**
     * check if an accessibility service of this package is turned on
     */
    public boolean isAccessibilityServiceEnabled()
    {
        // The setting is a colon-separated list of flattened component names; null is treated as
        // empty, which gives false.
        String eogservice = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

        if (eogservice == null)
        {
            eogservice = "";
        }

        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(eogservice);

        while (splitter.hasNext())
        {
            // Entries that fail to parse give null and are skipped.
            ComponentName componentName = ComponentName.unflattenFromString(splitter.next());
            if (componentName != null
                    && componentName.getPackageName().equals(mContext.getPackageName()))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public void run()
    {
        openMainActivity();
    }

    @Override
    public void openMainActivity()
    {
        // Instead of starting an activity, this reruns init with a null configuration.
        init(null);
    }

    /**
     * 判断该消息是否为语音消息
     */
    private boolean isVoiceMessage(String message)
    {
        return false;
    }

    /**
     * 根据app的名称来判断该消息的类型
     */
    private int getMessageType(String appname)
    {
        return 0;
    }

    /**
     * 从JSONObject中读取数据，并导入到app中
     * 
     * @param json
     * @throws JSONException
     */
    @Override
    protected void readObject(JSONObject json) throws JSONException
    {
        // A missing switch defaults to false.
        notificationEnabled = json.optBoolean("enable_notification_reader", false);

        // Cleared before reading, so packages missing from the saved array lose their old flags;
        // if getJSONArray throws because "notification_filter" is absent, the map stays empty.
        filters.clear();

        JSONArray array = json.getJSONArray("notification_filter");

        for (int i = 0; i < array.length(); i++)
        {
            JSONObject o = array.getJSONObject(i);
            String f = o.getString("filter");
            boolean isEnabled = o.getBoolean("enable");
            filters.put(f, isEnabled);
            filters.get(f).booleanValue();
        }
    }

    /**
     * 将app的设定写入到JSONObject中
     * 
     * @param json
     * @throws JSONException
     */
    @Override
    protected void writeObject(JSONObject json) throws JSONException
    {
        // Each entry is written as {"filter": name, "enable": flag}, the shape readObject reads
        // back.
        JSONArray array = new JSONArray();
        for (Map.Entry<String, Boolean> i : filters.entrySet())
        {
            JSONObject o = new JSONObject();
            o.put("filter", i.getKey());
            o.put("enable", i.getValue().booleanValue());
            array.put(o);
        }

        json.put("notification_filter", array);
        json.put("enable_notification_reader", notificationEnabled);
    }
}
