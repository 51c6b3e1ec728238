/*
 * Dialog handler that tells the service's key handler, used as a headset controller, that the
 * headset disconnected.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.bluetooth.AbstractHeadsetController;

class ResetServiceListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    ResetServiceListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            // The key handler must be an AbstractHeadsetController or this cast throws; a missing
            // service or handler skips the call.
            AbstractHeadsetController headset = (AbstractHeadsetController) service.getKeyHandler();
            if (headset != null) {
                headset.onDisconnect();
            }
        }
    }

}
