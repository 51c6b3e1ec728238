/*
 * Persists the owning LocationHistory's entries as a JSON array under the ID from getObjectId,
 * reading into and writing from the history's entries list directly. Each element holds the
 * entry's two texts and its latitude and longitude. List order is kept, so index 0 stays the
 * newest entry.
 */
package com.cyviren.vdrivo.location;

import android.content.Context;

import com.cyviren.utils.JSONStorageObject;
import com.cyviren.vdrivo.datasearch.share.ShareItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persistent storage of location history.
 */
class LocationHistoryStorage extends JSONStorageObject {

    final LocationHistory history;

    public LocationHistoryStorage(LocationHistory owner, Context context) {
        super(context);
        this.history = owner;
    }

    @Override
    protected String getObjectId() {
        return "location_provider_data";
    }

    @Override
    protected void readObject(JSONObject config) throws JSONException {
        // Clearing first makes a load replace the list rather than append to it.
        history.entries.clear();

        // getJSONArray throws JSONException when the key is absent, which ends the read with the
        // list already cleared.
        JSONArray list = config.getJSONArray("location_list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject location = list.getJSONObject(i);
            String display = location.getString("address");
            String command = location.getString("detail");
            double latitude = location.getDouble("latitude");
            double longitude = location.getDouble("longitude");

            history.entries.add(new ShareItem(
                    mContext,
                    display,
                    command,
                    new GeoPoint(latitude, longitude)));
        }
    }

    @Override
    protected void writeObject(JSONObject config) throws JSONException {
        if (history.entries != null) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < history.entries.size(); i++) {
                JSONObject location = new JSONObject();
                // The title goes under "address" and the ShareItem address under "detail";
                // readObject passes "address" as the display text and "detail" as the command
                // text, so both methods must change together.
                location.put("address", history.entries.get(i).getTitle());
                location.put("detail", history.entries.get(i).getAddress());
                location.put("latitude", history.entries.get(i).getPoint().getLatitude());
                location.put("longitude", history.entries.get(i).getPoint().getLongitude());
                array.put(location);
            }
            config.put("location_list", array);

        }
    }
}
