/*
 * Passes every remote key code to the action's PoiNavigationSearch and returns its handled flag;
 * poiSearch exists only after init has run.
 */
package com.cyviren.vdrivo.action.smslocation;

import com.cyviren.vdrivo.remote.KeyPressListener;

class SmsLocationKeyListener implements KeyPressListener
{
    final SmsLocationAction outer;

    SmsLocationKeyListener(SmsLocationAction outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public boolean onKeyPressed(int keyCode)
    {
        return outer.poiSearch.handleKey(keyCode);
    }
}
