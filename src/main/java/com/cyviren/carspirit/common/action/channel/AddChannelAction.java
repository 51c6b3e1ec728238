/*
 * Action that opens the add-channel flow. The constructor sets the icon and name, marks the action
 * as not a user action candidate, and hands AddChannelCategoryActivity to the base class. When
 * run, it stops whatever channel is active and then opens the main activity.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Context;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionBase;

public class AddChannelAction extends ActionBase
{
    public AddChannelAction(Context context)
    {
        super(context, AddChannelCategoryActivity.class);
        mIcon = DrawableResources.icon_add;
        mName = mContext.getString(StringResources.action_add_channel_name);
        mIsUserActionCandidate = false;
    }

    @Override
    public void run()
    {
        // Without a running service there is no channel to stop, so only the activity is opened.
        VDrivoService service = VDrivoService.getInstance();
        if (service != null)
        {
            ChannelAction action = (ChannelAction) service.getCommandProcessor().getAction(160000);
            action.stopActiveChannel();
        }
        openMainActivity(true);
    }
}
