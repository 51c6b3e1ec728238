/*
 * Search result for a contact name that looks up the contact's numbers when selected. With exactly
 * one number, it speaks a make-call prompt and dials via CallConfirmListener once the speech ends.
 * Otherwise it builds one NumberChoiceCommand per number and hands the list to the search
 * listener, or cancels when none were found.
 */
package com.cyviren.vdrivo.datasearch.contact;

import android.content.Context;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SearchListener;

import java.util.ArrayList;

public class ContactCallCommand extends SearchItem {
	private Context context = null;
	private TTS tts = null;
	private ContactLookup contactLookup = null;
	private SearchListener choiceListener = null;
	
	public ContactCallCommand(String text, Context context, TTS tts, ContactLookup contactLookup, SearchListener choiceHandler) {
		super(text);
		this.context = context;
		this.tts = tts;
		this.contactLookup = contactLookup;
		this.choiceListener  = choiceHandler;
	}
	
	@Override
	public void select() {
		ArrayList<ContactNumber> numbers = contactLookup.lookup(text);
		if (numbers.size() == 1) {
			VDrivoService s = VDrivoService.getInstance();
			// When VDrivoService.getInstance returns null, nothing is spoken or dialled.
			if (s != null) {
				String phone = numbers.get(0).getPhoneNumber();
				tts.startTTS(tts.getTtsResource().getTtsText(StringResourceIds.tts_make_call, numbers.get(0).getContactName()), new CallConfirmListener(this, s, phone));		
			}
		} else {
			ArrayList<SearchItem> resultList = new ArrayList<SearchItem>();
			for (ContactNumber number : numbers) {
				resultList.add(new NumberChoiceCommand(number.getTypeLabel(context), number.getPhoneNumber(), context, tts));
			}
			
			// Without a choice listener, the numbers found are neither spoken nor offered.
			if (choiceListener != null) {
				if (resultList.isEmpty()) {
					choiceListener.onCancelled();
				} else {
					// The number of choices is spoken before the list is filled in.
					tts.startTTS(tts.getTtsResource().getTtsText(StringResourceIds.tts_multi_phone_number_for_contact, resultList.size()), null);
					choiceListener.onResultsFilled(resultList);
				}
			}
		}
	}

}
