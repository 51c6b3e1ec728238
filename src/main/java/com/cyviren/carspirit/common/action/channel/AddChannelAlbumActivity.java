/*
 * Lists the albums of one channel category, chosen by the "category_id" and "category_name" intent
 * extras. initView must run before onCreate fills the list, because the built-in branch uses the
 * adapter, list and progress bar that initView creates. For category 100001 three fixed albums are
 * added locally. For any other id, a ChannelInfoClient requests the first page and reports through
 * AddAlbumInfoListener. The albums, page and client fields are package-visible, so the listener
 * classes in this package that receive this activity can reach them.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelAlbumInfo;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.carspirit.common.ui.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class AddChannelAlbumActivity extends BaseActivity
{
    ListView listView = null;
    ChannelAlbumAdapter adapter = null;
    ProgressBar progressBar = null;
    View networkErrorView = null;

    List<ChannelAlbumInfo> albums = null;
    int categoryId = 0;
    ChannelInfoClient channelInfoClient = null;
    /**
     * Page number passed to getChannelAlbumInfo; the first request uses 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_add_channel_album);
        initView();

        albums = new ArrayList<ChannelAlbumInfo>();
        // -1 marks a missing extra. In that case nothing is requested, and the progress bar made
        // visible in initView stays on screen with the list hidden.
        categoryId = getIntent().getIntExtra("category_id", -1);
        if (categoryId != -1)
        {
            // Automatically add the built-in channels.
            if (categoryId == 100001)
            {
                // Each built-in album gets a fixed albumId and a localized title, and the three
                // are added in this order.
                ChannelAlbumInfo localChannel = new ChannelAlbumInfo();
                localChannel.albumId = 160001;
                localChannel.title= getString(StringResources.action_local_muisc_name);
                albums.add(localChannel);
                
                ChannelAlbumInfo stockChannel = new ChannelAlbumInfo();
                stockChannel.albumId = 160002;
                stockChannel.title= getString(StringResources.action_stock_info_channel_name);
                albums.add(stockChannel);
                
                ChannelAlbumInfo hotMusicChannel = new ChannelAlbumInfo();
                hotMusicChannel.albumId = 160005;
                hotMusicChannel.title = getString(StringResources.text_hot_music_channel_name);
                albums.add(hotMusicChannel);
                
                // With no network call the list is finished at once: the adapter is refreshed, the
                // load-more footer is closed, and the progress bar is swapped for the list.
                adapter.notifyDataSetChanged();
                ((LoadMoreListView) listView).onLoadMoreComplete();
                
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            else
            {
                // Other categories are fetched by the client, and the results come back through
                // AddAlbumInfoListener, which is given this activity.
                channelInfoClient = new ChannelInfoClient();
                channelInfoClient.setChannelInfoUpdatedListener(new AddAlbumInfoListener(this));
                channelInfoClient.getChannelAlbumInfo(categoryId, page);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing the listener detaches this destroyed activity from any results the client
        // delivers afterwards.
        if (channelInfoClient != null)
            channelInfoClient.setChannelInfoUpdatedListener(null);
    }

    @Override
    protected void initView()
    {
        super.initView();
        setupActionBarText(getIntent().getStringExtra("category_name"));

        // The layout's list must be a LoadMoreListView, since it is cast to one here and again in
        // onCreate.
        listView = (ListView) findViewById(ViewIds.listview_channel_category);
        adapter = new ChannelAlbumAdapter(this, this);
        listView.setAdapter(adapter);
        // The list starts hidden and the progress bar shown; they are switched only once albums
        // are in place.
        listView.setVisibility(View.GONE);

        ((LoadMoreListView) listView).setOnLoadMoreListener(new AlbumRefreshCallback(this));

        progressBar = (ProgressBar) findViewById(ViewIds.progressbar_loading);
        progressBar.setVisibility(View.VISIBLE);

        // The network error panel starts hidden; its refresh button gets RetryAlbumClickListener,
        // and the search icon gets SearchAlbumClickListener.
        networkErrorView = findViewById(ViewIds.linearlayout_network_error);
        networkErrorView.setVisibility(View.GONE);

        findViewById(ViewIds.button_refresh).setOnClickListener(new RetryAlbumClickListener(this));
        findViewById(ViewIds.imageview_search).setOnClickListener(new SearchAlbumClickListener(this));
    }
}
