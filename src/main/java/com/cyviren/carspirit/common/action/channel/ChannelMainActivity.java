/*
 * Main screen listing the user's channels, with a header for city and settings and three shortcut
 * slots. onCreate goes to the launcher when the service is missing and to login when the user is
 * signed out. Otherwise it registers itself with the AppController, looks up the ChannelAction
 * through the command processor and builds the views. onResume rebuilds the channel list and, once
 * per "start" extra, navigates to the current channel. channelService, refreshShortcuts and
 * refreshActions are package-visible for the listeners that receive this activity.
 */
package com.cyviren.carspirit.common.action.channel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.carspirit.common.AppController;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.shortcut.ShortcutGroupAction;
import com.cyviren.carspirit.common.user.LoginActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.VoiceKeyActivity;
import com.cyviren.vdrivo.action.ActionBase;

import java.util.ArrayList;
import java.util.List;

public class ChannelMainActivity extends VoiceKeyActivity
{
    /**
     * refreshShortcuts loops over this array, so its length sets how many slots are filled, and
     * the shortcut group must supply at least that many actions.
     */
    private static int[] shortcutLayoutIds = new int[] { ViewIds.layout_shortcut_action_1,
        ViewIds.layout_shortcut_action_2, ViewIds.layout_shortcut_action_3 };
    private static final int[] shortcutColors = { Color.BLUE, Color.CYAN, Color.GRAY, Color.GREEN,
        Color.MAGENTA, Color.RED, Color.YELLOW };

    List<ActionBase> actions = null;
    private ChannelListAdapter adapter = null;
    private TextView cityView = null;
    /**
     * Kept across recreation through onSaveInstanceState under the key "app_has_update".
     */
    private boolean hasUpdate = false;
    private ProgressDialog loadingDialog = null;
    private ProgressDialog progressDialog = null;
    private Handler handler = null;
    /**
     * Time of the last back press that showed the exit toast; 0 means no press is pending.
     */
    private long lastBackPressTime = 0;

    ChannelAction channelService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        VDrivoService service = VDrivoService.getInstance();
        if (service == null)
        {
            // Without the service the app is restarted from its own launch intent, and this screen
            // closes.
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            finish();
        }
        else
        {
            AppController appObject = (AppController) service.getVoiceStateListener();
            if (!appObject.getUserSession().isLoggedIn())
            {
                // A signed-out user is sent to the login screen, and the service is stopped.
                stopService(new Intent(this, VDrivoService.class));
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }

            if (savedInstanceState != null)
                hasUpdate = savedInstanceState.getBoolean("app_has_update", false);
            setContentView(LayoutIds.activity_channel_main);

            // The controller is given this activity here, and onDestroy clears it again.
            appObject.setActivity(this);
            actions = new ArrayList<ActionBase>();
            // channelService must be set before setupViews, because refreshShortcuts reads it.
            channelService = getChannelService();
            setupViews();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (VDrivoService.getInstance() == null)
        {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            finish();
        }
        else
        {
            refreshActions();
            Intent intent = getIntent();
            // The start flag is cleared on the stored intent, so a later resume does not navigate
            // again; a new intent with the flag, stored by onNewIntent, triggers it once more.
            if (intent.getBooleanExtra("start", false))
            {
                intent.putExtra("start", false);
                setIntent(intent);
                channelService.navigateToCurrent();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // The controller registration and the Bluetooth manager's listener are removed before the
        // base class is destroyed.
        VDrivoService service = VDrivoService.getInstance();
        if (service != null)
        {
            ((AppController) service.getVoiceStateListener()).setActivity((Activity) null);
            service.getBluetoothManager().setListener(null);
        }
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Example: a press at 10000 ms stores 10000 and shows the toast. A second press at 11500
        // ms is 1500 ms later, under 2000, so the app exits. A press at 12500 ms would only
        // restart the timer.
        if (System.currentTimeMillis() - lastBackPressTime < 2000)
        {
            lastBackPressTime = 0;
            exitApp();
        }
        else
        {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, StringResources.exit_app, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putBoolean("app_has_update", hasUpdate);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Storing the new intent lets onResume, which runs after this, see its "start" extra.
        setIntent(intent);
    }

    private void setupViews()
    {
        initHeader();
        initChannelList();

        refreshShortcuts();
    }

    private void initHeader()
    {
        findViewById(ViewIds.imageview_setting).setOnClickListener(new SettingClickListener(this));
        findViewById(ViewIds.imageview_notification_center).setOnClickListener(
                new NotificationSettingClickListener(this));

        TextView city = (TextView) findViewById(ViewIds.textview_city);
        VDrivoService service = VDrivoService.getInstance();

        if (service != null)
        {
            String cityName = service.getBluetoothManager().getCurrentCity();
            city.setText(cityName);

            // With no known city, CityUpdateListener fills in the label once the requested
            // location is ready.
            if (cityName == "" || cityName.isEmpty())
            {
                service.getBluetoothManager().setListener(new CityUpdateListener(this, service));
                service.getBluetoothManager().requestLocation();
            }
        }

    }

    private void initChannelList()
    {
        ListView listView = (ListView) findViewById(ViewIds.listview_channel);
        // The header is added before setAdapter, the order that older ListView implementations
        // require.
        listView.addHeaderView(getLayoutInflater().inflate(LayoutIds.layout_header_channel, null));

        adapter = new ChannelListAdapter(this, this);
        listView.setAdapter(adapter);
    }

    final void refreshShortcuts()
    {
        // Slot i shows shortcut i's image from getNameResId and its name, and both listeners get
        // i, so a click and a long click act on the same slot.
        ShortcutGroupAction group = channelService.getShortcutAction();
        ActionBase[] shortcuts = group.getActions();
        for (int i = 0; i < shortcutLayoutIds.length; ++i)
        {
            View view = findViewById(shortcutLayoutIds[i]);

            ImageView imageView = (ImageView) view.findViewById(ViewIds.imageview_shortcut);
            imageView.setImageResource(group.getNameResId(shortcuts[i].getId()));

            TextView textView = (TextView) view.findViewById(ViewIds.textview_action_name);
            textView.setText(shortcuts[i].getName());

            view.setOnClickListener(new ShortcutClickListener(this, i));

            view.setOnLongClickListener(new ShortcutLongClickListener(this, i));
        }
    }

    private ChannelAction getChannelService()
    {
        VDrivoService service = VDrivoService.getInstance();
        if (service != null)
            return (ChannelAction) service.getCommandProcessor().getAction(160000);
        // Returns null without the service; onCreate calls this only after it has found the
        // service.
        return null;
    }

    final void refreshActions()
    {
        // The list is rebuilt on each call from the current channels, with the add-channel entry
        // appended after them.
        actions.clear();
        actions.addAll(channelService.getChannels());
        actions.add(new AddChannelAction(this));
        adapter.notifyDataSetChanged();
    }

    private void exitApp()
    {
        VDrivoService service = VDrivoService.getInstance();
        // Unlike a single back press, this stops the background service as well as closing the
        // screen.
        if (service != null)
            service.stopSelf();
        finish();
    }

}
