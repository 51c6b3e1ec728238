/*
 * Pairs a ShareItem search result with whether it is checked, and keeps the
 * InstanceVoiceNavigationActionActivity it belongs to.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.datasearch.share.ShareItem;

class CheckedSearchItem
{
    final InstanceVoiceNavigationActionActivity activity;
    
    public ShareItem searchResult = null;
    public boolean selected = false;

    public CheckedSearchItem(InstanceVoiceNavigationActionActivity activity, ShareItem item, boolean checked) {
        this.activity = activity;
        this.searchResult = item;
        this.selected = checked;
    }
}
