package com.cyviren.vdrivo.utility;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.notification.NotificationReaderAction;

public class NotificationReaderService extends AccessibilityService
{
    @Override
    protected void onServiceConnected()
    {
        VLog.debug("NotificationReaderService", "NotificationReaderService connected");
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event)
    {
        VDrivoService service = VDrivoService.getInstance();
        if (service != null)
        {
            if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED)
            {
                NotificationReaderAction action = (NotificationReaderAction)service.getCommandProcessor().getAction(1000018);
                if (action != null)
                    action.onAccessibilityEvent(event);
            }
        }
    }

    @Override
    public void onInterrupt()
    {
    }
}
