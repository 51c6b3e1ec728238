/*
 * Settings screen with three notification reader rows, each with its icon hidden, a title and a
 * check image. The SMS row reads its state once in initView. The two package-filter rows are
 * refreshed on every onResume through NotificationReaderAction, and they are forced off whenever
 * isAccessibilityServiceEnabled finds NotificationReaderService not enabled. The two dialog
 * methods prompt the user to enable that service and differ only in their button listeners.
 */
package com.cyviren.carspirit.common.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.notification.NotificationReaderAction;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;
import com.cyviren.vdrivo.utility.NotificationReaderService;

public class NotificationReaderSettingActivity extends BaseActivity
{
    /**
     * Kept as fields because refreshWechatState and refreshQqState update them on every resume,
     * after initView has assigned them.
     */
    ImageView wechatActionView = null;
    ImageView qqActionView     = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(LayoutIds.activity_setting_notification_reader);

        initView();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // Runs on the first start as well, after onCreate has built the views, and again each time
        // the screen returns to the front, such as after leaving system settings.
        refreshWechatState();
        refreshQqState();
    }

    @Override
    protected void initView()
    {
        super.initView();

        setupActionBarText(StringResources.setting_enable_notification_reader_title);

        initSmsItem();
        initWechatItem();
        initQqItem();
    }

    private void initSmsItem()
    {
        View layout = findViewById(ViewIds.layout_setting_enable_read_sms);
        ImageView actionView = (ImageView) layout.findViewById(ViewIds.imageview_setting_action);
        layout.setOnClickListener(new NotificationFeatureToggleListener(this, actionView));
        ImageView icon = (ImageView) layout.findViewById(ViewIds.imageview_setting_icon);
        icon.setVisibility(View.GONE);
        TextView title = (TextView) layout.findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.text_sms_reader);

        // Defaults to unchecked when no service instance is running. Unlike the other two rows,
        // this one is not re-read in onResume.
        boolean b = false;
        VDrivoService service = VDrivoService.getInstance();
        if (service != null)
        {
            // Action id 100012 is cast to SmsReaderAction; the other rows use id 1000018.
            SmsReaderAction action = (SmsReaderAction) service.getCommandProcessor().getAction(100012);
            b = action.isReadEnabled();
        }

        if (b)
        {
            actionView.setImageResource(DrawableResources.btn_check);
        }
        else
        {
            actionView.setImageResource(DrawableResources.btn_uncheck);
        }
    }

    private void initWechatItem()
    {
        View layout = findViewById(ViewIds.layout_setting_enable_read_wechat);
        wechatActionView = (ImageView) layout.findViewById(ViewIds.imageview_setting_action);
        layout.setOnClickListener(new WeChatNotifyToggleListener(this, wechatActionView));
        ImageView icon = (ImageView) layout.findViewById(ViewIds.imageview_setting_icon);
        icon.setVisibility(View.GONE);
        TextView title = (TextView) layout.findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.text_wechat_reader);
    }
    
    private void initQqItem()
    {
        View layout = findViewById(ViewIds.layout_setting_enable_read_qq);
        qqActionView = (ImageView) layout.findViewById(ViewIds.imageview_setting_action);
        layout.setOnClickListener(new QqNotifyToggleListener(this, qqActionView));
        ImageView icon = (ImageView) layout.findViewById(ViewIds.imageview_setting_icon);
        icon.setVisibility(View.GONE);
        TextView title = (TextView) layout.findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.text_qq_reader);
    }

    private void refreshWechatState()
    {
        boolean b = false;
        VDrivoService service = VDrivoService.getInstance();
        if (service != null)
        {
            NotificationReaderAction action = (NotificationReaderAction) service.getCommandProcessor().getAction(1000018);
            b = action.isFilterEnabled("com.tencent.mm");
            
            // If the accessibility service is off, the stored filter is turned off too. The row
            // then cannot stay checked, and the change persists beyond this screen.
            if (!isAccessibilityServiceEnabled())
            {
                action.saveFilter("com.tencent.mm", false);
                b = false;
            }
        }

        if (b)
        {
            wechatActionView.setImageResource(DrawableResources.btn_check);
        }
        else
        {
            wechatActionView.setImageResource(DrawableResources.btn_uncheck);
        }
    }
    
    private void refreshQqState()
    {
        boolean b = false;
        VDrivoService service = VDrivoService.getInstance();
        if (service != null)
        {
            NotificationReaderAction action = (NotificationReaderAction) service.getCommandProcessor().getAction(1000018);
            b = action.isFilterEnabled("com.tencent.mobileqq");
            
            if (!isAccessibilityServiceEnabled())
            {
                action.saveFilter("com.tencent.mobileqq", false);
                b = false;
            }
        }

        if (b)
        {
            qqActionView.setImageResource(DrawableResources.btn_check);
        }
        else
        {
            qqActionView.setImageResource(DrawableResources.btn_uncheck);
        }
    }
    
    /**
     * Returns true only when accessibility is on and some colon-separated entry of
     * ENABLED_ACCESSIBILITY_SERVICES contains NotificationReaderService's full class name. For
     * example, "a/.X:pkg/com.cyviren.vdrivo.utility.NotificationReaderService" matches on its
     * second entry.
     */
    final boolean isAccessibilityServiceEnabled()
    {
        int accessibilityEnabled = 0;
        try
        {
            accessibilityEnabled = Settings.Secure.getInt(getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        }
        catch (Settings.SettingNotFoundException e)
        {
            // A missing ACCESSIBILITY_ENABLED setting is logged, and the value stays 0, which
            // counts as disabled.
            VLog.error("NotificationReaderSettingActivity", Log.getStackTraceString(e));
        }

        boolean serviceFound = false;
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1)
        {            
            String settingValue = Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null)
            {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext())
                {
                    String accessibilityService = mStringColonSplitter.next();

                    if (accessibilityService.contains(NotificationReaderService.class.getName()))
                    {
                        serviceFound = true;
                        break;
                    }
                }
            }
        }
        
        return serviceFound;
    }
    
    /**
     * Shows nothing when the action is missing or reports the service already enabled; this check
     * uses the action's own method, not this activity's. The dialog stays cancelable, so pressing
     * back dismisses it without calling either listener.
     */
    final void showEnableServiceDialog()
    {
        VDrivoService service = VDrivoService.getInstance();
        NotificationReaderAction action = (NotificationReaderAction) service.getCommandProcessor().getAction(1000018);
        
        if (action == null || action.isAccessibilityServiceEnabled())
        {
            return;
        }
        
        String title = getString(StringResources.dialog_enable_notification_service_confirm_title);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(title).create();

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResources.cancel),
                new ReaderSwitchRevertListener(this));

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResources.ok), new OpenAccessibilitySettingsListener(this));

        alertDialog.show();
    }
    
    /**
     * Same checks and message as showEnableServiceDialog, but it uses
     * ReaderSwitchRevertSecondListener and QqAccessibilitySettingsListener as the button
     * listeners.
     */
    final void showEnableServiceDialogAgain()
    {
        VDrivoService service = VDrivoService.getInstance();
        NotificationReaderAction action = (NotificationReaderAction) service.getCommandProcessor().getAction(1000018);
        
        if (action == null || action.isAccessibilityServiceEnabled())
        {
            return;
        }
        
        String title = getString(StringResources.dialog_enable_notification_service_confirm_title);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(title).create();

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResources.cancel),
                new ReaderSwitchRevertSecondListener(this));

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResources.ok), new QqAccessibilitySettingsListener(this));

        alertDialog.show();
    }
}
