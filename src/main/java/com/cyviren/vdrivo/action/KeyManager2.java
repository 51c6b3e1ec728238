package com.cyviren.vdrivo.action;

import android.content.Context;

import com.cyviren.utils.JSONStorageObject;
import com.cyviren.utils.VLog;

import org.json.JSONObject;

/**
 * Base class for handling key presses.
 *
 */
public abstract class KeyManager2 extends JSONStorageObject {

    public KeyManager2(Context context) {
        super(context);
    }

    /**
     * Set the context of this manager.
     *
     * @param context the context to set
     */
    public void setContext(Context context) {
        this.context = context;
    }


    public void onStart() {
        // no implementation necessary
    }

    /**
     * Handle a key press. The key is offered to the parent manager first,
     * then to the extra and the default key handlers.
     *
     * @param keyEvent the key to process
     *
     * @return {@code true} if the key was handled; {@code false} otherwise
     *
     */
    public boolean onKeyPressed2(int keyEvent) {
        VLog.debug("AbstractKeyManager", "onKeyPressed: " + keyEvent);

        boolean result = dispatchKey(keyEvent);

        if(!result)
        {
            result = handleExtraKey(keyEvent);

            if(!result)
                result = handleDefaultKey(keyEvent);
        }
        return result;
    }

    public void setParentManager(ParentKeyManager parent)
    {
        parentManager = parent;
    }
    
    /**
     * Without a parent manager the key is reported as unhandled.
     */
    protected boolean dispatchKey(int keyEvent)
    {
    	boolean rtValue = false;
    	if(parentManager!=null)
    	{
    		rtValue = parentManager.onKeyPressed(keyEvent);
    	}
    	return rtValue;
    }
    
    /**
     * The default returns false so the key falls through to handleDefaultKey.
     */
    protected boolean handleExtraKey(int keyEvent)
    {
    	return false;
    }

    /**
     * The default returns false, so an unhandled key is reported as such.
     */
    protected boolean handleDefaultKey(int keyEvent)
    {
    	return false;
    }
    
    @Override
    protected String getObjectId() {
        // Every key manager shares the same empty object id.
        return "";
    }


    @Override
    protected void readObject(JSONObject jobj) {
        // default do nothing
    }


    @Override
    protected void writeObject(JSONObject jobj) {
        // default do nothing

    }

    protected ParentKeyManager parentManager = null;
    
    /**
     * The context of this manager.
     */
    public Context context = null;
}
