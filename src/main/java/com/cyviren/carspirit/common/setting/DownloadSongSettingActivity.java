/*
 * Lists one channel's online songs in three tabs by download status and lets the user pick songs
 * in an edit mode, then download, pause or delete them as a batch. onCreate looks up the channel
 * by the action_id extra, registers a callback on its song provider, and loads the first tab
 * before initView, so the title count and the list are ready. The listeners and the adapter share
 * editState, currentTab, songs and selectedItems. Entering edit mode rebuilds selectedItems from
 * songs, and each batch action reloads songs from the provider and then leaves edit mode.
 */
package com.cyviren.carspirit.common.setting;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.carspirit.common.AnimResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;
import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider;
import com.cyviren.carspirit.common.action.channel.online.SongDownloader;
import com.cyviren.carspirit.common.player.OnlineSong;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadSongSettingActivity extends BaseActivity {

	// 编辑状态: 1 普通, 2 编辑
	int editState = 1;
	// 当前标签: 1 已下载, 2 下载中, 3 未下载
	int currentTab = 1;
	List<OnlineSong> songs = null;
	SongDownloader songDownloader = null;

	OnlineSongProvider songProvider = null;

	// 歌曲列表Adapter
	DownloadSongAdapter songAdapter = null;

	// 被选中的歌曲列表
	List<DownloadSongEntry> selectedItems = new ArrayList<DownloadSongEntry>();
	// 是否全选标记
	boolean allSelected = false;
	// 选中歌曲数量
	int selectedCount = 0;
	// 已选择歌曲数量TextView
	TextView selectItemText = null;
	// 已下载标签按钮
	private Button downloadedTab = null;
	// 下载中标签按钮
	private Button downloadingTab = null;
	// 未下载标签
	private Button unsubscribeTab = null;
	// 下载按钮
	private Button downloadButton = null;
	// 暂停按钮
	private Button pauseButton = null;
	// 删除按钮
	private Button deleteButton = null;

	private int totalCount = 0;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_setting_download_song);
        songDownloader = SongDownloader.getInstance(this);

        // When no action_id extra was given, 0 is passed to findChannel.
        int actionId = getIntent().getIntExtra("action_id", 0);
        VDrivoService mService = VDrivoService.getInstance();

        // songProvider is set only inside this branch. Without the service, loadSongs gives an
        // empty list.
        if (null != mService) {
            ChannelAction channelGroup = (ChannelAction)mService.getCommandProcessor()
                    .getAction(160000);
            ActionBase action = channelGroup.findChannel(actionId);
            songProvider = (OnlineSongProvider)((OnlineChannel)action).getSongProvider();
            songProvider.setOnlineSongProviderCallback(new DownloadSongCallback(this));
        }


		// This call also sets totalCount, which the action bar title in initView reads, so it must
		// stay before initView.
		songs = loadSongs(1);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callback registered in onCreate. The provider is null when no service
        // existed at that time.
        if (songProvider != null) {
            songProvider.setOnlineSongProviderCallback(null);
        }
    }

	/**
	 * 物理返回键响应方法
	 */
	@Override
	public void onBackPressed() {
		// In edit mode Back only leaves edit mode, and a second press closes the screen.
		if (editState == 2) {
			exitEditMode();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void initView() {
		super.initView();
		// For example, channel_name "Rock" with 25 songs gives "Rock (25)". The count covers songs
		// of every status, not just the open tab.
		this.setupActionBarText(String.format("%s (%d)",
				getIntent().getStringExtra("channel_name"), totalCount));

		// 歌曲列表
		ListView listView = (ListView) findViewById(ViewIds.listview_folder);
		songAdapter = new DownloadSongAdapter(this);
		listView.setAdapter(songAdapter);

		// bindButtons must run before any setAllSelected call, because that call writes to
		// selectItemText.
		bindButtons();

		// 已下载标签
		downloadedTab = (Button) findViewById(ViewIds.button_song_downloaded);
		downloadedTab.setOnClickListener(new SelectModeOneListener(this));
		// 下载中标签
		downloadingTab = (Button) findViewById(ViewIds.button_song_downloading);
		downloadingTab.setOnClickListener(new SelectModeTwoListener(this));
		// 未下载标签
		unsubscribeTab = (Button) findViewById(ViewIds.button_song_unsubscribe);
		unsubscribeTab.setOnClickListener(new UnsubscribeTabListener(this));
		selectTab(currentTab);
	}

	// 选择当前标签页
	void selectTab(int tabMode) {
		downloadedTab.setSelected(false);
		downloadingTab.setSelected(false);
		unsubscribeTab.setSelected(false);
		// All three are cleared first, so exactly one tab is marked for values 1 to 3 and none for
		// any other value.
		switch (tabMode) {
		case 1:
			downloadedTab.setSelected(true);
			break;
		case 2:
			downloadingTab.setSelected(true);
			break;
		case 3:
			unsubscribeTab.setSelected(true);
			break;
		}

	}

	// 获取下载歌曲列表
	List<OnlineSong> loadSongs(int state) {
		List<OnlineSong> result = new ArrayList<OnlineSong>();
		if (songProvider == null) {
			return result;
		}

		// 获取歌曲列表
		List<OnlineSong> combSongList = songProvider.getFullSongList();

		// totalCount counts every song of the provider before filtering, so it is the same for
		// each tab.
		totalCount = combSongList.size();

		// State 1 keeps status 1, state 2 keeps statuses 0, 3 and 5, and any other state keeps 4
		// and 2. For example, statuses [1, 0, 2, 1] give two songs for tab 1 and one each for tabs
		// 2 and 3.
		if (state == 1) {
			// 已下载
			for (OnlineSong song : combSongList) {
				if (song.status == 1) {
					result.add(song);
				}
			}
		} else if(state == 2){
			for (OnlineSong song : combSongList) {
				if (song.status == 0
						||  song.status == 3 || song.status == 5) {
					result.add(song);
				}
			}
		} else {
			 //取消关注
			 for (OnlineSong song : combSongList) {
			 	if (song.status == 4 ||  song.status == 2) {
			 		result.add(song);
			 	}
			 }
		}
		return result;
	}
	
	/**
	 * 进入编辑模式
	 */
	final void enterEditMode() {
		// 重置选择列表
		allSelected = false;
		selectedCount = 0;
		// Rebuilds selectedItems from the current songs with every entry unchecked and shows the
		// count 0.
		setAllSelected(allSelected);

		editState = 2;
		// Shows the bottom buttons for the open tab before the bars slide in.
		updateButtonVisibility(currentTab);
		// Show edit top bar
		findViewById(ViewIds.layout_remove_action_bar).setVisibility(View.VISIBLE);
		findViewById(ViewIds.layout_remove_action_bar).startAnimation(
				AnimationUtils.loadAnimation(this,
						AnimResources.edit_top_bar_show_effect));

		// Show edit bottom bar
		findViewById(ViewIds.layout_remove_item_bar).setVisibility(View.VISIBLE);
		findViewById(ViewIds.layout_remove_item_bar).startAnimation(
				AnimationUtils.loadAnimation(this,
						AnimResources.edit_bottom_bar_show_effect));
	}

	/**
	 * 退出编辑模式
	 */
	final void exitEditMode() {
		if (editState == 2) {
			// The selection is dropped on exit and the rows are redrawn without checkboxes;
			// enterEditMode rebuilds it.
			selectedItems.clear();
			editState = 1;
			songAdapter.notifyDataSetChanged();
			// Hide edit top bar
			findViewById(ViewIds.layout_remove_action_bar).setVisibility(View.GONE);
			findViewById(ViewIds.layout_remove_action_bar).startAnimation(AnimationUtils
					.loadAnimation(this, AnimResources.edit_top_bar_dismiss_effect));
			// Hide edit bottom bar
			findViewById(ViewIds.layout_remove_item_bar).setVisibility(View.GONE);
			findViewById(ViewIds.layout_remove_item_bar).startAnimation(AnimationUtils
					.loadAnimation(this, AnimResources.edit_bottom_bar_dismiss_effect));
		}
	}

	/**
	 * 设置全选/全不选
	 */
	void setAllSelected(boolean selectAll) {
		selectedItems.clear();
		// There is one entry per song in the same order, so entry i belongs to songs[i].
		// selectedCount becomes songs.size() or 0.
		for (int i = 0; i < songs.size(); i++) {
			selectedItems.add(new DownloadSongEntry(this, songs.get(i),
					selectAll));
		}
		if (selectAll) {
			selectedCount = songs.size();
		} else {
			selectedCount = 0;
		}
		selectItemText.setText(String.format(getString(StringResources.text_select_item_count),
				selectedCount));
	}

	/**
	 * 绑定按钮事件
	 */
	private void bindButtons() {
		// 已选择
		selectItemText = (TextView) findViewById(ViewIds.textview_select_item);
		// 下载按钮
		downloadButton = (Button) findViewById(ViewIds.button_download);
		downloadButton.setOnClickListener(new DownloadClickListener(this));
		// 暂停下载按钮
		pauseButton = (Button) findViewById(ViewIds.button_pause);
		pauseButton.setOnClickListener(new PauseClickListener(this));
		// 删除已下载选取歌曲
		deleteButton = (Button) findViewById(ViewIds.button_delete);
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		// 取消编辑
		findViewById(ViewIds.button_cancel).setOnClickListener(new CancelClickListener(this));
		findViewById(ViewIds.button_select_all)
				.setOnClickListener(new SelectAllListener(this));
	}

	/**
	 * 更新底部按钮可见性
	 */
	private void updateButtonVisibility(int tabMode) {
		downloadButton.setVisibility(View.GONE);
		pauseButton.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);
		// Tab 1 offers delete, tab 2 offers download, pause and delete, and tab 3 offers download
		// only. Other values hide all three.
		switch (tabMode) {
		case 1:
			deleteButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			downloadButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			break;
		case 3:
			downloadButton.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 对选中的歌曲执行操作: 0 下载, 1 暂停, 2 删除
	 */
	final void applyBatchAction(int actionType) {
		// check network state
		NetworkInfo mWifi = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Only download (type 0) needs a connected Wi-Fi network, while pause and delete run on
		// any network. With no Wi-Fi the toast is shown and nothing is applied.
		if (actionType != 0 || (mWifi != null && mWifi.isConnected())) {
			for (DownloadSongEntry item : selectedItems) {
				// Only entries the user checked are acted on. Entries left unchecked by
				// setAllSelected are skipped.
				if (item.checked) {
					switch (actionType) {
					case 0:
						downloadSong(item.track);
						break;
					case 1:
						pauseDownload(item.track);
						break;
					case 2:
						cancelDownload(item.track);
						break;
					}
				}
			}

            // Status is refreshed from the provider before the open tab is reloaded, so songs
            // whose status changed leave or join this tab.
            songProvider.initStatus();

			songs = loadSongs(currentTab);
			songAdapter.notifyDataSetChanged();
		} else {

			Toast.makeText(this,
					StringResources.toast_download_on_wifi_only,
					Toast.LENGTH_SHORT).show();
		}

		// Runs on both branches, so a blocked download also drops the selection.
		exitEditMode();

	}

	private void cancelDownload(OnlineSong onlineSong) {
		// delete local file
		File file = new File(onlineSong.path);
		// The local file is removed first, then the provider is told to cancel. A missing file is
		// simply skipped.
		if (file.exists()) {
			file.delete();
		}

        songProvider.cancelDownloadSong(onlineSong);
	}

	/*
	 * 指定歌曲开始下载
	 */
	private void downloadSong(OnlineSong onlineSong) {
        songProvider.downloadSong(onlineSong);
		// Reloads after each single download, and applyBatchAction reloads again after its loop.
		songs = loadSongs(currentTab);
	}

    /**
     * 暂停下载
     */
    private void pauseDownload(OnlineSong onlineSong) {
        songProvider.pauseDownloadSong(onlineSong);
	}

}
// vim:ts=4:sw=4:sts=4:et:
