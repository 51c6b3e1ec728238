package com.cyviren.vdrivo.action.calllog;

import android.content.Context;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.contact.ContactLookup;
import com.cyviren.vdrivo.datasearch.contact.ContactNumber;

import java.util.ArrayList;

/**
 * An object to store a call log record.
 *
 */
public class CallLogItem extends SearchItem {

    public CallLogItem(String text,
                      Context context,
                      TTS tts,
                      ContactLookup contacts) {
        super(text);

        this.context = context;
        this.tts = tts;
        this.contacts = contacts;
    }

    /**
     * Select this item.  This starts the phone call to the
     * selected number.  The recipient name is announced before
     * the call is placed.
     */
    @Override
    public void select() {

        // Look up the name in the phone's contact list
        ArrayList<ContactNumber> matches = contacts.lookup(text);

        VDrivoService service = VDrivoService.getInstance();

        if (service != null && !matches.isEmpty()) {
            // Make the phone call
            String btnNumber = matches.get(0).getPhoneNumber();
            
            // This local text shadows the item's own text. It holds the spoken announcement.
            String text  = tts.getTtsResource().getTtsText(
            		StringResourceIds.tts_make_call,
            		matches.get(0).getContactName());
            
            // Dialing is deferred until the announcement has finished speaking.
            tts.startTTS(text, new CallSpeakOverListener(this,service,btnNumber));
        }
    }

    private Context context = null;
    private TTS tts = null;
    private ContactLookup contacts = null;
}
