package com.cyviren.vdrivo.sms;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.location.LocationShareInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a location share short link in an SMS and resolves it on a ShareLinkResolver thread. The
 * redirect target is read in the form of the AMap URI API: position=lon,lat&name=title, or
 * q=lat,lon,title.
 */
public class AMapLocationShareTranslateService extends Service
{
	private static final Pattern SHARE_LINK = Pattern.compile("https?://[\\w.-]*amap\\.com/[\\w/?=&.-]+");

	/**
	 * Starts the service for an SMS that holds a share link.
	 *
	 * @return false when the SMS holds none
	 */
	public static boolean start(Context context, String sender, String body)
	{
		if (body == null || !SHARE_LINK.matcher(body).find()) return false;
		Intent intent = new Intent(context, AMapLocationShareTranslateService.class);
		intent.putExtra("sender", sender);
		intent.putExtra("body", body);
		context.startService(intent);
		return true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String body = intent == null ? null : intent.getStringExtra("body");
		Matcher m = SHARE_LINK.matcher(body == null ? "" : body);
		if (!m.find())
		{
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		String shortUrl = m.group();
		new ShareLinkResolver(this, shortUrl, Uri.parse(shortUrl).getLastPathSegment(),
				intent.getStringExtra("sender"), body).start();
		return START_NOT_STICKY;
	}

	LocationShareInfo parseLocationShare(String shareId, String url)
	{
		Uri uri = Uri.parse(url);
		String name = uri.getQueryParameter("name");
		try
		{
			String pos = uri.getQueryParameter("position");
			if (pos != null)
			{
				String[] p = pos.split(",");
				return new LocationShareInfo(name != null ? name : shareId, Double.parseDouble(p[1]), Double.parseDouble(p[0]));
			}
			pos = uri.getQueryParameter("q");
			if (pos != null)
			{
				String[] p = pos.split(",", 3);
				name = p.length > 2 ? p[2] : name;
				return new LocationShareInfo(name != null ? name : shareId, Double.parseDouble(p[0]), Double.parseDouble(p[1]));
			}
		}
		catch (RuntimeException e)
		{
			VLog.warn("AMapLocationShareTranslateService", "bad share location: " + url);
		}
		return null;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
