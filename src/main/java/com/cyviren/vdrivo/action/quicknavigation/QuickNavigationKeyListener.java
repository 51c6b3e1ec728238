/*
 * Passes every remote key code to the action's SearchController and returns its handled flag;
 * poiSearch is built in internal_init, which must run first.
 */
package com.cyviren.vdrivo.action.quicknavigation;

import com.cyviren.vdrivo.remote.KeyPressListener;

class QuickNavigationKeyListener implements KeyPressListener
{
    final QuickNavigationAction outer;

    QuickNavigationKeyListener(QuickNavigationAction outer)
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
