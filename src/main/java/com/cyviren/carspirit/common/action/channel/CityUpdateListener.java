/*
 * Callback that ChannelMainActivity installs when no city name is known. When the location is
 * ready, it reads the current city from the service's Bluetooth manager and writes it into the
 * header's city label, looking the view up through the activity each time.
 */
package com.cyviren.carspirit.common.action.channel;

import android.widget.TextView;

import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.location.LocationReadyListener;

class CityUpdateListener implements LocationReadyListener
{
    final ChannelMainActivity activity;
    private final VDrivoService service;

    CityUpdateListener(ChannelMainActivity channelMainActivity, VDrivoService service)
    {
        this.activity = channelMainActivity;
        this.service = service;
    }

    @Override
    public void onLocationReady()
    {
        TextView city = (TextView) activity.findViewById(ViewIds.textview_city);
        String cityName = service.getBluetoothManager().getCurrentCity();
        city.setText(cityName);
    }
}
