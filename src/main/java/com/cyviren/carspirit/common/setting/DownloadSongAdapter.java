/*
 * Feeds the song list screen from the activity's songs list. Each row shows the title, the created
 * date, a status text and an action button whose label and click behaviour follow the song's
 * status code. In edit mode (editState 2), rows show a selection check box tied to the activity's
 * selectedItems instead of the action button. The cancel, delete and download methods are called
 * from the confirm dialog. Each one updates the song provider, then reloads the songs for the
 * current tab and redraws the list.
 */
package com.cyviren.carspirit.common.setting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask.Status;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.player.OnlineSong;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class DownloadSongAdapter extends BaseAdapter
{
	final DownloadSongSettingActivity activity;
	
	DownloadSongAdapter(DownloadSongSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
        // A null list gives an empty view instead of a crash.
        if (activity.songs != null) {
            return activity.songs.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows are built straight from activity.songs by position, so the list view gets no item
        // objects or ids from here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadSongViewHolder holder;
        // Rows are recycled: a new row is inflated and its child views are cached in a holder
        // stored as the tag, while a reused row takes the holder back from the tag. Every field
        // below must therefore be set again on each bind.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutIds.item_channel_download_song_setting, parent, false);

            holder = new DownloadSongViewHolder(activity);
            holder.albumName = (TextView)convertView.findViewById(ViewIds.textview_album_name);
            holder.albumInfo = (TextView)convertView.findViewById(ViewIds.textview_album_info);
            holder.songStatus = (TextView)convertView.findViewById(ViewIds.textview_song_status);
            holder.actionButton = (Button)convertView.findViewById(ViewIds.button_action);
            holder.selectCheckBox = (CheckBox)convertView.findViewById(ViewIds.checkbox_item_select);
            convertView.setTag(holder);
        } else {
            holder = (DownloadSongViewHolder)convertView.getTag();
        }

        holder.albumName.setText(activity.songs.get(position).title);

        // show created time
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(activity.songs.get(position).createdTime);
        holder.albumInfo.setText(format.format(date));

        int status = activity.songs.get(position).status;
        final OnlineSong song = activity.songs.get(position);

        // Any status code not listed below shows the empty text, and so does status 0 when the
        // downloader reports neither running nor pending. Codes 2 and 4 share the unsubscribe
        // text.
        int statusTextId = StringResources.text_empty;
        if (status == 0) {
            Status downloadStatus = activity.songDownloader.getDownloadStatus(activity.songs.get(position));
            if (downloadStatus == Status.RUNNING) {
                statusTextId = StringResources.text_song_status_downloading;
            } else if (downloadStatus == Status.PENDING) {
                statusTextId = StringResources.text_song_status_pending;
            }
        } else if (status == 2) {
            statusTextId = StringResources.text_song_status_unsubscribe;
        } else if (status == 3) {
            statusTextId = StringResources.text_song_status_failed;
        } else if (status == 1) {
            statusTextId = StringResources.text_song_status_downloaded;
        } else if (status == 4) {
            statusTextId = StringResources.text_song_status_unsubscribe;
        } else if (status == 5) {
            statusTextId = StringResources.text_song_status_paused;
        }
        holder.songStatus.setText(statusTextId);

        // Only on tab 2 does each bind register a status listener for the song's id with the
        // downloader, so later status changes refresh the list through SongStatusListener.
        if (activity.currentTab == 2) {
            activity.songDownloader.addOnSongStatusChangedListener(song.id, new SongStatusListener(this, song));
        }

        // The button label follows the confirm dialog's mapping: 0 shows cancel, 1 shows delete,
        // and any other value shows download.
        int actionTextId = StringResources.text_download;
        if (status == 0) {
            actionTextId = StringResources.text_cancel;
        } else if (status == 1) {
            actionTextId = StringResources.text_delete;
        }

        // In edit mode a row click toggles the check box. Otherwise the row click listener is
        // cleared, so a recycled row does not keep the toggle from edit mode.
        if (activity.editState == 2) {
            bindCheckBox(convertView, position);
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);
        } else {
            convertView.setOnClickListener(null);
            holder.selectCheckBox.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
        }

        holder.actionButton.setText(actionTextId);
        // The listener captures status and position at bind time, so a later status change needs a
        // rebind through notifyDataSetChanged before the button acts on it.
        holder.actionButton.setOnClickListener(new DownloadActionClickListener(this, status, position, song));

        // A long press is set on every row; SongLongClickListener itself decides whether to enter
        // edit mode.
        convertView.setOnLongClickListener(new SongLongClickListener(this, position));
        
        return convertView;
    }
    
    final void cancelSongDownload(OnlineSong song) {
    	// After the provider call, the whole list is reloaded from the provider for the current
    	// tab rather than patched in place, then redrawn.
    	activity.songProvider.cancelDownloadSong(song);
    	activity.songs = activity.loadSongs(activity.currentTab);
    	activity.songAdapter.notifyDataSetChanged();
    }

    final void deleteSong(final OnlineSong song) {
    	// delete song file
    	File file = new File(song.path);
    	// Only an existing file is removed; a missing path still goes on to the provider call
    	// below, which is the same cancelDownloadSong used for cancelling.
    	if (file.exists()) {
    		file.delete();
    	}
    	activity.songProvider.cancelDownloadSong(song);
    	activity.songs = activity.loadSongs(activity.currentTab);
    	activity.songAdapter.notifyDataSetChanged();
    }

    final void downloadSong(final OnlineSong song) {
    	// check network and send downloading only on wifi
    	ConnectivityManager connectivity = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnected()) {
        	activity.songProvider.downloadSong(song);
        	activity.songs = activity.loadSongs(activity.currentTab);
        	activity.songAdapter.notifyDataSetChanged();
        } else {
        	Toast.makeText(activity, StringResources.toast_download_on_wifi_only, Toast.LENGTH_SHORT).show();
        }
    }

    /****************************************** functions to handle EDIT state ******************************************/

    private void bindCheckBox(View convertView, final int position) {
        CheckBox checkBox = (CheckBox)convertView.findViewById(ViewIds.checkbox_item_select);
        // The old checked-change listener is removed before setChecked, so restoring the stored
        // state on a recycled row does not fire the previous row's listener and shift
        // selectedCount.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(activity.selectedItems.get(position).checked);

        // The row click and the check box lead to the same toggle, so tapping anywhere on the row
        // selects it.
        convertView.setOnClickListener(new CheckBoxToggleListener(this, checkBox));
        checkBox.setOnCheckedChangeListener(new SongCheckedChangeListener(this, position));
    }
}
