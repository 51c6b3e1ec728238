/*
 * Keeps the ordered list of channel actions, saves it as JSON, and switches playback between
 * channels and the shortcut group. currentChannel is the channel last chosen through navigateTo;
 * it is what gets saved and resumed. activeChannel is whatever is running now, which may be the
 * shortcut group instead, and each switch exits it before the next one runs. internal_init loads
 * the list (falling back to defaults), initialises the channels and registers a navigation
 * listener; internal_destroy undoes this and saves. Key presses arrive through ChannelKeyListener,
 * and new online channels come from ChannelFactory and the add-channel dialog.
 */
package com.cyviren.carspirit.common.action.channel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.cyviren.carspirit.common.ConfigResources;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.action.channel.online.OnlineChannel;
import com.cyviren.carspirit.common.action.channel.online.PreviewOnlineChannel;
import com.cyviren.carspirit.common.action.shortcut.ShortcutGroupAction;
import com.cyviren.tts.TTS;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.action.ActionManager;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.navigation.NavigationStartListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelAction extends ActionBase
{	
	/**
	 * Ordered channel list. insertChannel keeps the preset ids at its head, and addChannel refuses
	 * an id that is already present.
	 */
	private List<ActionBase> channels = null;
	private ActionManager actionRegistry = null;
	private TTS tts = null;
	private NavigationManager navigator = null;
	
	/**
	 * Channel last selected through navigateTo or restored by readObject. writeObject saves it,
	 * and removeChannel clears it when its id is removed.
	 */
	ActionBase currentChannel = null;
	/**
	 * Whatever was started last: the current channel or the shortcut group. It is exited before
	 * another channel is navigated to or resumed.
	 */
	ActionBase activeChannel = null;
	
	private ChannelFactory channelFactory = null;
	ShortcutGroupAction shortcutAction = null;
	
	/**
	 * Built anew by each playPreview call and kept out of channels; findChannel(160004) is the
	 * only way to reach it.
	 */
	private PreviewOnlineChannel previewChannel = null;
	
	/**
	 * Only playShortcut checks this flag.
	 */
	private boolean enabled = true;
	private boolean defaultEnabled = true;
	
	public ChannelAction(Context context, Class<?> mainActivityClass, ChannelFactory channelFactory,
			ActionManager actionRegistry, TTS tts, NavigationManager navigator)
	{
		super(context, mainActivityClass);
		
		// ChannelInputAction fetches this action from the registry by this id to handle default
		// keys.
		mId = 160000;
		
		this.actionRegistry = actionRegistry;
		this.tts = tts;
		this.navigator = navigator;
		this.channelFactory = channelFactory;
		
		channels = new ArrayList<ActionBase>();
	}
	
	
	@Override
	public void internal_init(ActionInit l)
	{
		mOnInitCompleteListener = l;
		
		// Loading comes before the loop below, so restored or default channels are initialised as
		// well.
		load();
		
		// 150000 is the shortcut group action
		shortcutAction = (ShortcutGroupAction)actionRegistry.getAction(150000);
		// Only the shortcut group receives the init listener; the channels below are initialised
		// with null.
		shortcutAction.init(l);
		
		// initialize all the actions/channels.
		for (ActionBase channel : channels)
		{
			channel.init(null);
		}
		
		if (navigator != null)
		{
			// When navigation starts, NavigationEndListener reruns the current channel hidden.
			navigator.setListener(new NavigationEndListener(this));
		}
	}
	
	
	@Override
	protected void internal_destroy()
	{
		super.internal_destroy();
		
		if (navigator != null)
		{
			// The cast picks the setListener overload that takes a NavigationStartListener, so
			// passing null is not ambiguous.
			navigator.setListener((NavigationStartListener)null);
		}		
		
		for (ActionBase channel : channels)
		{
			channel.destroy();
		}
		
		// Saving comes after the channels are destroyed; writeObject reads only each channel's id
		// and its online data.
		save();
	}
	
	
	@Override
	public void run()
	{
		super.run();
		
		openMainActivity();
	}
	
	
	public void startMainActivity()
	{
		startMainActivity(false);
	}
	
	
	public void startMainActivity(boolean start)
	{
		if (mMainActivityClass != null)
		{
			Intent intent = new Intent(mContext, mMainActivityClass);
			// The activity receives this action's id and the start flag as extras.
			intent.putExtra("action_id", getId());
			intent.putExtra("start", start);
			// Required because mContext is not necessarily an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);		
		}
	}
	
	
	public List<ActionBase> getChannels()
	{
		return channels;
	}
	
	
	public ShortcutGroupAction getShortcutAction()
	{
		return shortcutAction;
	}
	
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	
	public void playPreview(String songInfo)
	{
		// Type 2 yields a PreviewOnlineChannel. The field is replaced on each call, so
		// findChannel(160004) returns the latest preview.
		previewChannel = (PreviewOnlineChannel)channelFactory.createChannel(2);
		
		previewChannel.load(songInfo);
		previewChannel.run();
	}
	
	
	public void addOnlineChannel(String channelData, int count, boolean isStore)
	{
		// Type 1 yields an OnlineChannel in ChannelFactory, which is what makes this cast hold.
		OnlineChannel channel = (OnlineChannel)channelFactory.createChannel(1);
		channel.load(channelData);
		channel.setDownloadCount(count);
		addChannel(channel);
		
		// readObject passes false, so restoring the list does not write it back partway through.
		if (isStore)
			save();
	}
	
	public void addOnlineChannel(String channelData, int count)
	{
		this.addOnlineChannel(channelData, count, true);
	}
	
	public void showAddChannelDialog(Context context, final String channelData, final AddChannelCallback callback)
	{
		AlertDialog dialog = new AlertDialog.Builder(context).
				setMessage(StringResources.text_download_song_count_dialog_title).
				create();
		
		int defCount;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		// The preference holds an index into the option array, defaulting to 0. For example, pick
		// 0 takes items[0], and Integer.valueOf turns it into the count shown in the negative
		// button's title; a non-numeric entry would throw NumberFormatException.
		int pick = settings.getInt("pref_default_download_song_count", 0);
		String[] items = mContext.getResources().getStringArray(ConfigResources.option_default_download_song_count);
		defCount = Integer.valueOf(items[pick]);
		
		String title = context.getString(StringResources.text_add_channel_dialog_default);
		title = String.format(title, defCount);
		
		// The negative button adds the channel with this default count; the positive button adds
		// it with a count of 100000000.
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, title, new DefaultCountClickListener(this, channelData, defCount, callback));
		
		title = context.getString(StringResources.text_add_channel_dialog_all);		
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, title, new AllSongsClickListener(this, channelData, callback));
		
		dialog.show();
	}
	
	
	public void addChannel(ActionBase c)
	{
		// Adding an id that is already listed does nothing, so the new instance is neither
		// initialised nor kept.
		int id = c.getId();
		
		if (findChannel(id) == null)
		{
			// Each channel is initialised, with no init listener, before it enters the list.
			c.init(null);			

			if (isFixedChannel(id))
			{
				insertChannel(c);
			}
			else
			{
				channels.add(c);
			}
		}
	}
	
	
	// preset channels keep a fixed order at the head of the list
	private boolean isFixedChannel(int id)
	{
		if ((id == 160001) ||
				(id == 160005) ||
				(id == 160002))
		{
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Keeps 160001, 160005 and 160002 at the front in that order, whichever arrives first,
	 * comparing against the registry's instances. Example: with [160001, X], 160002 finds no
	 * 160005 but finds 160001 at 0, so it goes to index 1, giving [160001, 160002, X]; a later
	 * 160005 also goes to index 1, giving [160001, 160005, 160002, X].
	 */
	private void insertChannel(ActionBase c)
	{
		int id = c.getId();
		int index = 0;
		
		if (id == 160001)
		{
			;
		}
		else if (id == 160005)
		{
			if (channels.contains(actionRegistry.getAction(160001)))
			{
				index = 1;
			}
		}
		else if (id == 160002)
		{		
			int t = channels.indexOf(actionRegistry.getAction(160005));
			
			if (t != -1)
			{
				index = t + 1;
			}
			else if ((t = channels.indexOf(actionRegistry.getAction(160001))) != -1)
			{
				index = t + 1;
			}
			else
			{
				;
			}
		}
		
		channels.add(index, c);
	}
	
	
	/**
	 * Calls remove() on the channel before dropping it from the list and clears currentChannel if
	 * it had this id. The list is saved even when the id was not found.
	 */
	public void removeChannel(int id)
	{
		ActionBase channel = findChannel(id);
		
		if (channel != null)
		{
			channel.remove();
			channels.remove(channel);
		}
		
		if ((currentChannel != null) && (currentChannel.getId() == id))
		{
			currentChannel = null;
		}
		
		save();
	}
	
	
	/**
	 * Deletes the downloaded files and song rows of the channel with the given id; the channel
	 * stays in the list. The player stops first when that channel is the active one.
	 */
	public void clearDownloadedSongs(int id)
	{
		ActionBase channel = findChannel(id);
		
		// Only SongListChannel instances have songs to clear; any other id, or an unknown one,
		// does nothing.
		if (channel instanceof SongListChannel)
		{
			if (channel == activeChannel)
				((SongListChannel)channel).getMediaPlayer().stop();
			((SongListChannel)channel).getSongProvider().remove();
		}
	}
	
	
	public void stopActiveChannel()
	{
		if (activeChannel != null)
		{
			activeChannel.exit();
		}
	}
	
	
	public ActionBase getCurrentChannel()
	{
		return currentChannel;
	}
	
	
	/**
	 * A linear scan returns the first channel with the id, or null. 160004 returns the preview
	 * channel instead, which is null until playPreview has run.
	 */
	public ActionBase findChannel(int id)
	{
		ActionBase result = null;
		
		// 160004 is the preview channel, which is not kept in the list
		if (id == 160004)
		{
			result = previewChannel;
		}
		else
		{		
			for (ActionBase c : channels)
			{
				if (c.getId() == id)
				{
					result = c;
					break;
				}
			}
		}
		
		return result;
	}	
	
	
	@Override
	public void load()
	{
		super.load();
		
		// Defaults are added whenever the list is still empty after super.load(), including when
		// an empty list was saved.
		if (channels.isEmpty())
		{
			addDefaultChannels();
		}
	}
	
	
	/**
	 * Adds the three preset registry channels in their fixed order and marks 160005 as
	 * recommended. It then builds two recommended online channels from inline JSON, and each of
	 * those saves the list.
	 */
	private void addDefaultChannels()
	{
		ActionBase channel = null;
		
		channels.add(actionRegistry.getAction(160001));
		// The registry action with this id must be an OnlineChannel for these casts to succeed.
		channel = (OnlineChannel)actionRegistry.getAction(160005);
		((OnlineChannel)channel).setRecommend(true);
		channels.add(channel);
		channels.add(actionRegistry.getAction(160002));
		
		createRecommendChannel("{\"title\":\"罗辑思维 全集\",\"coverSmallUrl\":\"http://fdfs.xmcdn.com/group5/M09/4A/32/wKgDtlS4cZeCzmE2AAHjHCQ8i2g083_web_meduim.jpg\",\"categoryId\":0,\"albumId\":239463}");		
		createRecommendChannel("{\"title\":\"段子来了\",\"coverSmallUrl\":\"http://fdfs.xmcdn.com/group5/M03/A6/D8/wKgDtlR1MD_T1DQHAANqZDyk48s720_web_meduim.jpg\",\"categoryId\":4,\"albumId\":203355}");		
	}
	
	
	/**
	 * Reads the same default-count preference as showAddChannelDialog. If the channel's id is
	 * already listed, addChannel drops it, but the list is saved either way.
	 */
	private OnlineChannel createRecommendChannel(String data)
	{
		int defCount;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		int pick = settings.getInt("pref_default_download_song_count", 0);
		String[] items = mContext.getResources().getStringArray(ConfigResources.option_default_download_song_count);
		defCount = Integer.valueOf(items[pick]);
		
		OnlineChannel channel = (OnlineChannel)channelFactory.createChannel(1);
		channel.setRecommend(true);
		channel.load(data);
		channel.setDownloadCount(defCount);
		addChannel(channel);		
		save();
		
		return channel;
	}
	
	
	@Override
	protected void setupOnKeyPressedListener()
	{
		mOnKeyPressedListener = new ChannelKeyListener(this);
	}
	
	
	/**
	 * Does nothing while disabled. A slot holding action 150001 runs without exiting
	 * currentChannel, without becoming activeChannel and without TTS. Any other slot exits
	 * currentChannel, becomes activeChannel, and speaks the shortcut's TTS when fromDevice is set.
	 * index must be valid for shortcutAction.getActions().
	 */
	public void playShortcut(int index, boolean fromDevice)
	{
		if (enabled == true)
		{
			boolean exitLastChannel = true;
			
			if (isShortcutEntry(index))
			{
				exitLastChannel = false;
			}
			
			if (exitLastChannel)
			{
				if (currentChannel != null)
				{			
					currentChannel.exit();
				}
			}
			
			shortcutAction.selectAction(index);
			
			if (exitLastChannel)
			{
				activeChannel = shortcutAction;
			}
			
			JSONObject params = new JSONObject();
			
			try
			{
				params.put("from_device", fromDevice);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
			if (fromDevice && (isShortcutEntry(index) == false))
			{
				tts.startTTS(shortcutAction.getTTS(), null);
			}
			
			shortcutAction.run(params);
		}
	}
	
	
	/**
	 * The parameter is a slot index into the shortcut group's actions, and the result is true when
	 * that slot holds action 150001.
	 */
	private boolean isShortcutEntry(int id)
	{
		ActionBase[] shortcuts = shortcutAction.getActions();
		boolean result = (shortcuts[id].getId() == 150001);
		
		return result;
	}
	
	
	/**
	 * With no current channel this does nothing. Otherwise it exits activeChannel and reruns
	 * currentChannel with resume_play_state set and from_device false, making it active.
	 */
	public void resumeCurrentChannel()
	{
		if (currentChannel != null)
		{
			if (activeChannel != null)
			{
				activeChannel.exit();
			}			
			
			JSONObject params = new JSONObject();
			
			try
			{
				params.put("from_device", false);
				params.put("resume_play_state", true);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
			boolean show = true;
			
			// While navigation is running, the channel plays hidden, and the navigation app is
			// brought to the foreground if it is not already there.
			if ((navigator != null) && navigator.isNavigating())
			{
				show = false;
				
				if (navigator.isCurrentForeground() != true)
				{
					navigator.launchCurrent();
				}
			}
			
			currentChannel.setIsShow(show);
			currentChannel.run(params);
			activeChannel = currentChannel;
		}
	}
	
	
	/**
	 * An unknown id leaves everything unchanged. Otherwise the method exits activeChannel, makes
	 * the found channel both current and active, and runs it with from_device as given.
	 */
	public void navigateTo(int id, boolean fromDevice)
	{
		ActionBase channel = findChannel(id);
		
		if (channel != null)
		{
			if (activeChannel != null)
			{
				activeChannel.exit();
			}
			
			currentChannel = channel;
			
			JSONObject params = new JSONObject();
			
			try
			{
				params.put("from_device", fromDevice);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			boolean show = true;
			
			// Same hidden-playback rule as in resumeCurrentChannel.
			if ((navigator != null) && navigator.isNavigating())
			{
				show = false;
				
				if (navigator.isCurrentForeground() != true)
				{
					navigator.launchCurrent();
				}
			}
			
			if (navigator != null)
				VLog.debug("TEST", "navigating: "+navigator.isNavigating() + ", on top: "+navigator.isCurrentForeground());
			
			currentChannel.setIsShow(show);
			currentChannel.run(params);
			activeChannel = currentChannel;
		}
	}
	
	
	public void navigateToCurrent()
	{
		if (currentChannel != null)
		{
			// Reruns the current channel as a device-triggered start; ChannelKeyListener uses this
			// to leave the shortcut group.
			navigateTo(currentChannel.getId(), true);
		}
	}
	
	
	public void navigatePrevious()
	{
		ActionBase p = findPreviousChannel();
		
		if (p != null)
		{
			navigateTo(p.getId(), true);
		}
	}


	public void navigateNext()
	{
		ActionBase n = findNextChannel();
		
		if (n != null)
		{
			navigateTo(n.getId(), true);
		}
	}

	
	/**
	 * Steps back one channel, wrapping around. With 3 channels, current at 0 gives index 2, and
	 * current at 2 gives 1. If the current channel is not in the list, the loop leaves i at size,
	 * which also yields the last channel. With no current channel the last one is picked, and an
	 * empty list gives null.
	 */
	private ActionBase findPreviousChannel()
	{
		int i = 0;
		
		if (currentChannel != null)
		{
			for (i = 0; i < channels.size(); i++)
			{
				if (channels.get(i).getId() == currentChannel.getId())
				{
					break;
				}
			}
			
			if (i == 0)
			{
				i = channels.size() - 1;
			}
			else
			{
				i--;
			}			
		}
		else
		{
			i = channels.size() - 1;
		}
		
		ActionBase p = null;
		
		if ((i >= 0) && (i < channels.size()))
		{
			p = channels.get(i);
		}
		
		return p;
	}
	
	
	/**
	 * Steps forward one channel, wrapping around; with 3 channels, current at 2 gives 0. If the
	 * current channel is not in the list, i ends at size and wraps to 0. With no current channel i
	 * stays 0, the first channel, and an empty list gives null.
	 */
	private ActionBase findNextChannel()
	{
		int i = 0;
		
		if (currentChannel != null)
		{
			for (i = 0; i < channels.size(); i++)
			{
				if (channels.get(i).getId() == currentChannel.getId())
				{
					break;
				}
			}
			
			if (i + 1 < channels.size())
			{
				i++;
			}
			else
			{
				i = 0;
			}
		}
		
		ActionBase n = null;
		
		if ((i >= 0) && (i < channels.size()))
		{
			n = channels.get(i);
		}
		
		return n;
	}

	
	/**
	 * Rebuilds the list from channel_list; a missing array makes getJSONArray throw JSONException.
	 * An empty channel_data marks a registry channel looked up by action_id, skipped if unknown.
	 * Any other entry becomes a new online channel with download count 5 and is not saved along
	 * the way. Every entry passes through addChannel, which handles preset order and duplicate
	 * ids.
	 */
	@Override
	protected void readObject(JSONObject params) throws JSONException
	{
		channels.clear();
		
		JSONArray l = params.getJSONArray("channel_list");
		
		for (int i = 0; i < l.length(); i++)
		{
			JSONObject jc = l.getJSONObject(i);
			String channelData = jc.optString("channel_data");
			
			if (channelData.isEmpty()) // this is not online channel
			{
				int id = jc.getInt("action_id");
				ActionBase channel = actionRegistry.getAction(id);
				
				if (channel != null)
				{
					addChannel(channel);				
				}
			}
			else
			{
				addOnlineChannel(channelData, 5, false);
			}
		}
		
		// optInt gives 0 when the key is absent, the same value writeObject stores when there is
		// no current channel.
		currentChannel = findChannel(params.optInt("current_channel"));
	}


	/**
	 * Stores each channel's action_id, with its data for online channels and an empty string
	 * otherwise; readObject relies on that empty string to tell registry channels from online
	 * ones.
	 */
	@Override
	protected void writeObject(JSONObject o) throws JSONException
	{
		JSONArray l = new JSONArray();
		
		for (ActionBase c : channels)
		{
			JSONObject jc = new JSONObject();
			
			jc.put("action_id", c.getId());
			
			String channelData = "";
			
			if (c instanceof OnlineChannel)
			{
				channelData = ((OnlineChannel)c).getData();
			}
			
			jc.put("channel_data", channelData);
			l.put(jc);
		}
		
		o.put("channel_list", l);		
		
		o.put("current_channel", (currentChannel != null) ? currentChannel.getId() : 0);
	}
}
