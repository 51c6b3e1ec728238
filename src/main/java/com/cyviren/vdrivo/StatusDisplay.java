/*
 * Template for a status output. setStatus clears the previous message, shows the new one and
 * remembers it; each public call except enable does nothing until enable has been called.
 * Subclasses supply the actual display.
 */
package com.cyviren.vdrivo;

public abstract class StatusDisplay
{
	protected String lastStatus = "";
	
	protected boolean enabled = false;
	
	protected abstract void displayStatusPair(final String status, final String voiceStatus);
	
	protected abstract void displayStatus(final String status);
	
	protected abstract void clearStatus(final String lastStatus);

	public void setStatus(final String status)
	{
		if (!enabled)
		{
			return;
		}
		
		if (!lastStatus.isEmpty())
		{
			clearStatus(lastStatus);
		}
		
		displayStatus(status);
		lastStatus = status;
	}
	
	public void showPair(final String status, final String voiceStatus)
	{
		if (!enabled)
		{
			return;
		}
		
		displayStatusPair(status, voiceStatus);
	}
	
	public void enable()
	{
		enabled = true;
	}
	
	/**
	 * Clears the remembered status but leaves lastStatus as it is, so a later setStatus clears it
	 * again.
	 */
	public void replayLastStatus()
	{
		if (!enabled)
		{
			return;
		}
		
		if (!lastStatus.isEmpty())
		{
			clearStatus(lastStatus);
		}
	}
}
