/*
 * Value object for one row of the received SMS table: every field is final, set once in the
 * constructor and read back unchanged through its getter, so a record never changes after it is
 * built.
 */
package com.cyviren.vdrivo.sms;

/**
 * One row of the received SMS table.
 */
public class SmsRecord
{
	final SmsDbHelper owner;
	private final int type;
	private final String sender;
	private final String text;
	private final String locationTitle;

	SmsRecord(SmsDbHelper owner, int type, String sender, String text, String locationTitle)
	{
		this.owner = owner;
		this.type = type;
		this.sender = sender;
		this.text = text;
		this.locationTitle = locationTitle;
	}

	public int getType()
	{
		return type;
	}

	public String getSender()
	{
		return sender;
	}

	public String getText()
	{
		return text;
	}

	public String getLocationTitle()
	{
		return locationTitle;
	}
}
