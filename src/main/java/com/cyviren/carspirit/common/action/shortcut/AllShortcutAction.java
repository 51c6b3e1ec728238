/*
 * Wraps a shortcut search inside an action. Initialisation loads saved state and builds a
 * SearchController over a ShortcutSearchSource with spoken results, and run refreshes that search
 * and opens the main activity. ShortcutSearchListener relays result and selection events from the
 * controller to whatever QuickNavigationCallback was set through setListener. A map of enabled
 * flags, keyed by action id, is written to and read from JSON under a single array key. The
 * searchManager is created only during internal_init, so run and exit rely on init having happened
 * first.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.content.Context;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.action.quicknavigation.QuickNavigationCallback;
import com.cyviren.vdrivo.datasearch.SearchController;
import com.cyviren.vdrivo.datasearch.SearchListener2;
import com.cyviren.vdrivo.datasearch.SpokenResultList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllShortcutAction extends ActionBase
{
    ShortcutGroupAction shortcutController = null;
    TTS tts = null;

    SearchController searchManager = null;

    QuickNavigationCallback listener = null;
    private ShortcutSearchSource searchSource = null;

    ActionBase activeAction = null;

    /**
     * Maps an action id to its enabled flag. Because it is a HashMap, writeObject emits entries in
     * no fixed order.
     */
    Map<Integer, Boolean> actionEnabled = null;

    /**
     * Created with the field and handed to the SearchController in initSearch, so it exists before
     * any search event can arrive.
     */
    private SearchListener2 searchListener = new ShortcutSearchListener(this);

    public AllShortcutAction(Context context,
            Class<?> activity, ShortcutGroupAction controller,
            TTS tts) 
    {
        super(context, activity);

        shortcutController = controller;
        this.tts = tts;

        mTtsResourceId = 0;
        mId = 150002;
        mIcon = DrawableResources.icon_quick_navigation;
        mName = this.mContext.getString(StringResources.action_all_shortcut);
        actionEnabled = new HashMap<Integer, Boolean>();

    }

    /**
     * load runs first, then initSearch creates searchManager, and only after that does the base
     * init run.
     */
    @Override
    protected void internal_init(ActionInit init) {
        this.load();
        this.initSearch();
        super.internal_init(init);
    }

    @Override
    protected void internal_destroy() {
        super.internal_destroy();
        this.save();
    }
    

    @Override
    public void run() {
        super.run();
        searchManager.onRefresh();
        this.openMainActivity();
    }

    @Override
    public void run(JSONObject param) 
    {
        // A leftover action from an earlier run is exited here whatever its id, unlike exit, which
        // spares the id matched by isNavigationAction.
        if ( activeAction != null ) {
            activeAction.exit();
            activeAction = null;
        }
       
        //Parameters that are used by run(JSONObject extra)
        if (param.optBoolean("from_device")) {
            // optBoolean yields false when the key is absent, so the prompt is spoken only for an
            // explicit true, and run follows at once without waiting for speech to end.
            tts.startTTS(StringResources.tts_all_shortcut_action, null);
        }
        this.run();
    }

    @Override
    public void exit() {
        // Search results are cleared before the base exit runs; the active action is exited
        // afterwards only if isNavigationAction does not match it.
        searchManager.onCleared();

        super.exit();

        if ( activeAction != null && !isNavigationAction(activeAction) ) {
            activeAction.exit();
            activeAction = null;
        }
    }

    @Override
    protected void setupOnKeyPressedListener() {
        mOnKeyPressedListener = new KeyPressedForwarder(this);
    }

    public void setListener(QuickNavigationCallback listener) {
        this.listener = listener;
    }
    
    public SearchController getSearchManager()
    {
        return this.searchManager;
    }


    private void initSearch() {
        searchSource = new ShortcutSearchSource(this);

        final SpokenResultList spokenResultList = new SpokenResultList(tts, null);
        
        ShortcutResultCallback updateCallback = new ShortcutResultCallback(this, spokenResultList);

        searchManager = new SearchController(searchSource, spokenResultList, updateCallback);
        searchManager.setListener(searchListener);
    }
    
    // actions with this id keep running when this action exits
    private boolean isNavigationAction(ActionBase action)
    {
        return (action.getId() == 150001 );
    }

    public void setActionEnabled(int actionId, boolean enabled)
    {
        // Unknown ids are ignored, so only ids already put in the map by readObject can be
        // toggled, and with no saved list every call does nothing.
        if ( actionEnabled.containsKey(actionId) )
        {
            actionEnabled.put(actionId , enabled);
        }
    }
    
    
    @Override
    protected void readObject(JSONObject obj) throws JSONException {
        // The map is cleared before parsing, and getJSONArray throws JSONException when the key is
        // missing, which leaves the map empty. A malformed item ends the loop with only the
        // earlier items kept.
        actionEnabled.clear();
        JSONArray array = obj.getJSONArray("shorcut_action_enable_list");
        for ( int i = 0 ; i < array.length() ; i ++ )
        {
            // Each item has an int action_id and a boolean enable; an item with action_id 7 and
            // enable false maps 7 to false.
            JSONObject item = array.getJSONObject(i);
            int id = item.getInt("action_id");
            boolean enabled = item.getBoolean("enable");
            actionEnabled.put(id, enabled);
        }
        
    }

    @Override
    protected void writeObject(JSONObject obj) throws JSONException {
        // Writes the same key and item shape that readObject parses, so a written object reads
        // back into an equal map.
        JSONArray array = new JSONArray();
        Iterator<Map.Entry<Integer, Boolean>> iter = actionEnabled.entrySet().iterator();
        while(iter.hasNext()) {
            JSONObject item = new JSONObject();
            Map.Entry<Integer, Boolean> entry = iter.next();
            item.put("action_id", entry.getKey() );
            item.put("enable", entry.getValue() );
            array.put(item);
        }
        obj.put("shorcut_action_enable_list", array);
    }

}
