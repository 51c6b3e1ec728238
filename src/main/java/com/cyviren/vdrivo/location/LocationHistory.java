package com.cyviren.vdrivo.location;

import android.content.Context;

import com.cyviren.vdrivo.datasearch.share.ShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Location history manager.
 */
public class LocationHistory {

    protected Context context = null;
    protected List<ShareItem> entries = null;
    protected LocationHistoryStorage storage = null;

    /**
     * Constructor.
     *
     * @param context Context of the object.
     */
    public LocationHistory(Context context) {
        this.context = context;
        entries = new ArrayList<ShareItem>();
        storage = new LocationHistoryStorage(this, this.context);
        // Loads saved entries into the list during construction.
        storage.load();
    }

    /**
     * @return Location history entries.
     */
    public List<ShareItem> getEntries() {
        // Returns the live list, not a copy.
        return entries;
    }

    /**
     * Adds an entry at the top of the history.
     *
     * @param display Display text of the entry.
     * @param command Detail text of the entry.
     * @param point   GPS coordinates of the place.
     */
    public void addEntry(String display, String command, GeoPoint point) {
        ShareItem entry = new ShareItem(context, display, command, point);

        final int MAX_ENTRIES = 10;
        // A duplicate, as judged by ShareItem.equals, is removed so the entry moves to the top
        // instead of repeating.
        if (entries.contains(entry)) {
            entries.remove(entry);
        }

        entries.add(0, entry);
        // Holds at most 10 entries; adding an 11th drops the oldest, at the end.
        if (entries.size() > MAX_ENTRIES) {
            entries.remove(entries.size() - 1);
        }

        storage.save();
    }

    /**
     * Removes a given entry.
     *
     * @param point GPS coordinates of the place.
     */
    public void removeEntry(GeoPoint point) {
        // Matches by exact GeoPoint equality and removes only the first match. Storage is saved
        // only when something was removed.
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getPoint().equals(point)) {
                entries.remove(entries.get(i));
                storage.save();
                break;
            }
        }
    }
}
