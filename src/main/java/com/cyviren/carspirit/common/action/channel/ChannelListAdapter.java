/*
 * Backs ChannelMainActivity's channel grid. It lays out the activity's actions list three per row,
 * fills each button with an icon and a name, and attaches click, long-press and status listeners.
 * Online channels also get either a recommend badge or a download status panel. Status changes
 * from each song provider come back through one shared ChannelStatusCallback, which re-renders the
 * grid on the UI thread. The remove, subscribe and redownload dialogs are built here, and their
 * buttons route back into this adapter or the activity's channel service.
 */
package com.cyviren.carspirit.common.action.channel;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;
import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider;
import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider.OnlineSongProviderCallback;
import com.cyviren.carspirit.common.ui.RemoveChannelDialog;

class ChannelListAdapter extends BaseAdapter {
  
  /**
   * Used to inflate rows and to load format strings.
   */
  private Context context = null;
  
  final ChannelMainActivity activity;
  
  /**
   * A single callback instance handed to every online song provider that registers, so any
   * provider's status change refreshes this whole adapter.
   */
  OnlineSongProviderCallback songProviderCallback = null;
  
  public ChannelListAdapter(ChannelMainActivity activity, Context context) {
    super();
    songProviderCallback = new ChannelStatusCallback(this);
    this.activity = activity;
    this.context = context;
  }

  // Each row holds three channel buttons.
  @Override
  public int getCount() {
    int count = 0;
    if(this.activity.actions != null) {
      // Example: 7 actions give 7 / 3 = 2 rows, and the remainder of 1 adds a third, partly empty
      // row. 6 actions give exactly 2 rows. A null list gives 0 rows.
      count = this.activity.actions.size() / 3;
      if(this.activity.actions.size() % 3 != 0) {
        count++;
      }
    }
    return count;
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
  public View getView(final int position, View convertView, ViewGroup parent) {
    // A new holder is created on each call, but it is replaced by the tagged one when the row is
    // recycled.
    ChannelViewHolder holder = new ChannelViewHolder(this);
    
    if(convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(LayoutIds.item_channel_row, null);
      
      holder.views[0] = convertView.findViewById(ViewIds.layout_channel_button_1);
      holder.views[1] = convertView.findViewById(ViewIds.layout_channel_button_2);
      holder.views[2] = convertView.findViewById(ViewIds.layout_channel_button_3);
      
      // The holder is stored as the tag so recycled rows do not look up their three buttons again.
      convertView.setTag(holder);
      
    } else {
      holder = (ChannelViewHolder)convertView.getTag();
    }
    
    for(int i = 0; i < holder.views.length; i++) {
      // Maps a row and a slot to a list index; for example, row 2, slot 1 gives actions index 7.
      final int realPosition = position * 3 + i;
      ImageView chanelImageView = (ImageView)holder.views[i].findViewById(ViewIds.imageview_launcher_button);
      TextView channelTextView = (TextView)holder.views[i].findViewById(ViewIds.textview_launcher_button);
      View statusView = holder.views[i].findViewById(ViewIds.linearlayout_channel_status);
      // Every slot is reset first, because a recycled row still carries the previous row's icon,
      // text, badge and listeners. Slots past the end of the list stay blank and have no
      // listeners.
      chanelImageView.setImageResource(DrawableResources.icon_empty);
      statusView.setVisibility(View.INVISIBLE);
      channelTextView.setText("");
      holder.views[i].findViewById(ViewIds.imageview_recommend).setVisibility(View.GONE);
      holder.views[i].setOnClickListener(null);
      holder.views[i].setOnLongClickListener(null);
      
      if(this.activity.actions.size() > realPosition) {
        // Clears the highlight that showRemoveDialog may have set on this view before it was
        // recycled.
        holder.views[i].setSelected(false);
        chanelImageView.setImageResource(this.activity.actions.get(realPosition).getIcon());
        channelTextView.setText(this.activity.actions.get(realPosition).getName());
        holder.views[i].setOnClickListener(new ShowChannelClickListener(this, realPosition));
        holder.views[i].setOnLongClickListener(new ChannelItemLongClickListener(this, realPosition));
        
        if(this.activity.actions.get(realPosition) instanceof OnlineChannel) {
          OnlineChannel channel = (OnlineChannel)this.activity.actions.get(realPosition);
          updateStatusIcon(channel.getId(), chanelImageView);
          if(channel.isRecommend()) {
            View recommendView = holder.views[i].findViewById(ViewIds.imageview_recommend);
            recommendView.setVisibility(View.VISIBLE);
            // This replaces the ShowChannelClickListener set above, so tapping a recommended
            // channel offers to subscribe instead of opening it. No status panel is wired for it.
            holder.views[i].setOnClickListener(new RecommendChannelClickListener(this, channel));
          } else {
            int status = channel.getSongProviderStatus();
            updateStatusView(status, statusView);
            // For any status other than 1, the shared callback is registered so that later status
            // changes redraw the grid.
            if(status != 1) {
              ((OnlineSongProvider)channel.getSongProvider()).setOnlineSongProviderCallback(songProviderCallback);
            }
            // The status panel has its own listeners. A tap acts on the download, and a long press
            // opens the same remove dialog as the button.
            statusView.setOnClickListener(new ChannelStatusClickListener(this, channel));
            statusView.setOnLongClickListener(new ChannelStatusLongClickListener(this, realPosition));
          }
        }
      }
    }
    
    return convertView;
  }
  
  /**
   * Formats the message with the channel's name. The add-channel label goes on the negative button
   * with RecommendConfirmListener, and the cancel label goes on the positive button with a
   * listener that does nothing.
   */
  final void showRecommendDialog(OnlineChannel channel) {
    AlertDialog alertDialog = new AlertDialog.Builder(this.activity).setMessage(
        String.format(this.context.getString(StringResources.text_subscribe_recommend_channel_dialog_title), channel.getName())).create();
    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.activity.getString(StringResources.add_channel), new RecommendConfirmListener(this, channel));
    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.activity.getString(StringResources.cancel), new CancelDialogClickListener(this));
    alertDialog.show();
  }
  
  // A paused download resumes at once; any other status asks first.
  void showRedownloadDialog(OnlineChannel channel, View view) {
    if(channel.getSongProviderStatus() != 4) {
      AlertDialog alertDialog = new AlertDialog.Builder(this.activity).setMessage(StringResources.text_redownload_dialog_title).create();
      alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.activity.getString(StringResources.ok), new RedownloadConfirmListener(this, view, channel));
      alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.activity.getString(StringResources.cancel), new EmptyDialogClickListener(this));
      alertDialog.show();
    } else {
      // Shows downloading (2) at once, and registers the shared callback before download starts so
      // that every later status change redraws the grid.
      updateStatusView(2, view);
      OnlineSongProvider onlineSongProvider = (OnlineSongProvider)channel.getSongProvider();
      onlineSongProvider.setOnlineSongProviderCallback(this.songProviderCallback);
      channel.download();
    }
  }
  
  /**
   * Pauses the channel, then shows paused (4) right away without waiting for the provider to
   * report it.
   */
  void pauseDownload(OnlineChannel channel, View view) {
    channel.pause();
    updateStatusView(4, view);
  }
  
  // Status 5 is pending, 2 downloading, 3 failed and 4 paused; others hide the view.
  void updateStatusView(int status, View view) {
    View progressBar = view.findViewById(ViewIds.progressbar_channel_download);
    TextView statusText = (TextView)view.findViewById(ViewIds.textview_channel_status);
    if(status == 5) {
      progressBar.setVisibility(View.VISIBLE);
      view.setVisibility(View.VISIBLE);
      statusText.setText(StringResources.text_song_status_pending);
    } else if(status == 2) {
      progressBar.setVisibility(View.VISIBLE);
      view.setVisibility(View.VISIBLE);
      statusText.setText(StringResources.text_song_status_downloading);
    } else if(status == 3) {
      progressBar.setVisibility(View.INVISIBLE);
      view.setVisibility(View.VISIBLE);
      statusText.setText(StringResources.text_song_status_failed);
    } else if(status == 4) {
      progressBar.setVisibility(View.INVISIBLE);
      view.setVisibility(View.VISIBLE);
      statusText.setText(StringResources.text_song_status_paused);
    } else {
      view.setVisibility(View.INVISIBLE);
    }
  }
  
  private void updateStatusIcon(int channelId, ImageView channelIcon) {
    
    
  }
  
  // The last item cannot be removed.
  void showRemoveDialog(int realPosition, View view) {
    // Example: with 5 actions, indexes 0 to 3 open the dialog and index 4 does nothing. The
    // selection highlights the pressed view while the dialog is open.
    if(realPosition < this.activity.actions.size() - 1) {
      view.setSelected(true);
      RemoveChannelDialog removeChannelDialog = new RemoveChannelDialog(this.context);
      removeChannelDialog.setRemoveClickListener(new AddChannelClickListener(this, realPosition));
      // Only cancelling clears the highlight here. Confirming removal refreshes the actions
      // through AddChannelClickListener.
      removeChannelDialog.setOnCancelListener(new DeselectOnCancelListener(this, view));
      removeChannelDialog.show();
    }
  }
}
