/*
 * Search screen for channel albums, whose results come from a ChannelInfoClient reporting to
 * SearchAlbumInfoListener and fill a load-more list. Unlike the category screens, it extends the
 * plain Activity and starts no request in onCreate, so the list starts hidden and the progress bar
 * invisible. The keyword, page, albums and client fields are package-visible, so the listeners
 * that initViews attaches, each given this activity, can reach them.
 */
package com.cyviren.carspirit.common.action.channel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelAlbumInfo;
import com.cyviren.carspirit.common.ui.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelAlbumActivity extends Activity
{
    ListView listView = null;
    SearchAlbumAdapter adapter = null;
    ProgressBar progressBar = null;
    View networkErrorView = null;
    private EditText searchInput = null;

    List<ChannelAlbumInfo> albums = null;
    /**
     * Starts empty; onCreate sends no request for it.
     */
    String keyword = "";
    ChannelInfoClient channelInfoClient = null;
    /**
     * Page for the next search request, starting at 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_search_channel_album);
        initViews();

        albums = new ArrayList<ChannelAlbumInfo>();
        channelInfoClient = new ChannelInfoClient();
        // The client is created after initViews, so listeners created there reach it only when
        // they run.
        channelInfoClient.setChannelInfoUpdatedListener(new SearchAlbumInfoListener(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Detaching the listener keeps late search results from reaching this destroyed activity.
        if (channelInfoClient != null)
            channelInfoClient.setChannelInfoUpdatedListener(null);
    }

    private void initViews()
    {
        listView = (ListView) findViewById(ViewIds.listview_channel_category);
        adapter = new SearchAlbumAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setVisibility(View.GONE);

        ((LoadMoreListView) listView).setOnLoadMoreListener(new SearchLoadMoreListener(this));

        progressBar = (ProgressBar) findViewById(ViewIds.progressbar_loading);
        // INVISIBLE rather than GONE keeps the bar's space in the layout while nothing is loading.
        progressBar.setVisibility(View.INVISIBLE);

        networkErrorView = findViewById(ViewIds.linearlayout_network_error);
        networkErrorView.setVisibility(View.GONE);

        findViewById(ViewIds.button_refresh).setOnClickListener(new SearchRetryClickListener(this));

        searchInput = (EditText) findViewById(ViewIds.edittext_searchbox_search_input);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        findViewById(ViewIds.imagebutton_close).setOnClickListener(new CloseClickListener(this));

        // The keyboard's action key is handled by SearchEditorActionListener, separately from text
        // changes, which go to SearchTextWatcher.
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

    }
}
