/*
 * Settings screen that fills a column of rows sharing one child layout (icon, title, optional
 * info, value text, check image) and sends every row click through a single onClick that switches
 * on the view id. Keep-screen-on and auto-start are booleans loaded from default SharedPreferences
 * and written back on each click; speak-contact-name instead reads and writes the service's
 * settings object. Navigation and headset rows open choice dialogs whose listeners are separate
 * classes built with this activity, and the fields left without private (navigationService,
 * navigationIds, navigationValue, headset, headsetValue) are reachable from them. Other rows start
 * their own setting activities, and factory reset asks for confirmation first.
 */
package com.cyviren.carspirit.common.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.carspirit.common.ConfigResources;
import com.cyviren.carspirit.common.DialerController;
import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.headset.PrivateHeadsetAction;
import com.cyviren.vdrivo.navigation.NavigationApp;
import com.cyviren.vdrivo.navigation.NavigationManager;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Mirrors the "keep_screen_on" preference: loaded in setupKeepScreenOnRow, then flipped and
     * written back on each click of that row.
     */
    private boolean keepScreenOn = false;
    /**
     * Mirrors the "app_auto_start" preference, loaded in setupAutoStartRow and flipped and written
     * back on each click.
     */
    private boolean autoStart = false;

    /**
     * Check images of the three toggle rows, found in their setup methods; onClick dereferences
     * them, so clicks rely on initView having run.
     */
    private ImageView keepScreenOnCheck = null;
    private ImageView autoStartCheck = null;
    private ImageView speakContactNameCheck = null;

    /**
     * Taken from the service in onCreate; null when no service instance exists, in which case the
     * navigation row shows no app name and the navigation dialog never opens.
     */
    NavigationManager navigationService = null;

    /**
     * Parallel to navigationIds: position i in both lists comes from the same NavigationApp, so
     * one dialog position gives both the name and the package name.
     */
    private List<String> navigationNames = null;
    /**
     * Package names in the same order as navigationNames; empty, never null, once
     * loadNavigationApps has run, even without a service.
     */
    List<String> navigationIds = null;

    /**
     * Value text of the navigation row, held as a field so it outlives setupNavigationRow.
     */
    TextView navigationValue = null;

    /**
     * Value text of the headset row: the disable label, or the headset name when the action
     * reports enabled.
     */
    TextView headsetValue = null;

    private ImageView actionImage = null;

    /**
     * Looked up from the command processor in onCreate; null when there is no service or the
     * lookup finds nothing, and then the headset dialog does not open.
     */
    PrivateHeadsetAction headset = null;

    /**
     * Order matters here. navigationService and headset must be set before loadNavigationApps and
     * initView, because both read them. When the service instance is missing, navigationService
     * stays null and the navigation list and row are left empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(LayoutIds.activity_setting);

        VDrivoService vdservice = VDrivoService.getInstance();

        if (vdservice != null) {
            navigationService = vdservice.getNavigator();

            // 100010 identifies the private headset action
            headset = (PrivateHeadsetAction) vdservice.getCommandProcessor().getAction(
                    100010);

            if (headset != null) {
                // Initialized here, before setupHeadsetRow reads isEnabled and getHeadsetName from
                // it.
                headset.init(null);
            }

        }

        loadNavigationApps();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every row set up in initView registers this activity as its click listener, so each id
     * tested below matches one row; a click on any other view id falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_action_bar_back) {
            finish();
        } else if (v.getId() == ViewIds.layout_setting_keep_screen_on) {
            // Flip first, then redraw the icon and persist, so the stored value matches the icon
            // after each click; commit writes synchronously on the UI thread.
            keepScreenOn = !keepScreenOn;
            if (keepScreenOn) {
                keepScreenOnCheck.setImageResource(DrawableResources.btn_check);
            } else {
                keepScreenOnCheck
                        .setImageResource(DrawableResources.btn_uncheck);
            }

            SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("keep_screen_on",
                    keepScreenOn);
            editor.commit();
        } else if (v.getId() == ViewIds.layout_setting_auto_start) {
            // Same flip, redraw and persist sequence as keep-screen-on, under the "app_auto_start"
            // key.
            autoStart = !autoStart;
            if (autoStart) {
                autoStartCheck.setImageResource(DrawableResources.btn_check);
            } else {
                autoStartCheck.setImageResource(DrawableResources.btn_uncheck);
            }

            SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("app_auto_start", autoStart);
            editor.commit();
        } else if (v.getId() == ViewIds.layout_setting_enable_speak_incoming_call_contact_name) {
            // No field backs this toggle: each click reads the current value from the service's
            // settings object, negates it and writes it back. If the service or that object is
            // missing, nothing changes, icon included.
            boolean enabled = false;
            VDrivoService vdservice = VDrivoService.getInstance();
            if (vdservice != null) {
                // The settings object is cast to DialerController; any other runtime type throws
                // ClassCastException here.
                DialerController incomingCall = (DialerController) vdservice
                        .getSettings();
                if (incomingCall != null) {
                    enabled = incomingCall.isSpeakContactNameEnabled();
                    enabled = !enabled;
                    incomingCall.setSpeakContactNameEnabled(enabled);
                    if (enabled) {
                        speakContactNameCheck
                                .setImageResource(DrawableResources.btn_check);
                    } else {
                        speakContactNameCheck
                                .setImageResource(DrawableResources.btn_uncheck);
                    }
                }
            }
        } else if (v.getId() == ViewIds.layout_setting_private_headset) {
            // Both dialogs return early when their backing object is null, so these two clicks can
            // do nothing at all.
            showHeadsetDialog();
        } else if (v.getId() == ViewIds.layout_setting_navigation) {
            showNavigationDialog();
        } else if (v.getId() == ViewIds.layout_setting_fm_transmitter) {
            this.openActivity(FMTransmitterSettingActivity.class);
        } else if (v.getId() == ViewIds.layout_setting_customize_switch_action) {
            this.openActivity(CustomizeSwitchActionSettingActivity.class);
        } else if (v.getId() == ViewIds.layout_setting_factory_reset) {
            // The reset itself only runs from the confirmation dialog's positive button.
            confirmFactoryReset();
        } else if (v.getId() == ViewIds.layout_setting_feedback) {
            this.openActivity(FeedbackSettingActivity.class);
        } else if (v.getId() == ViewIds.layout_setting_about) {
            this.openActivity(AboutActivity.class);
        } else if (v.getId() == ViewIds.layout_setting_help) {
            this.openActivity(HelpSettingActivity.class);
        } else if (v.getId() == ViewIds.layout_setting_dual_sim) {
            this.openActivity(DualSimSettingActivity.class);
        } else if (v.getId() == ViewIds.layout_setting_eanble_notification_reader) {
            this.openActivity(NotificationReaderSettingActivity.class);
        } else if (v.getId() == ViewIds.layout_setting_download) {
            this.openActivity(DownloadSettingActivity.class);
        } else if (v.getId() == ViewIds.layout_setting_download_strategy) {
            this.openActivity(DownloadStrategySettingActivity.class);
        }
    }

    /**
     * Runs from onCreate after loadNavigationApps. Every row reuses the same child ids, so each
     * setup method first finds its row container and then looks the children up inside that
     * container, not in the whole activity; a lookup on the activity would return the first row's
     * children.
     */
    @Override
    protected void initView() {
        super.initView();

        setupActionBarText(StringResources.menu_settings);

        setupKeepScreenOnRow();

        setupAutoStartRow();

        setupNotificationReaderRow();

        setupSpeakContactNameRow();

        setupHeadsetRow();

        setupDualSimRow();

        setupNavigationRow();

        setupFmTransmitterRow();

        setupCustomizeSwitchRow();

        setupFeedbackRow();

        setupFactoryResetRow();

        setupHelpRow();

        setupAboutRow();

        setupDownloadRow();

        setupDownloadStrategyRow();
    }

    /**
     * The stored flag (default false) is loaded into the field before the check image is drawn, so
     * the first click flips from the stored value, not from false.
     */
    private void setupKeepScreenOnRow() {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        keepScreenOn = preferences.getBoolean(
                "keep_screen_on", false);

        View layout = findViewById(ViewIds.layout_setting_keep_screen_on);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_keep_screen_on);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_keep_screen_on_title);

        keepScreenOnCheck = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_action);
        if (keepScreenOn) {
            keepScreenOnCheck.setImageResource(DrawableResources.btn_check);
        } else {
            keepScreenOnCheck.setImageResource(DrawableResources.btn_uncheck);
        }
    }

    /**
     * Same pattern as the keep-screen-on row, plus an info line under the title.
     */
    private void setupAutoStartRow() {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        autoStart = preferences.getBoolean("app_auto_start",
                false);

        View layout = findViewById(ViewIds.layout_setting_auto_start);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_auto_start);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_auto_start_when_bluetooth_connected_title);

        TextView info = (TextView) layout
                .findViewById(ViewIds.textview_setting_info);
        info.setText(StringResources.setting_auto_start_when_bluetooth_connected_info);

        autoStartCheck = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_action);
        if (autoStart) {
            autoStartCheck.setImageResource(DrawableResources.btn_check);
        } else {
            autoStartCheck.setImageResource(DrawableResources.btn_uncheck);
        }

        // The info view is made visible for this row only; the other rows never touch it and keep
        // the visibility the row layout gives it.
        View v2 = layout.findViewById(ViewIds.textview_setting_info);
        v2.setVisibility(View.VISIBLE);
    }

    /**
     * Carries no state: clicking it only opens the notification-reader setting activity.
     */
    private void setupNotificationReaderRow() {
        View layout = findViewById(ViewIds.layout_setting_eanble_notification_reader);
        layout.setOnClickListener(this);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_enable_notification_reader_title);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_wechat_notification_message);
    }

    /**
     * The initial check comes from the service's settings object, not from preferences, and
     * defaults to unchecked when the service or that object is unavailable.
     */
    private void setupSpeakContactNameRow() {
        boolean enabled = false;

        VDrivoService vdservice = VDrivoService.getInstance();
        if (vdservice != null) {
            DialerController incomingCall = (DialerController) vdservice.getSettings();
            if (incomingCall != null) {
                enabled = incomingCall.isSpeakContactNameEnabled();
            }
        }

        View layout = findViewById(ViewIds.layout_setting_enable_speak_incoming_call_contact_name);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_speak_incoming_call_contact_name);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_enable_speak_incoming_call_contact_name_title);

        speakContactNameCheck = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_action);
        if (enabled) {
            speakContactNameCheck.setImageResource(DrawableResources.btn_check);
        } else {
            speakContactNameCheck
                    .setImageResource(DrawableResources.btn_uncheck);
        }

    }

    /**
     * The row's value text shows whether the private headset action is enabled, and clicking opens
     * the enable/disable dialog.
     */
    private void setupHeadsetRow() {
        View layout = findViewById(ViewIds.layout_setting_private_headset);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_headset);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_headset_title);

        headsetValue = (TextView) layout
                .findViewById(ViewIds.textview_setting_value);
        // Start from the disable label and replace it with the headset name only when the action
        // exists and reports enabled, so with no service the row reads as disabled.
        headsetValue.setText(StringResources.disable);
        if (headset != null && headset.isEnabled()) {
            headsetValue.setText(headset.getHeadsetName());
        }

        // Only this row and the navigation row make the value text visible.
        headsetValue.setVisibility(View.VISIBLE);
    }

    private void setupDualSimRow() {
        View layout = findViewById(ViewIds.layout_setting_dual_sim);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_dual_sim);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_dual_sim_title);
    }

    /**
     * Opens the download setting activity on click; the icon is the same one used by the dual-SIM
     * row.
     */
    private void setupDownloadRow() {
        View layout = findViewById(ViewIds.layout_setting_download);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_dual_sim);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_download_title);
    }

    private void setupDownloadStrategyRow() {
        View layout = findViewById(ViewIds.layout_setting_download_strategy);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_dual_sim);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_download_strategy_title);
    }

    /**
     * Shows the current navigator's app name when navigationService is set. Assumes its current
     * navigator is non-null.
     */
    private void setupNavigationRow() {
        View layout = findViewById(ViewIds.layout_setting_navigation);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_navigation_app);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_navigation_app_title);

        navigationValue = (TextView) layout
                .findViewById(ViewIds.textview_setting_value);
        // Without a service the value text is not set and keeps its layout text, but it is still
        // made visible below.
        if (navigationService != null) {
            navigationValue.setText(navigationService.getCurrentNavigator()
                    .getAppName());
        }

        navigationValue.setVisibility(View.VISIBLE);
    }

    private void setupFmTransmitterRow() {
        View layout = findViewById(ViewIds.layout_setting_fm_transmitter);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_fm_transmitter);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_fm_transmitter_title);
    }

    private void setupCustomizeSwitchRow() {
        View layout = findViewById(ViewIds.layout_setting_customize_switch_action);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_custmize_mode);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_customize_switch_action_title);
    }

    private void setupFeedbackRow() {
        View layout = findViewById(ViewIds.layout_setting_feedback);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_feedback);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_feedback_title);
    }

    private void setupFactoryResetRow() {
        View layout = findViewById(ViewIds.layout_setting_factory_reset);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_reset_factory);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_factory_reset_title);
    }

    private void setupHelpRow() {
        View layout = findViewById(ViewIds.layout_setting_help);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_help);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_help_title);
    }

    private void setupAboutRow() {
        View layout = findViewById(ViewIds.layout_setting_about);
        layout.setOnClickListener(this);

        ImageView icon = (ImageView) layout
                .findViewById(ViewIds.imageview_setting_icon);
        icon.setImageResource(DrawableResources.icon_setting_about);

        TextView title = (TextView) layout
                .findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_about_title);
    }

    /**
     * Explicit intent to a class of this app with no extras; every row that leads to its own
     * screen goes through here.
     */
    private void openActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    /**
     * Both lists are replaced with new empty ones before the null check, so they are non-null even
     * without a service; showNavigationDialog and findNavigationIndex index into them. Apps are
     * added in getApps order, e.g. apps [A, B] give names [A.name, B.name] and ids [A.package,
     * B.package].
     */
    private void loadNavigationApps() {
        navigationNames = new ArrayList<String>();
        navigationIds = new ArrayList<String>();
        if (navigationService == null) {
            return;
        }
        // Assumes getApps returns a non-null list.
        List<NavigationApp> apps = navigationService.getApps();
        for (NavigationApp app : apps) {
            navigationNames.add(app.getAppName());
            navigationIds.add(app.getPackageName());
        }
    }

    /**
     * Case-insensitive linear search returning the first matching position, and 0 when nothing
     * matches or the list is empty. Example: names [Maps, Nav] with "nav" give 1; with "Other"
     * they give 0, so the dialog preselects the first entry.
     */
    private int findNavigationIndex(String name) {
        for (int i = 0; i < navigationNames.size(); i++) {
            // A null name argument never matches, since equalsIgnoreCase(null) is false; a null
            // list entry would throw NullPointerException.
            if (navigationNames.get(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Items are copied in navigationNames order, so a dialog position is also a valid index into
     * navigationIds. With a null item listener a tap only moves the check mark; the choice takes
     * effect through SettingDialogSelectListener on the positive button, and cancel goes to
     * DismissDialogListener2.
     */
    private void showNavigationDialog() {
        if (navigationService == null) {
            return;
        }
        CharSequence[] items = new CharSequence[navigationNames.size()];
        for (int i = 0; i < navigationNames.size(); i++) {
            items[i] = navigationNames.get(i);
        }
        // Matched by app name, not package, so two apps whose names differ only in case resolve to
        // the first one.
        int selectedIndex = findNavigationIndex(navigationService
                .getCurrentNavigator().getAppName());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringResources.title_navigation_app_dialog);
        builder.setSingleChoiceItems(items, selectedIndex, null);
        builder.setPositiveButton(StringResources.ok,
                new SettingDialogSelectListener(this));
        builder.setNegativeButton(StringResources.cancel,
                new DismissDialogListener2(this));

        builder.show();
    }

    /**
     * Shows a two-option list from a string array resource, checking position 1 when the headset
     * is enabled and 0 otherwise, so the resource's option order must follow that mapping. A tap
     * is handed straight to SettingChoiceListener; there is no positive button, only cancel wired
     * to CancelDialogListener. Nothing is shown when headset is null.
     */
    private void showHeadsetDialog() {
        if (headset != null) {
            String[] options = getResources().getStringArray(
                    ConfigResources.option_enable_disable);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(StringResources.setting_headset_title);
            builder.setSingleChoiceItems(options, headset.isEnabled() ? 1 : 0,
                    new SettingChoiceListener(this));
            builder.setNegativeButton(StringResources.cancel,
                    new CancelDialogListener(this));

            builder.show();
        }
    }

    /**
     * Package-visible, so classes in this package can open it. It dereferences headset without a
     * null check, so it requires headset to be non-null. Paired device names are listed with
     * nothing preselected (-1), and the same list, in the same order as the items, goes to
     * SettingListSelectListener; cancel goes to DisableSettingListener.
     */
    final void showPreferredHeadsetDialog() {
        List<String> names = headset.getPairedDeviceNames();
        if (!names.isEmpty()) {
            CharSequence[] items = new CharSequence[names.size()];
            for (int i = 0; i < names.size(); i++) {
                items[i] = names.get(i);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(StringResources.title_preferred_headset_dialog);
            builder.setSingleChoiceItems(items, -1, null);
            builder.setPositiveButton(StringResources.ok,
                    new SettingListSelectListener(this, names));
            builder.setNegativeButton(StringResources.cancel,
                    new DisableSettingListener(this));
            builder.show();
        } else {
            // With no paired devices, no dialog appears; only a short toast is shown.
            Toast.makeText(this, getString(StringResources.no_headset),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Built with create and setButton instead of builder buttons; the message uses the reset title
     * string. Cancel is wired to EmptyDialogListener and OK to ResetServiceListener, both given
     * this activity.
     */
    private void confirmFactoryReset() {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(
                StringResources.dialog_factory_reset_title).create();

        dialog.setButton(Dialog.BUTTON_NEGATIVE, getString(StringResources.cancel),
                new EmptyDialogListener(this));
        dialog.setButton(Dialog.BUTTON_POSITIVE, getString(StringResources.ok),
                new ResetServiceListener(this));
        dialog.show();
    }

}
