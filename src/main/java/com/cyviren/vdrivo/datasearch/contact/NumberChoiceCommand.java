/*
 * Search item for one phone number of a contact. The shown text pairs the type label with the raw
 * number. getDisplayText returns the label plus only the number's digits in quotes, and select
 * speaks that in a make-call prompt before NumberCallListener dials the raw number.
 */
package com.cyviren.vdrivo.datasearch.contact;

import android.content.Context;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;

public class NumberChoiceCommand extends SearchItem {
	private Context context = null;
	private TTS tts = null;
	private String label = null;
	private String number = null;
	private String spokenText = null;
	
	public NumberChoiceCommand(String label, String number, Context context, TTS tts) {
		super("");
		this.context = context;
		this.tts = tts;
		this.label = label;
		this.number = number;
		// A null label, which getTypeLabel returns for types other than home, mobile and work, is
		// replaced by a fallback resource string.
		if (this.label == null) {
			this.label = this.context.getString(StringResourceIds.other2);
		}
		this.text = this.label + ":  " + this.number;
		this.spokenText = this.label + ":  "+ formatPhoneDigits(this.number);
	}
	@Override
	public String getDisplayText() {
		return this.spokenText;
	}
	
	@Override
	public void select() {
		VDrivoService s = VDrivoService.getInstance();
		if (s != null) {
			String phone = this.number;
			tts.startTTS(tts.getTtsResource().getTtsText(StringResourceIds.tts_make_call, spokenText), new NumberCallListener(this, s, phone));		
		}
	}

	/**
	 * Keeps only ASCII digits and wraps them in quotes: "+1 (555) 010" becomes 1555010 in quotes.
	 * A number with no digits gives an empty string with no quotes.
	 */
	private String formatPhoneDigits(String phoneNumber) {
		String result = "";
		for (int n = 0; n < phoneNumber.length(); n++) {
			char ch = digitOnly(phoneNumber.charAt(n));
			if (ch != 0) {
				result += ch;
			}
		}
		
		if (!result.isEmpty()) {
			result = "\"" + result + "\"";
		}
		
		return result;
	}
	
	private char digitOnly(char c) {
		if (c >= '0' && c <= '9') {
			return c;
		} else {
			return 0;
		}
	}
}
