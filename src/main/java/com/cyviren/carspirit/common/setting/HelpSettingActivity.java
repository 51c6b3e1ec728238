/*
 * Help settings screen with a single toggle row for TTS mode. initView sets the title and calls
 * initTtsModeItem, which hides the row icon, sets its label and shows a check or uncheck image.
 * The image follows isUseDetailHelp from the running service's TTS resource. Clicks go to
 * TtsToggleClickListener, which receives the same image view.
 */
package com.cyviren.carspirit.common.setting;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.TtsDetailResource;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.vdrivo.VDrivoService;

public class HelpSettingActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(LayoutIds.activity_help_setting);

        initView();
    }

    @Override
    protected void initView()
    {
        super.initView();

        setupActionBarText(StringResources.activity_help_title);
        initTtsModeItem();
    }

    private void initTtsModeItem()
    {
        View layout = findViewById(ViewIds.layout_setting_tts_mode);
        ImageView actionView = (ImageView) layout.findViewById(ViewIds.imageview_setting_action);
        layout.setOnClickListener(new TtsToggleClickListener(this, actionView));
        ImageView icon = (ImageView) layout.findViewById(ViewIds.imageview_setting_icon);
        icon.setVisibility(View.GONE);
        TextView title = (TextView) layout.findViewById(ViewIds.textview_setting_title);
        title.setText(StringResources.setting_tts_mode_title);

        VDrivoService vds = VDrivoService.getInstance();
        // Defaults to checked when no service instance is running, so the row then shows btn_check
        // without reading any setting.
        boolean b = true;
        if (vds != null)
        {
            TtsDetailResource ttsDetailResource = (TtsDetailResource) vds.getTts().getTtsResource();
            b = ttsDetailResource.isUseDetailHelp();
        }

        if (b)
        {
            actionView.setImageResource(DrawableResources.btn_check);
        }
        else
        {
            actionView.setImageResource(DrawableResources.btn_uncheck);
        }
    }
}
