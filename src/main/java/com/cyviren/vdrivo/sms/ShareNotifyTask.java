/*
 * Main-thread step after a share link has been resolved. It passes the stored address as the
 * sender, the stored title string as the body, and the location to the running SmsService. If no
 * service is running, the result is dropped.
 */
package com.cyviren.vdrivo.sms;

import com.cyviren.vdrivo.location.LocationShareInfo;

class ShareNotifyTask implements Runnable
{
    final ShareLinkResolver owner;
    private final String address;
    private final String title;
    private final LocationShareInfo location;

    ShareNotifyTask(ShareLinkResolver owner, String address, String title, LocationShareInfo locationShare)
    {
        super();
        this.owner = owner;
        this.address = address;
        this.title = title;
        this.location = locationShare;
    }

    public void run()
    {
        SmsService smsService = SmsService.getRunningInstance();
        if (smsService != null)
        {
            smsService.handleLocationShare(address, title, location);
        }
    }
}
