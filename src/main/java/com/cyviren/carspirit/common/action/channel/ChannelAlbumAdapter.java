/*
 * List adapter for one category's albums. It reads the activity's albums list directly and binds
 * each row's title, check box state and click handlers. The check box shows whether the channel
 * action already holds the album's channel id. That id is the album id for preset albums and
 * 1200000 plus the album id otherwise. The add helpers called by the toggle listener require
 * connected Wi-Fi for online albums and for preset album 160005, and they toast either success or
 * a Wi-Fi-only message.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelAlbumInfo;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionBase;

class ChannelAlbumAdapter extends BaseAdapter {
	final AddChannelAlbumActivity activity;
	Context context = null;

	public ChannelAlbumAdapter(AddChannelAlbumActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null albums list reads as zero rows, so the adapter can be attached before any data
		// arrives.
		return activity.albums != null ? activity.albums.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getView reads activity.albums itself, so getItem and getItemId return placeholders.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 核心方法：在Adapter被绑定到ListView时调用此方法。该方法会在ListView每次绘制每一项item的时候都调用
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent drops the root's layout parameters; recycled rows are
			// reused as they are.
			convertView = LayoutInflater.from(context).inflate(LayoutIds.item_channel_album_name, null);
		}

		final ChannelAlbumInfo albumInfo = activity.albums.get(position);

		TextView textViewTitle = (TextView) convertView.findViewById(ViewIds.textview_album_name);
		textViewTitle.setText(albumInfo.title);
		// Listeners are set again on every bind because a recycled row still holds the previous
		// album's listeners.
		textViewTitle.setOnClickListener(new AlbumPreviewClickListener(this, albumInfo));

		VDrivoService service = VDrivoService.getInstance();
		// Without a service instance the check box and the add area are not bound for this row.
		if (service != null) {
			// 在线专辑的频道ID从1200000开始
			int albumId = 1200000 + albumInfo.albumId;
			if (isPresetAlbumId(albumInfo.albumId)) {
				albumId = albumInfo.albumId;
			}

			ActionBase action = service.getCommandProcessor().getAction(160000);
			boolean isAdded = ((ChannelAction) action).findChannel(albumId) != null;

			CheckBox checkboxAddAlbum = (CheckBox) convertView.findViewById(ViewIds.checkbox_add_album);
			checkboxAddAlbum.setChecked(isAdded);

			View linearlayoutAddAlbum = convertView.findViewById(ViewIds.linearlayout_add_album);
			linearlayoutAddAlbum.setOnClickListener(new AlbumToggleClickListener(this, albumId, albumInfo));
		}

		return convertView;
	}

	/**
	 * Adds a preset channel's action to the channel action and ticks the box at once. Album 160005
	 * is added only while Wi-Fi is connected; the other presets need no network.
	 */
	final void addAlbumWithCheck(ChannelAction action, int albumId, ActionBase act, CheckBox checkboxAddAlbum) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the Wi-Fi network is queried, so a mobile data connection counts as no connection
		// here and in addAlbumFromUrl.
		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (albumId == 160005) {
			if (networkInfo != null && networkInfo.isConnected()) {
				action.addChannel(act);
				checkboxAddAlbum.setChecked(true);
				Toast.makeText(context, StringResources.add_channel_success, Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(activity, StringResources.toast_download_on_wifi_only, Toast.LENGTH_SHORT).show();
			}
		}
		else {
			action.addChannel(act);
			checkboxAddAlbum.setChecked(true);
			Toast.makeText(context, StringResources.add_channel_success, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Online albums are added only over Wi-Fi. The JSON album info goes to the channel action's
	 * add dialog, and AlbumCheckCallback ticks the check box when that dialog reports completion.
	 */
	final void addAlbumFromUrl(ChannelAction action, String json, CheckBox checkboxAddAlbum) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (networkInfo != null && networkInfo.isConnected()) {
			action.showAddChannelDialog(activity, json, new AlbumCheckCallback(this, checkboxAddAlbum));
		}
		else {
			Toast.makeText(activity, StringResources.toast_download_on_wifi_only, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * True for the three built-in album ids. These are used as channel ids unchanged and are added
	 * without a dialog.
	 */
	final boolean isPresetAlbumId(int albumId) {
		return albumId == 160001 || albumId == 160002 || albumId == 160005;
	}
}
