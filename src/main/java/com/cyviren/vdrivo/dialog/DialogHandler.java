package com.cyviren.vdrivo.dialog;

/**
 * Shows a message in a dialog and speaks it.
 */
public interface DialogHandler {

    /**
     * Shows the title and speaks the title and the text. done runs once, when the speaking ends or
     * the user closes the dialog.
     */
    void showMessage(String title, String text, Runnable done);

    /**
     * Stops the message: the dialog closes and the speaking stops, without running done.
     */
    void cancelMessage();
}
