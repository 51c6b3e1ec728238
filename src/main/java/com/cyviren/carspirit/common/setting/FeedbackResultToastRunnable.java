/*
 * Shows the upload result as a toast on the feedback screen; FeedbackUploadCallback posts it to
 * the UI thread through runOnUiThread.
 */
package com.cyviren.carspirit.common.setting;

import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;

class FeedbackResultToastRunnable implements Runnable
{
	private final int code;
	final FeedbackUploadCallback uploadCallback;
	
	FeedbackResultToastRunnable(final FeedbackUploadCallback uploadCallback, final int code) {
		this.uploadCallback = uploadCallback;
		this.code = code;
	}
	
	@Override
	public void run() {
        // Only code 0 counts as success; any other value, positive or negative, shows the failure
        // text.
        if (code != 0) {
            Toast.makeText(uploadCallback.submitHandler.activity, StringResources.submit_failed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(uploadCallback.submitHandler.activity, StringResources.submit_successed, Toast.LENGTH_SHORT).show();
        }
	}
}
