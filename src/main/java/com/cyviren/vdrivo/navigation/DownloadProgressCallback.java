/*
 * Mirrors download events onto the dialog and the notification that DownloadNotifier prepared.
 * Progress updates both views. Completion closes the dialog and turns the notification into a
 * finished message. Cancellation removes the notification, and start does nothing.
 */
package com.cyviren.vdrivo.navigation;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;

import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.utility.DownloadListener;

class DownloadProgressCallback implements DownloadListener {

    final DownloadNotifier notifier;
    private final ProgressDialog progressDialog;

    DownloadProgressCallback(final DownloadNotifier notifier, final ProgressDialog dialog) {
        this.notifier = notifier;
        this.progressDialog = dialog;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int percentage) {
        // Once the background button has dismissed the dialog, only the notification keeps
        // updating.
        if (progressDialog.isShowing()) {
            this.progressDialog.setProgress(percentage);
        }
        notifier.notificationBuilder.setContentInfo(percentage + "%");
        // The maximum is 100 and the percentage is the current value, so 45 draws a bar at 45%.
        // Posting again with the same id replaces the earlier notification.
        notifier.notificationBuilder.setProgress(100, percentage, false);
        notifier.notificationManager.notify(notifier.notificationId, notifier.notificationBuilder.build());
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
        // setProgress(0, 0, false) removes the progress bar from the finished notification.
        this.notifier.notificationBuilder.setContentText(this.notifier.manager.context.getString(StringResourceIds.download_complete)).setProgress(0, 0,
                false);
        this.notifier.notificationManager.notify(this.notifier.notificationId, this.notifier.notificationBuilder.build());

    }

    @Override
    public void onCancel() {
        // The NotificationManager is fetched again here. The id is the notifier's, so the
        // notification posted during progress is the one removed.
        NotificationManager notificationManager = (NotificationManager) notifier.manager.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifier.notificationId);
    }
}
