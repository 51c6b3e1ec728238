/*
 * Builds the download settings screen: it fetches the channel group from the command processor and
 * keeps its online channels, except id 160005 and recommended ones. It then shows a folder list
 * plus a button that clears all downloaded songs. The filtered list is prepared in onCreate before
 * initView creates the adapter, and onResume redraws the list each time the screen returns to the
 * foreground.
 */
package com.cyviren.carspirit.common.setting;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载设置窗口
 */
public class DownloadSettingActivity extends BaseActivity {

    // 文件夹显示Text
    private TextView currentFolderText = null;
    // 文件夹列表Adapter
    DownloadChannelAdapter folderAdapter = null;
    // channel group
    ChannelAction channelGroup = null;
    // 在线频道列表
    List<OnlineChannel> onlineChannels = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(LayoutIds.activity_setting_download);
        // Without the service the group is null, and onlineChannels stays null.
        channelGroup = loadChannelGroup();
        if (channelGroup != null) {
            onlineChannels = new ArrayList<OnlineChannel>();
            for (ActionBase action : channelGroup.getChannels()) {
                // Entries of other types are dropped. For example, channels A (id 160005), B
                // (recommended) and C (plain online) leave only C.
                if (action instanceof OnlineChannel) {
                    // 跳过频道160005及推荐频道
                    if (action.getId() == 160005 ||
                            ((OnlineChannel)action).isRecommend()) {
                        continue;
                    }
                    onlineChannels.add((OnlineChannel)action);
                }
            }
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // folderAdapter is created in initView, which onCreate calls, so it is already set before
        // the first onResume.
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        super.initView();
        this.setupActionBarText(StringResources.setting_download_title);
        // 获取当前文件夹显示Text
        currentFolderText = (TextView) findViewById(ViewIds.textview_current_folder);
        // 文件夹列表
        ListView listView = (ListView) findViewById(ViewIds.listview_folder);
        // 文件夹Adapter
        folderAdapter = new DownloadChannelAdapter(this);
        listView.setAdapter(folderAdapter);
        // 清空下载歌曲
        Button btn = (Button) findViewById(ViewIds.button_clear_all_songs);
        btn.setOnClickListener(new ClearAllSongsClickListener(this));
    }

    // 获取频道组
    private ChannelAction loadChannelGroup() {
        VDrivoService service = VDrivoService.getInstance();
        if (null != service) {
            // The action stored under id 160000 is cast to ChannelAction. onCreate treats the null
            // return as no group.
            return (ChannelAction)service.getCommandProcessor().getAction(160000);
        }
        return null;
    }

}
