package com.cyviren.vdrivo.action.calllog;

import android.content.Context;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.SearchController;
import com.cyviren.vdrivo.datasearch.SearchListener2;
import com.cyviren.vdrivo.datasearch.SpokenResultList;
import com.cyviren.vdrivo.datasearch.contact.ContactKeyHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call log action.  This action steps through a list of recent calls,
 * listed in order of most recent calls first.  To dial back, the user
 * simply selects the desired number.
 *
 */
public class CallLogDialAction extends ActionBase {

    public CallLogDialAction(Context context,
                             Class<?> mainActivityClass,
                             TTS tts) {
        super(context, mainActivityClass);

        this.tts = tts;

        // ID used to identify this action to the system
        mId = 100002;

        mIcon = IconResources.icon_call_log_dial;

        // The name to display when talking about this action
        mName = mContext.getString(StringResourceIds.action_call_log_dial_name);

        // The resource ID for the phrase to speak to start this action
        mTtsResourceId = StringResourceIds.tts_action_call_log_dial;

        // The resource ID for the help message
        mHelpMessage = mContext.getString(StringResourceIds.title_help_message_call_log_dial);   

        // This must come after mId is set, because the storage key is built from mId. readObject
        // may replace the default limit here.
        load();
    }

    @Override
    public void internal_init(ActionInit initListener) {
        // The search exists only after init. Until then currentSearch is null.
        initSearch();

        super.internal_init(initListener);
    }

    @Override
    public void run() {
        // super.run() calls init, which creates currentSearch. It must come before onRefresh.
        super.run();

        currentSearch.onRefresh();

        // Open the main form to accept user input
        openMainActivity();
    }

    @Override
    public void exit() {
        // Exit listeners are told before the search results are cleared.
        super.exit();
        
        currentSearch.onCleared();
    }

    @Override
    protected void setupOnKeyPressedListener() {
        // The listener reads owner.currentSearch on every key press, so it picks up the search
        // created later by init.
        mOnKeyPressedListener = new CallLogKeyListener(this);
    }

    /**
     * Accessor to get the current Search domain for this action.
     *
     * @return the current search domain
     */
    public SearchController getSearch() {
        return currentSearch;
    }

    /**
     * Set the listener notified by the call log search.
     *
     * @param manager the manager listener
     */
    public void setManager(CallLogListener manager) {
        this.manager = manager;
    }

    /**
     * Initialize the search domain.  Create and initialize the
     * adapter and the results container.
     */
    private void initSearch() {
        // Create the call log lookup
        adapter = new CallLogAction(mContext, tts);
        
        // The limit is copied when init runs. It includes any value loaded in the constructor, but
        // later changes do not reach this adapter.
        adapter.setLimit(limit);
        
        // Create the speaker to render spoken feedback
        SpokenResultList feedback = new SpokenResultList(tts, null);

        // Create the data controller
        ResultCursor results = new ResultCursor(feedback);

        // Create the search UI
        currentSearch =
        	new ContactKeyHandler(adapter, feedback, results);

        currentSearch.setListener(searchListener);
    }

    // The call log lookup
    private CallLogAction adapter = null;

    // The current search type
    SearchController currentSearch = null;

    // Handler for call log manager
    CallLogListener manager = null;
    
    private TTS tts = null;
    
    private int limit = 10;

    // Listener for events of the search
    private SearchListener2 searchListener = new CallLogDialListener(this);
    
    @Override
	protected void readObject(JSONObject jobj) throws JSONException {
        // The stored limit must contain "call_log_limit", because getInt throws when the key is
        // missing.
        limit = jobj.getInt("call_log_limit");

	}
    
    @Override
	protected void writeObject(JSONObject jobj) throws JSONException {
	    jobj.put("call_log_limit", limit);
	}
}
