/*
 * Handles the install prompt's negative button. It only dismisses the dialog, so nothing is
 * downloaded or installed.
 */
package com.cyviren.vdrivo.navigation;

import android.content.DialogInterface;

class InstallCancelListener implements DialogInterface.OnClickListener {

    final NavigationManager manager;

    InstallCancelListener(final NavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
