/*
 * Lets the user pick a transmit channel for the headset controller that the running VDrivoService
 * exposes as its key handler. onCreate registers a callback on the controller, narrows the allowed
 * range from its device name, builds the views and then calls onConnect. Channels are integers
 * from minFrequency to maxFrequency, shown divided by 100 with one decimal, and the seek bar
 * counts steps of 10 above minFrequency. onChannelChanged and setChannel keep the field, label and
 * seek bar in step and forward the value to the controller. showClearScanDialog asks the user to
 * confirm a given channel.
 */
package com.cyviren.carspirit.common.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.bluetooth.AbstractHeadsetController;
import com.cyviren.vdrivo.bluetooth.StateCallback;

import java.text.NumberFormat;

public class FMTransmitterSettingActivity extends BaseActivity
{
    /**
     * Starts at 0, below any allowed value; it changes only through setChannel, which rejects
     * out-of-range input.
     */
    int channel = 0;
    /**
     * Default range 8750..10800, shown as 87.5..108.0; applyFrequencyRange may lower the upper
     * bound before the views are built.
     */
    private int maxFrequency = 10800;
    int minFrequency = 8750;

    private TextView channelText = null;
    private SeekBar channelSeekBar = null;

    private AbstractHeadsetController fmTransmitter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(LayoutIds.activity_setting_fm_transmitter);

        // With no service instance, fmTransmitter stays null and the screen runs without a device,
        // keeping the default range.
        VDrivoService vds = VDrivoService.getInstance();
        if (vds != null)
        {
            fmTransmitter = (AbstractHeadsetController) vds.getKeyHandler();
            fmTransmitter.setListener(new FmTransmitterCallback(this));
        }
        
        // Must run before initView, because initView sizes the seek bar from the range. With the
        // narrowed range the maximum is (9350 - 8750) / 10 = 60 rather than 205.
        applyFrequencyRange();
        
        initView();
        
        // onConnect is called only after initView. setChannel writes to channelText and
        // channelSeekBar, which are null until then.
        if (fmTransmitter != null)
        {
            fmTransmitter.onConnect();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        if (fmTransmitter != null)
        {
            // Replaces the callback created in onCreate, so the controller no longer reaches this
            // finished activity through it.
            fmTransmitter.setListener((StateCallback) null);
        }
    }

    @Override
    protected void initView()
    {
        super.initView();

        setupActionBarText(StringResources.title_action_bar_fm_transmitter);
        channelText = (TextView) findViewById(ViewIds.channelText);
        channelSeekBar = (SeekBar) findViewById(ViewIds.fmTransmitterChannelSeekBar);

        // One seek bar step equals 10 channel units: (10800 - 8750) / 10 = 205 steps by default.
        channelSeekBar.setMax((maxFrequency - minFrequency) / 10);
        channelSeekBar.setOnSeekBarChangeListener(new FmSeekBarListener(this));

        findViewById(ViewIds.fmTransmitterChannelPreviousButton).setOnClickListener(new FmDecreaseListener(this));
        findViewById(ViewIds.fmTransmitterChannelNextButton).setOnClickListener(new FmIncreaseListener(this));

    }

    private void applyFrequencyRange()
    {
        // restrict the frequency range depending on the firmware version string

        if (fmTransmitter == null)
        {
            return;
        }

        String ver = fmTransmitter.getDeviceName();
        // A name shorter than the 11-character reference keeps the default range.
        if (ver.length() < "2.1.01.1118".length())
        {
            return;
        }

        String prefix = ver.substring(0, "2.1.01.1118".length());
        // String.compareTo compares character by character, not numerically. "2.1.02.0000" is past
        // the reference and narrows the range, while "2.0.99.9999" does not.
        if ((prefix.compareTo("2.1.01.1118")) >= 0)
        {
            maxFrequency = 9350;
            minFrequency = 8750;
        }
    }

    /**
     * Updates the local display first and then sends the stored channel to the controller. If
     * setChannel rejects the value, the previous channel is sent again.
     */
    final void onChannelChanged(int progress)
    {
        setChannel(progress);
        if (fmTransmitter != null)
        {
            fmTransmitter.onStateChanged(channel);
        }
    }

    /**
     * Values outside [minFrequency, maxFrequency] are ignored with no feedback. For example, 9000
     * shows "90.0" (the separator follows the default locale) and sets progress (9000 - 8750) / 10
     * = 25.
     */
    final void setChannel(int fc)
    {
        if (fc <= maxFrequency && fc >= minFrequency)
        {
            channel = fc;

            NumberFormat format = NumberFormat.getInstance();
            format.setMinimumFractionDigits(1);
            format.setMaximumFractionDigits(1);
            channelText.setText(format.format(channel / 100.0));
            channelSeekBar.setProgress((channel - minFrequency) / 10);
        }
    }

    /**
     * The parameter shadows the channel field; only the passed value appears in the text and goes
     * to the confirm listener.
     */
    final void showClearScanDialog(int channel)
    {
        NumberFormat format = NumberFormat.getInstance();
        format.setMinimumFractionDigits(1);
        format.setMaximumFractionDigits(1);

        String message = getString(StringResources.fm_clear_scan_result_dialog_text);
        // Replaces the "@channel@" placeholder in the resource text with the formatted value, such
        // as 9350 giving "93.5".
        message = message.replace("@channel@", format.format(channel / 100.0));

        // Not cancelable, so the dialog closes only through one of its two buttons.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setMessage(message).create();

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResources.fm_clear_scan_result_dialog_cancel_button), new DismissDialogListener(this));

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResources.fm_clear_scan_result_dialog_ok_button), new FmChannelSelectListener(this, channel));

        alertDialog.show();
    }
}
