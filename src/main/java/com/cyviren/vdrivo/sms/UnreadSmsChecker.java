package com.cyviren.vdrivo.sms;

import android.database.Cursor;
import android.net.Uri;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.remote.AbstractRemoteDevice;

import java.util.Date;

class UnreadSmsChecker implements Runnable
{
    final SmsService service;

    UnreadSmsChecker(SmsService aService)
    {
        service = aService;
    }

    @Override
    public void run()
    {
        Uri uri = Uri.parse("content://sms");
        String[] projection = {"type", "read", "address", "body", "date"};
        Cursor cursor;
        if (service.testMode)
            cursor = service.getContentResolver().query(uri, projection, "type=1", null, "date DESC");
        else
            cursor = service.getContentResolver().query(uri, projection, "type=1 AND read=0", null, "date DESC");
        if (cursor != null)
        {
            if (cursor.moveToNext())
            {
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                int read = cursor.getInt(cursor.getColumnIndex("read"));
                Date msgDate = new Date(cursor.getLong(cursor.getColumnIndex("date")));

                VDrivoService aService = VDrivoService.getInstance();
                if (aService == null)
                {
                    cursor.close();
                    return;
                }
                AbstractRemoteDevice handler = aService.getKeyHandler();
                if (handler == null || !handler.isLinked())
                {
                    cursor.close();
                    return;
                }
                if (!service.testMode)
                {
                    if (msgDate.getTime() < service.createdAt.getTime() || msgDate.getTime() < handler.getTimestamp())
                    {
                        cursor.close();
                        return;
                    }
                }
                if (type == 1 && (read == 0 || service.testMode))
                {
                    VLog.debug("SmsService", "has unread message");
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    String msg = cursor.getString(cursor.getColumnIndex("body"));
                    service.notifySms(address, msg);
                }
            }
            cursor.close();
        }
    }
}
