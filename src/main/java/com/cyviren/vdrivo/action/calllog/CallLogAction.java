package com.cyviren.vdrivo.action.calllog;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.cyviren.tts.TTS;
import com.cyviren.utils.PhoneContact;
import com.cyviren.vdrivo.datasearch.SearchBase;
import com.cyviren.vdrivo.datasearch.SearchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Search adapter over the phone's call log.
 * 
 *
 */
public class CallLogAction extends SearchBase {

    /**
     * Creat a new call history lookup.
     * @param context
     * @param tts  the TTS to use in announcing the recipient
     */
    public CallLogAction(Context context, TTS tts) {
        this.context = context;
        this.tts = tts;

        this.contactLookup = new CallLogContactLookup(this, context);        
    }

    @Override
    public void reload() {
    	super.reload();
    	
        // Create thread to load the call log
        Thread loader = new Thread(new CallLogLoadTask(this));
        loader.start();
    }
    
    public void setLimit(int limit) 
    {
    	this.limit = limit;
    }
    
    /**
     * Load the most recent call log entries, up to the limit.
     * 
     */
    synchronized final void loadCallLog() {
        
        ArrayList<Map<String, String>> records =
                new ArrayList<Map<String, String>>();

        String[] projection = null ;
        String selection =  null;
        String[] selectionArgs = null;
        // Newest calls come first, so the limit keeps the most recent ones.
        String sortOrder = "date DESC";

        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(CallLog.Calls.CONTENT_URI,
                projection, selection, selectionArgs, sortOrder);
        
        if (cur != null) {
            while (cur.moveToNext()) {
                String cNumber = cur.getString(cur.getColumnIndex("number"));
                String cName =  cur.getString(cur.getColumnIndex("name"));
                
                try{
                	// Numbers that do not parse as a long are dropped. A null or empty number, or
                	// something like "555-1234", throws and is skipped.
                	Long.parseLong(cNumber);
                }
                catch(Exception error)
                {
                	//Invalid number, ignore this call log entry
                	continue;
                }
                
                if (cNumber == null 
                		|| cNumber.isEmpty()) {
                	//number not valid
                	continue;
                }
                
                // A number that parses as negative, such as "-1", is skipped.
                if (Long.parseLong(cNumber) < 0)
                {
                	//number not valid
                	continue;
                }
                
                // The name falls back to a contact lookup, then to the number itself. The item
                // text is therefore never empty.
                if(cName == null || cName.isEmpty())
                {
                	//name not available
                	cName = PhoneContact.GetNameByNumber(context, cNumber);
                }

                if(cName == null || cName.isEmpty())
                {
                	//name not available
                	cName = cNumber;
                }
                // This check matches whole names. Only the first (newest) entry per name is kept.
                if (!isDuplicate(cName)) {
                    // Add the data to the master results list
                    results.add(new CallLogItem(cName, context, tts, contactLookup));
                    
                    // Remember the name and number for the contact lookups
                    Map<String, String> record = new HashMap<String, String>();
                    record.put("name", cName);
                    record.put("number", cNumber);
                    records.add(record);
                }
                
                // The limit counts kept records, not cursor rows. With a limit of 10, reading
                // stops after 10 distinct names. A limit of 0 or less still keeps one record.
                if(records.size()>=limit)
                {
                	break;
                }
            }
            cur.close();
            
            // Records go to the lookup before the listener fires, so a selected item can resolve
            // its number. A null cursor produces no callback at all.
            contactLookup.loadRecords(records);
            
            if (listener != null) {
            	if(results.isEmpty())
            		listener.onCancelled();
            	else
                listener.onResultsFilled(results);
            }
        }
    }

    private Context context = null;
    private TTS tts = null;
    private CallLogContactLookup contactLookup = null;
    /**
     * This default is replaced through setLimit by CallLogDialAction.
     */
    private int limit = 10;


    
    private boolean isDuplicate(String name) {
        boolean ret = false;
        
        // Search for the name in the results array.  If
        // found, then set the result flag to "true"
        for (SearchItem item : results) {
            if (item.getText().equals(name)) {
                ret = true;
                break;
            }
        }
        
        return ret;
    }
}
