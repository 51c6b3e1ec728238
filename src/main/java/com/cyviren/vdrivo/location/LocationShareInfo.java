package com.cyviren.vdrivo.location;

import android.content.Context;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.quicknavigation.QuickNavigationAction;
import com.cyviren.vdrivo.datasearch.share.ShareDatabase;

/**
 * A place shared by SMS: title and coordinates, saved to the navigation share list.
 */
public class LocationShareInfo {
    private final String title;
    private final double latitude;
    private final double longitude;

    public LocationShareInfo(String title, double latitude, double longitude) {
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static void save(Context context, String title, String address, double latitude, double longitude) {
        ShareDatabase db = new ShareDatabase(context);
        db.saveShare(title, address, latitude, longitude);
        db.close();
        // The place also joins the navigation share list that quick navigation (100009) lists and navigates to.
        VDrivoService service = VDrivoService.getInstance();
        QuickNavigationAction action = service == null ? null
                : (QuickNavigationAction) service.getCommandProcessor().getAction(100009);
        if (action != null) {
            action.getDataProvider().addEntry(title, address, new GeoPoint(latitude, longitude));
        }
    }

    public String getTitle() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
