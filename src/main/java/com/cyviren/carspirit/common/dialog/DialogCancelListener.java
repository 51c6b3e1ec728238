/*
 * Forwards a cancel of the waiting dialog, such as one from the back key, to
 * WaitingDialogAction.onDialogCancel, the same method that the timeout task calls.
 */
package com.cyviren.carspirit.common.dialog;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
    final WaitingDialogAction owner;

    DialogCancelListener(WaitingDialogAction waitingDialogAction)
    {
        this.owner = waitingDialogAction;
    }

    /**
     * @see DialogInterface.OnCancelListener#onCancel(DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialog)
    {
        owner.onDialogCancel();
    }
}
