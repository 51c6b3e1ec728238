/*
 * Lists the album search results held in SearchChannelAlbumActivity.albums, one row per album.
 * Each row shows the title, with a click listener that sends the album. When the service instance
 * exists, the row also gets a checkbox showing whether the album's channel already exists in the
 * channel action, and a toggle listener on the add area.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.online.ChannelInfoClient.ChannelAlbumInfo;
import com.cyviren.vdrivo.VDrivoService;

class SearchAlbumAdapter extends BaseAdapter {
  final SearchChannelAlbumActivity activity;
  private Context context = null;
  
  public SearchAlbumAdapter(SearchChannelAlbumActivity activity, Context context) {
    super();
    this.activity = activity;
    this.context = context;
  }

  @Override
  public int getCount() {
    // A null list gives zero rows.
    return this.activity.albums != null ? this.activity.albums.size() : 0;
  }

  @Override
  public Object getItem(int arg0) {
    return null;
  }

  @Override
  public long getItemId(int arg0) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The title and its listener are set on every call. The checkbox and the add-area listener are
    // set only when the service instance exists.
    if(convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(LayoutIds.item_channel_album_name, null);
    }
    
    final ChannelAlbumInfo album = this.activity.albums.get(position);
    TextView textView = (TextView)convertView.findViewById(ViewIds.textview_album_name);
    textView.setText(album.title);
    textView.setOnClickListener(new AlbumSendClickListener(this, album));
    
    VDrivoService vdrivoService = VDrivoService.getInstance();
    if(vdrivoService != null) {
      // Channel ids are album ids offset by 1200000, except for albums 160001 and 160002.
      int id = 1200000 + album.albumId;
      if(album.albumId == 160001 || album.albumId == 160002) {
        id = album.albumId;
      }
      
      // findChannel returning non-null means the channel already exists, so the box is checked.
      ChannelAction action = (ChannelAction)vdrivoService.getCommandProcessor().getAction(160000);
      boolean isChecked = action.findChannel(id) != null;
      
      CheckBox checkbox = (CheckBox)convertView.findViewById(ViewIds.checkbox_add_album);
      checkbox.setChecked(isChecked);
      
      // The toggle receives the computed channel id along with the album.
      convertView.findViewById(ViewIds.linearlayout_add_album).setOnClickListener(new ChannelAlbumToggleClickListener(this, id, album));
    }
    
    return convertView;
  }

}
