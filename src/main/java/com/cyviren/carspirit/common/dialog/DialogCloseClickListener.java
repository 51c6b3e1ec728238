/*
 * Passes clicks reported through the message dialog's setClickListener to
 * WaitingDialogAction.onDialogClick, a path separate from cancel and timeout.
 */
package com.cyviren.carspirit.common.dialog;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener
{
    final WaitingDialogAction owner;

    DialogCloseClickListener(WaitingDialogAction waitingDialogAction)
    {
        this.owner = waitingDialogAction;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View view)
    {
        owner.onDialogClick();
    }
}
