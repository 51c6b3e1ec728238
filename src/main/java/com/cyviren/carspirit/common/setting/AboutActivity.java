/*
 * Fills the about screen with the app's version name from the package manager and, when the
 * service and its key handler exist, the connected device's name, then wires the check-update
 * button. All of it runs once, from onCreate through initView, after the layout is set.
 */
package com.cyviren.carspirit.common.setting;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.VDrivoService;

/**
 * 关于信息
 */
public class AboutActivity extends BaseActivity {

    @SuppressWarnings("unused")
    ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_about);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        setupActionBarText(StringResources.activity_about_title);

        try {

            // Flag 0 asks for no extra package data, and only versionName is read. A failed lookup
            // jumps to the catch below and also skips the device line.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            TextView textView = (TextView) findViewById(ViewIds.textview_app_version);
            textView.setText(version);

            VDrivoService service = VDrivoService.getInstance();

            if (service != null && service.getKeyHandler() != null) {

                textView = (TextView) findViewById(ViewIds.textview_device_version);

                String deviceVersion = service.getKeyHandler().getDeviceName();

                // An empty name is shown as "--" so the row is never blank. Without the service or
                // key handler, the inflated text stays as it is.
                if (deviceVersion.isEmpty()) {
                    deviceVersion = "--";
                }

                textView.setText(deviceVersion);
            }

        } catch (PackageManager.NameNotFoundException e) {

            VLog.error("AboutActivity", Log.getStackTraceString(e));
        }

        findViewById(ViewIds.button_check_update).setOnClickListener(new CheckUpdateListener2(this));
    }

}
