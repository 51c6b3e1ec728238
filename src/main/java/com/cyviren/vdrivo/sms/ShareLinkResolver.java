/*
 * Background thread that resolves a share short link. It reads the redirect target from the
 * Location header without following it, has the service parse that target into a
 * LocationShareInfo, and posts a ShareNotifyTask to the main thread. It makes up to 5 attempts
 * with no delay between them. An attempt counts as successful once the redirect target is a valid
 * URL, even if parsing yields no share. The service is stopped after the loop in every case.
 */
package com.cyviren.vdrivo.sms;

import android.os.Handler;
import android.util.Log;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.location.LocationShareInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ShareLinkResolver extends Thread
{
    private final String shortUrl;
    private final String title;
    private final String address;
    private final String shareId;
    final AMapLocationShareTranslateService service;

    ShareLinkResolver(AMapLocationShareTranslateService aMapLocationShareTranslateService, String shortUrl, String src, String address, String title)
    {
        service = aMapLocationShareTranslateService;
        this.shortUrl = shortUrl;
        this.shareId = src;
        this.address = address;
        this.title = title;
    }

    public void run()
    {
        for (int i = 0; i < 5; i++)
        {
            boolean success = false;
            HttpURLConnection con = null;
            try
            {
                // The system property share.link.url, when set, stands in for the link's host.
                String host = System.getProperty("share.link.url");
                con = (HttpURLConnection) new URL(host == null ? shortUrl
                        : shortUrl.replaceFirst("^https?://[^/]+", host)).openConnection();
                // Without this the connection would follow the redirect itself, and the short
                // link's Location header would not be visible.
                con.setInstanceFollowRedirects(false);
                URL real = new URL(con.getHeaderField("Location"));
                // success is set only after the redirect target has been parsed as a URL, so a
                // later parse result of null does not trigger a retry.
                success = true;

                LocationShareInfo locationShare = service.parseLocationShare(shareId, real.toString());
                if (locationShare != null)
                {
                    // The handler is bound to the service's main looper, so the notify task runs
                    // on the main thread and not on this worker thread.
                    Handler mainHandler = new Handler(service.getMainLooper());
                    Runnable myRunnable = new ShareNotifyTask(this, address, title, locationShare);
                    mainHandler.post(myRunnable);
                }
            }
            catch (MalformedURLException e)
            {
                VLog.error("AMapLocationShareTranslateService", Log.getStackTraceString(e));
            }
            catch (IOException e)
            {
                VLog.error("AMapLocationShareTranslateService", Log.getStackTraceString(e));
            }
            finally
            {
                if (con != null) con.disconnect();
            }

            if (success) break;
        }

        // Runs whether or not any attempt succeeded.
        service.stopSelf();
    }
}
