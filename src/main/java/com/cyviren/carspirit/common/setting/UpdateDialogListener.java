package com.cyviren.carspirit.common.setting;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.cyviren.carspirit.common.ui.ScreenOrientationListener;

/**
 * Locks and unlocks the settings activity's screen orientation for the update dialog. It reaches
 * the activity through the chain of owners started by the update check.
 */
class UpdateDialogListener implements ScreenOrientationListener {
    final UpdateResultRunnable owner;

    UpdateDialogListener(final UpdateResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void lockOrientation() {
        int req;
        int orientation = owner.owner.owner.holder.activity.getResources().getConfiguration().orientation;
        // Any orientation that is not landscape, including undefined, is locked as portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            req = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            req = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        owner.owner.owner.holder.activity.setRequestedOrientation(req);
    }

    @Override
    public void unlockOrientation() {
        // Unspecified hands orientation back to the system, undoing lockOrientation.
        owner.owner.owner.holder.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
