/*
 * Sets up two progress views for one app download. One is a system notification whose manager,
 * builder and id are kept in fields. The other is a horizontal progress dialog that cannot be
 * cancelled and has cancel and background buttons. All fields are filled before
 * DownloadProgressCallback is attached as the download's listener, and that callback then reads
 * them directly.
 */
package com.cyviren.vdrivo.navigation;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;

import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.MainActivity;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.utility.AppDownload;

import java.util.Random;

class DownloadNotifier {

	final NavigationManager manager;
	int notificationId;
	NotificationManager notificationManager;
	Notification.Builder notificationBuilder;

	DownloadNotifier(NavigationManager manager) {
		this.manager = manager;
		this.notificationId = 0;
		this.notificationManager = null;
		this.notificationBuilder = null;
	}

	public void showDownloadProgress(AppDownload download) {
		this.manager.downloader.setShowToasts(true);

		// The id is a random number in 100000..910000: nextInt(810001) yields 0..810000, and
		// 100000 is added.
		this.notificationId = new Random().nextInt(810001) + 100000;
		Intent intent = new Intent(this.manager.context, MainActivity.class);
		// Tapping the notification opens MainActivity. FLAG_IMMUTABLE is required for
		// PendingIntents on Android 12 and later.
		PendingIntent pendingIntent = PendingIntent.getActivity(this.manager.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		this.notificationManager = (NotificationManager) this.manager.context.getSystemService(Context.NOTIFICATION_SERVICE);
		String message = this.manager.context.getString(StringResourceIds.download_app);
		// The @app@ placeholder in the localized title is replaced by the download's key.
		message = message.replace("@app@", download.getKey());
		this.notificationManager = (NotificationManager) this.manager.context.getSystemService(Context.NOTIFICATION_SERVICE);
		this.notificationBuilder = new Notification.Builder(this.manager.context);
		this.notificationBuilder.setContentTitle(message);
		this.notificationBuilder.setContentText(this.manager.context.getString(StringResourceIds.download_in_progress));
		this.notificationBuilder.setSmallIcon(IconResources.icon_notify_download);
		this.notificationBuilder.setContentIntent(pendingIntent);
		// Android 8+ shows no notification without a channel: the service's channel.
		if (Build.VERSION.SDK_INT >= 26) this.notificationBuilder.setChannelId("service");

		ProgressDialog dialog = new ProgressDialog(this.manager.context);
		// The listener is attached before show(), and the notification builder is already complete
		// at this point, so the first progress event can update both views.
		download.setListener(new DownloadProgressCallback(this, dialog));
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// A null number format hides the current/max counter, so only the percentage is shown.
		dialog.setProgressNumberFormat(null);
		dialog.setMessage(this.manager.context.getString(StringResourceIds.title_install_progress_dialog_message));
		// The dialog cannot be cancelled, so back does not close it; the user must choose cancel
		// or background.
		dialog.setCancelable(false);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.manager.context.getString(StringResourceIds.cancel),
				new DownloadCancelListener(this, download));
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.manager.context.getString(StringResourceIds.download_in_background),
				new DownloadBackgroundListener(this));
		// TYPE_SYSTEM_ALERT (TYPE_APPLICATION_OVERLAY on Android 8+) lets the dialog appear without an activity window.
		dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}
}
