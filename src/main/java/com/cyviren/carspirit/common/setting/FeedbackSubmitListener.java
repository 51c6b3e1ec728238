/*
 * Submits feedback. It requires a contact text, saves the feedback through the activity's loader,
 * builds a log archive and uploads it asynchronously behind a non-cancelable progress dialog. The
 * result toast, the archive deletion and the dialog dismissal are left to FeedbackUploadCallback.
 */
package com.cyviren.carspirit.common.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.BcsUploader;

import java.io.File;

class FeedbackSubmitListener implements View.OnClickListener
{
	final FeedbackSettingActivity activity;
	
	FeedbackSubmitListener(FeedbackSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        // The contact text is kept on the activity because it also names the uploaded file below.
        activity.contactText = activity.contactEdit.getText().toString();
        // An empty contact stops the submit with a message dialog, before anything is saved or
        // uploaded.
        if (activity.contactText == null || activity.contactText.isEmpty()) {
            AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(
                            activity.getString(StringResources.dialog_feedback_no_contact_info))
                            .create();
            dialog.show();
            return;
        }

        activity.feedbackLoader.save(); 

        VLog.debug("FeedbackSettingActivity", activity.feedbackEdit.getText()
                .toString());

        File file = activity.createLogArchive();
        // If no archive file exists, the click ends after saving, with no upload and no toast.
        if (file.exists()) {
            ProgressDialog pd = new ProgressDialog(activity);
            pd.setMessage(activity.getString(StringResources.progress_dialog_upload_crash_report));
            // Not cancelable, so the dialog stays up until the callback dismisses it.
            pd.setCancelable(false);
            pd.show();

            BcsUploader uploader = new BcsUploader(activity);
            String region = "example-bucket";
            // The remote name joins the trimmed contact text and the archive name: contact " 12345
            // " with archive a.zip gives /log/carspirit/12345_a.zip.
            String storagePath = "/log/carspirit/" + activity.contactText.trim()
                            + "_" + file.getName();
            uploader.uploadAsync(file, region, storagePath,
                            new FeedbackUploadCallback(this, file, pd));
        }
    }
}
