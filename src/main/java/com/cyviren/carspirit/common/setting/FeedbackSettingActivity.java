/*
 * Feedback screen with a feedback field, a contact field and an optional button that submits logs.
 * onCreate loads FeedbackSettingStorage with this activity before initView, and initView then
 * copies contactText into the contact field. createLogArchive zips the log files found by
 * listLogFiles into a file named with a timestamp and returns that file.
 */
package com.cyviren.carspirit.common.setting;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.utils.Compress;
import com.cyviren.utils.FileUtil;
import com.cyviren.utils.VLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedbackSettingActivity extends BaseActivity
{
    EditText    feedbackEdit  = null;
    EditText    contactEdit   = null;

    /**
     * Shown in the contact field by initView; it is empty unless something assigns it before then.
     */
    String      contactText   = "";

    FeedbackSettingStorage feedbackLoader = null;

    /**
     * Created when the activity is constructed, so initView can attach it without making a new
     * listener.
     */
    private View.OnClickListener submitListener = new FeedbackSubmitListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_setting_feedback);
        
        feedbackLoader = new FeedbackSettingStorage(this, this);
        feedbackLoader.load();
        
        initView();
    }

    @Override
    protected void initView()
    {
        super.initView();

        setupActionBarText(StringResources.activity_feedback_title);

        feedbackEdit = (EditText) findViewById(ViewIds.edittext_feedback);
        contactEdit = (EditText) findViewById(ViewIds.edittext_contact);
        
        contactEdit.setText(contactText);
        
        Button button = (Button) findViewById(ViewIds.btn_submit_log);
        // The submit button shows only while VLog writes to file; otherwise it is GONE and has no
        // click handler.
        if (VLog.isLogToFile())
        {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(submitListener);
        }
        else
        {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a name such as log_<date>_<time>.zip from the current time, resolves it under
     * app_dir/log_dir through FileUtil.GetSdcardFile and zips whatever listLogFiles returned. It
     * returns the target even when nothing was added.
     */
    final File createLogArchive()
    {
        List<File> files = listLogFiles();
        
        String zipName = "log_" + DateFormat.format("yyyy-MM-dd_kk-mm-ss", new Date().getTime()) + ".zip";
        File target = FileUtil.GetSdcardFile(this.getString(StringResources.app_dir) + "/" + this.getString(StringResources.log_dir) + "/" + zipName);
        
        Compress zip = new Compress(files, target);
        zip.zip();
        
        return target;
    }

    /**
     * Returns null when the log path is not a directory. Returns an empty list when listFiles
     * fails or TxtFileFilter accepts nothing. Otherwise it holds every accepted file in that
     * directory, without recursing into subdirectories.
     */
    private List<File> listLogFiles()
    {
        List<File> files = new ArrayList<File>();
        
        File logDir = new File(VLog.getLogFileSavePath());
        
        if (logDir.isDirectory())
        {
            File[] fileArray = logDir.listFiles(new TxtFileFilter(this));
            if (fileArray != null)
            {
                for (File f : fileArray)
                {
                    files.add(f);
                }
            }
        }
        else
        {
            files = null;
        }
        
        return files;
    }
}
