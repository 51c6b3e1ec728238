package com.cyviren.carspirit.common.setting;

import android.app.ProgressDialog;

import com.cyviren.vdrivo.UploadCallback;

import java.io.File;

/**
 * Receives the upload result, posts the result toast to the UI thread, deletes the uploaded
 * archive and closes the progress dialog that FeedbackSubmitListener opened.
 */
class FeedbackUploadCallback implements UploadCallback
{
	final FeedbackSubmitListener submitHandler;
	private final File logFile;
	private final ProgressDialog progressDialog;
	
	FeedbackUploadCallback(FeedbackSubmitListener submitHandler, File logFile, ProgressDialog progressDialog) {
		this.submitHandler = submitHandler;
		this.logFile = logFile;
		this.progressDialog = progressDialog;
	}
	
    @Override
    public void onResult(final int result) {
    	submitHandler.activity.runOnUiThread(new FeedbackResultToastRunnable(this, result));
        // The archive is removed after success and failure alike.
        if (logFile.exists()) {
            logFile.delete(); 
        }

        // The dismiss runs on whichever thread delivers onResult, while the toast goes through
        // runOnUiThread.
        progressDialog.dismiss();
    }
}
