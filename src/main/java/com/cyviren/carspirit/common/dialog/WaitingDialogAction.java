/*
 * Dialog action that shows a message in an AlertMessageDialog above other apps and closes it on
 * its own after 15 seconds. showDialog wires the dialog's click and cancel to this object, stores
 * it in the inherited dialog field, shows it, and schedules DismissTimeoutTask on a main-looper
 * handler. dismissDialog removes that task before the base class dismisses the dialog.
 */
package com.cyviren.carspirit.common.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;

import com.cyviren.carspirit.common.ui.AlertMessageDialog;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;
import com.cyviren.vdrivo.dialog.DialogAction;

public class WaitingDialogAction extends DialogAction
{
    private Handler handler = null;
    /**
     * One shared task instance lets removeCallbacks find exactly what postDelayed scheduled.
     */
    private Runnable dismissTask = new DismissTimeoutTask(this);

    public WaitingDialogAction(Context context,
                               TTS textToSpeech,
                               AudioFocusControllerFactory audioFocusControllerFactory)
    {
        super(context, textToSpeech, audioFocusControllerFactory);

        // Bound to the main looper, so the timeout runs on the UI thread wherever this object is
        // constructed.
        handler = new Handler(this.context.getMainLooper());
    }

    @Override
    protected void showDialog(String message)
    {
        AlertMessageDialog messageDialog = new AlertMessageDialog(context);

        messageDialog.setMessage(message);

        messageDialog.setClickListener(new DialogCloseClickListener(this));
        messageDialog.setOnCancelListener(new DialogCancelListener(this));

        // A system alert (an overlay from Android 8) lets the dialog show above other apps. It is
        // set before show().
        messageDialog.getWindow().setType(Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        // Kept in the inherited field before show(), so the base class holds the dialog this
        // method displays.
        dialog = messageDialog;

        messageDialog.show();

        // this will auto dismiss the dialog after timeout.
        handler.postDelayed(dismissTask, 15 * 1000);
    }

    @Override
    protected void dismissDialog()
    {
        // Removing the pending timeout first keeps an old task from firing onDialogCancel after
        // this dialog is gone, possibly while a later one is showing.
        handler.removeCallbacks(dismissTask);
        super.dismissDialog();
    }
}
