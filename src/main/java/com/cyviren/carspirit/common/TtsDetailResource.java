/*
 * Supplies TTS text and, when detail help is on, swaps a message for the longer detail message
 * mapped to its id. The exception is the navigation action's text while navigation is running,
 * which stays short. The constructor builds the map in init() and then restores the detail flag
 * through TtsDetailStorage. Both getTtsText overloads fetch the base text first and replace it
 * only when a mapping exists. The navigation manager is fetched from the service on first need and
 * cached until release() clears it.
 */
package com.cyviren.carspirit.common;

import android.content.Context;
import android.util.SparseIntArray;

import com.cyviren.tts.TtsResource;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.navigation.NavigationManager;

/**
 * TTS resource that can replace messages with their detailed help versions.
 * 
 */

public class TtsDetailResource extends TtsResource {
    
    /**
     * A switch for use detail help message to pop out of the help.
     */
    protected boolean useDetailHelp = false;
    /**
     * A storage object.
     */
    protected TtsDetailStorage storage = null;
    /**
     * A map contains the detail TTS ids.
     */
    protected SparseIntArray detailTextMap = null;
    /**
     * A navigation controller.
     */
    protected NavigationManager navigationController = null;
    
    /**
     * Constructor.
     * 
     * @param context The application context.
     */
    public TtsDetailResource(Context context, boolean detailHelp) {
        
        // mContext, which is handed to the storage, is a base-class field; it is used only after
        // super(context) has run.
        super(context);
        storage = new TtsDetailStorage(this, mContext);
        // The detailHelp argument is only a default. storage.load() runs afterwards, so a stored
        // value replaces it.
        useDetailHelp = detailHelp;
        // init must fill detailTextMap before any lookup, because resolveTtsId reads the map
        // without a null check.
        init();
        storage.load();
    }
    
    public void setUseDetailHelp(boolean use) {
        
        // Saved immediately, so the new choice is persisted at once.
        useDetailHelp = use;
        storage.save();
    }
    
    public boolean isUseDetailHelp() {
        
        return useDetailHelp;
    }

    @Override
    public String getTtsText(int key) {
        
        String text = super.getTtsText(key);
        if (useDetailHelp) {
            int newKey = resolveTtsId(key);
            // 0 means there is no detail mapping; SparseIntArray.get returns 0 for a missing key.
            if (newKey != 0) {
                text = super.getTtsText(newKey);
            }
        }
        
        return text;
    }
    
    @Override
    public String getTtsText(int key, Object... args) {
        
        String text = super.getTtsText(key, args);
        if (useDetailHelp) {
            int newKey = resolveTtsId(key);
            if (newKey != 0) {
                // The same args are applied to the detail text, so each detail string must accept
                // the same format arguments as its base string.
                text = super.getTtsText(newKey, args);
            }
        }
        
        return text;
    }

    /**
     * Each entry maps a base id to its detail id; any id absent from the map is never replaced.
     * Putting the same key twice keeps only the last value.
     */
    @Override
    public void init() {
        
        detailTextMap = new SparseIntArray();
        detailTextMap.put(
                StringResources.tts_device_connected,
                StringResources.tts_device_connected_detail);
        detailTextMap.put(
                StringResources.tts_action_vanilla_music,
                StringResources.tts_action_vanilla_music_detail);
        detailTextMap.put(
                StringResources.tts_action_navigation,
                StringResources.tts_action_navigation_detail);
        detailTextMap.put(
                StringResources.tts_action_navigation_group,
                StringResources.tts_action_navigation_group_detail);
        detailTextMap.put(
                StringResources.tts_action_location_share_navigation,
                StringResources.tts_action_location_share_navigation_detail);
        detailTextMap.put(
                StringResources.tts_action_anavi_call_center_navigation,
                StringResources.tts_action_anavi_call_center_navigation_detail);
        detailTextMap.put(
                StringResources.tts_action_recent_navigation,
                StringResources.tts_action_recent_navigation_detail);
        detailTextMap.put(
                StringResources.tts_action_voice_navigation,
                StringResources.tts_action_voice_navigation_detail);
        detailTextMap.put(
                StringResources.tts_action_dvr_record,
                StringResources.tts_action_dvr_record_detail);
        detailTextMap.put(
                StringResources.tts_action_dial,
                StringResources.tts_action_dial_detail);
        detailTextMap.put(
                StringResources.tts_action_dial_group,
                StringResources.tts_action_dial_group_detail);
        detailTextMap.put(
                StringResources.tts_action_voice_dial,
                StringResources.tts_action_voice_dial_detail);
        detailTextMap.put(
                StringResources.tts_action_favorite_dial,
                StringResources.tts_action_favorite_dial_detail);
        detailTextMap.put(
                StringResources.tts_action_call_log_dial,
                StringResources.tts_action_call_log_dial_detail);
        detailTextMap.put(
                StringResources.tts_action_all_contact_dial,
                StringResources.tts_action_all_contact_dial_detail);
        detailTextMap.put(
                StringResources.tts_press_ok_to_dial,
                StringResources.tts_press_ok_to_dial_detail);
        detailTextMap.put(
                StringResources.tts_press_ok_to_dial_or_other,
                StringResources.tts_press_ok_to_dial_or_other_detail);
        detailTextMap.put(
                StringResources.tts_multi_contact_for_selection,
                StringResources.tts_multi_contact_for_selection_detail);
        detailTextMap.put(
                StringResources.tts_press_ok_to_navigation,
                StringResources.tts_press_ok_to_navigation_detail);
        detailTextMap.put(
                StringResources.tts_press_ok_to_navigation_or_other,
                StringResources.tts_press_ok_to_navigation_or_other_detail);
        detailTextMap.put(
                StringResources.tts_multi_location_for_destination,
                StringResources.tts_multi_location_for_destination_detail);
        detailTextMap.put(
                StringResources.tts_prev_song,
                StringResources.tts_prev_song_detail);
        detailTextMap.put(
                StringResources.tts_next_song,
                StringResources.tts_next_song_detail);
        detailTextMap.put(
                StringResources.tts_action_ximalayafm,
                StringResources.tts_action_ximalayafm_detail);
        detailTextMap.put(
		        StringResources.tts_voice_dial,
		        StringResources.tts_voice_dial_detail);
		detailTextMap.put(
		        StringResources.tts_voice_navigation,
		        StringResources.tts_voice_navigation_detail);
		detailTextMap.put(
		        StringResources.tts_all_shortcut_action,
		        StringResources.tts_all_shortcut_action_detail);
    }

    @Override
    public void release() {
        
        // Clears only the cached navigation manager, so the next lookup fetches it from the
        // service again. The map and the flag are left unchanged.
        navigationController = null;
    }

    /**
     * Returns the detail id, or 0 when there is none. Example: for tts_action_navigation while
     * navigating, it returns the id itself. getTtsText then fetches the same base text again, so
     * the short form is spoken.
     */
    private int resolveTtsId(int id) {
        
        int tts = detailTextMap.get(id);
        // Exception handle for navigation playing.
        NavigationManager manager = getNavigationController();
        if (id == StringResources.tts_action_navigation
                && manager != null && manager.isNavigating()) {
            
            tts = id;
        }
        
        return tts;
    }
    
    private NavigationManager getNavigationController() {
        
        // Looks the manager up only while none is cached. If the service is absent, it returns
        // null and tries again on the next call.
        if (navigationController == null) {
            VDrivoService service = VDrivoService.getInstance();
            if (service != null) {
                navigationController = service.getNavigator();
            }
        }
        
        return navigationController;
    }
}
