/*
 * Builds and shows a modal error dialog for DeviceRegistrar.showError, which posts it to the main
 * looper. The title is the shared error string and the message is the given resource id.
 */
package com.cyviren.carspirit.common.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import com.cyviren.carspirit.common.StringResources;

class ErrorDialogRunnable implements Runnable {

	final DeviceRegistrar registrar;

	private final int errorResId;

	ErrorDialogRunnable(final DeviceRegistrar registrar, final int errorResId) {
		this.registrar = registrar;
		this.errorResId = errorResId;
	}

	@Override
	public void run() {
		// setCancelable(false) leaves the OK button, wired to DialogDismissListener, as the only
		// way to close it.
		final AlertDialog alert = new AlertDialog.Builder(
				new ContextThemeWrapper(this.registrar.context,
						android.R.style.Theme_Holo_Light_Dialog))
				.setTitle(
						this.registrar.context
								.getString(StringResources.error))
				.setCancelable(false)
				.setMessage(
						this.registrar.context.getString(this.errorResId))
				.create();

		alert.setButton(DialogInterface.BUTTON_POSITIVE,
				this.registrar.context.getString(StringResources.ok), new DialogDismissListener(this, alert));
		// A system alert (an overlay from Android 8) lets the dialog appear without an activity
		// window, and it requires the SYSTEM_ALERT_WINDOW permission.
		alert.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		alert.show();
	}
}
