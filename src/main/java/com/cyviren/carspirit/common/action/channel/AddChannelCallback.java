/*
 * Notified by the add-channel dialog buttons once the chosen online channel has been stored.
 */
package com.cyviren.carspirit.common.action.channel;

public interface AddChannelCallback
{
	public void onComplete();
}
