/*
 * Runnable that WaitingDialogAction posts 15 seconds after showing the dialog; it handles the
 * timeout the same way as a cancel.
 */
package com.cyviren.carspirit.common.dialog;

class DismissTimeoutTask implements Runnable
{
    final WaitingDialogAction owner;

    DismissTimeoutTask(WaitingDialogAction waitingDialogAction)
    {
        this.owner = waitingDialogAction;
    }

    @Override
    public void run()
    {
        owner.onDialogCancel();
    }
}
