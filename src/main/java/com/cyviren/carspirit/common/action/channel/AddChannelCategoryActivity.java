/*
 * Shows the channel categories fetched by a ChannelInfoClient, keeping the list hidden behind a
 * progress bar while the request runs. onCreate creates the categories list, builds the views, and
 * only then registers CategoryUpdateListener and starts the request, so the adapter and views
 * exist before any result is handled. CategoryRetryClickListener and SearchCategoryClickListener
 * are attached to the refresh button and the search icon. settings holds the app controller's
 * utility manager when the service is running and stays null otherwise.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cyviren.carspirit.common.AppController;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelCategoryInfo;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.carspirit.common.utility.CachedFileManager;
import com.cyviren.vdrivo.VDrivoService;

import java.util.ArrayList;
import java.util.List;

public class AddChannelCategoryActivity extends BaseActivity
{
    ListView listView = null;
    ChannelCategoryAdapter adapter = null;
    ProgressBar progressBar = null;
    View networkErrorView = null;
    CachedFileManager settings = null;

    List<ChannelCategoryInfo> categories = null;
    ChannelInfoClient channelInfoClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_add_channel_category);

        categories = new ArrayList<ChannelCategoryInfo>();

        initView();

        channelInfoClient = new ChannelInfoClient();
        channelInfoClient.setChannelInfoUpdatedListener(new CategoryUpdateListener(this));
        // Results are handled by CategoryUpdateListener, which received this activity just above.
        channelInfoClient.getChannelCategoryInfo();

        VDrivoService service = VDrivoService.getInstance();
        // The cast requires the service's voice state listener to be an AppController.
        if (service != null)
            settings = ((AppController) service.getVoiceStateListener()).getUtilityManager();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Detaching the listener keeps results that arrive after destruction from reaching this
        // activity.
        if (channelInfoClient != null)
            channelInfoClient.setChannelInfoUpdatedListener(null);
    }

    @Override
    protected void initView()
    {
        super.initView();
        // The title here is a fixed string resource, unlike the album screen, which takes its
        // title from an intent extra.
        setupActionBarText(StringResources.text_channel_category);

        listView = (ListView) findViewById(ViewIds.listview_channel_category);
        adapter = new ChannelCategoryAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setVisibility(View.GONE);

        progressBar = (ProgressBar) findViewById(ViewIds.progressbar_loading);
        progressBar.setVisibility(View.VISIBLE);

        networkErrorView = findViewById(ViewIds.linearlayout_network_error);
        networkErrorView.setVisibility(View.GONE);

        findViewById(ViewIds.button_refresh).setOnClickListener(new CategoryRetryClickListener(this));
        findViewById(ViewIds.imageview_search).setOnClickListener(new SearchCategoryClickListener(this));
    }
}
