/*
 * An action that holds one private-headset switch and manages the preferred paired headset through
 * a VTCP connection manager. The constructor keeps the headset controller only when it is a
 * BluetoothVtcpRemoteDevice. init then fetches that device's connection manager, so the name and
 * device methods return empty results until init has run with such a controller. The switch is
 * written to and read from JSON under "enable_private_headset". notifyHeadsetEvent resets VTCP and
 * shows a status message only while the switch is on. Device names "VIS1001" and "xiaov01", in any
 * letter case, are left out of the names this class reports.
 */
package com.cyviren.vdrivo.action.headset;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.bluetooth.AbstractHeadsetController;
import com.cyviren.vdrivo.bluetooth.BluetoothVtcpConnectionManager;
import com.cyviren.vdrivo.bluetooth.BluetoothVtcpRemoteDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateHeadsetAction extends ActionBase
{

    /**
     * Null when the controller passed in is not a BluetoothVtcpRemoteDevice; every method that
     * uses it checks for null first.
     */
    private BluetoothVtcpRemoteDevice headset = null;

    /**
     * Set in init rather than in the constructor, so it stays null until init runs with a VTCP
     * headset.
     */
    private BluetoothVtcpConnectionManager headsetManager = null;

    private boolean enabled = false;

    public PrivateHeadsetAction(Context context, AbstractHeadsetController headsetController)
    {
        super(context, null);
        mId = 100010;
        mIcon = IconResources.icon_private_headset;
        mName = mContext.getString(StringResourceIds.action_private_headset_name);

        mTtsResourceId = StringResourceIds.tts_action_private_headset;
        mIsUserActionCandidate = false;

        if (headsetController instanceof BluetoothVtcpRemoteDevice)
        {
            headset = (BluetoothVtcpRemoteDevice) headsetController;
        }

        this.load();
    }

    @Override
    public void init(ActionInit configuration)
    {
        super.init(configuration);
        // Fetched only once; later init calls keep the first manager.
        if (headsetManager == null && headset != null)
        {
            headsetManager = headset.getVtcpConnection();
        }
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * After updating the flag and calling save, this stores "xiaov01" as the preferred headset
     * whatever value was passed.
     */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        save();
        selectDevice("xiaov01");
    }

    /**
     * Returns "" when there is no manager or when the preferred name is filtered; for example, a
     * preferred name "XIAOV01" gives "".
     */
    public String getHeadsetName()
    {
        String s = "";
        if (headsetManager != null)
        {
            s = headsetManager.getPreferredHeadsetName();
        }
        if (!isValidDevice(s))
        {
            s = "";
        }
        return s;
    }

    public List<String> getPairedDeviceNames()
    {
        List<String> deviceNames = new ArrayList<String>();
        // With no manager the list is empty; null devices and filtered names are skipped, but a
        // device whose name is null passes isValidDevice and is added as null.
        if (headsetManager != null)
        {
            List<BluetoothDevice> devices = headsetManager.loadBondedDevices();
            for (BluetoothDevice bluetoothDevice : devices)
            {
                if (bluetoothDevice != null && isValidDevice(bluetoothDevice.getName()))
                {
                    deviceNames.add(bluetoothDevice.getName());
                }
            }
        }
        return deviceNames;
    }

    public void selectDevice(String deviceName)
    {
        // Does nothing if init has not set the manager.
        if (headsetManager != null)
        {
            headsetManager.savePreferredHeadset(deviceName);
        }
    }

    public void notifyHeadsetEvent()
    {
        // Does nothing while the switch is off or when there is no VTCP headset.
        if (enabled && headset != null)
        {
            headset.resetVtcp();
            VDrivoService.showStatusResources(StringResourceIds.event_misc,
                    StringResourceIds.event_private_headset);
        }
    }

    // here we filter out the VIS1001 and xiaov01 devices
    private boolean isValidDevice(String deviceName)
    {
        // A null name counts as valid, so callers keep it.
        if (deviceName == null)
        {
            return true;
        }

        if (deviceName.equalsIgnoreCase("VIS1001") || deviceName.equalsIgnoreCase("xiaov01"))
        {
            return false;
        }

        return true;
    }

    @Override
    protected void readObject(JSONObject json) throws JSONException
    {
        // getBoolean throws JSONException when the key is missing or is not a boolean.
        enabled = json.getBoolean("enable_private_headset");
    }

    @Override
    protected void writeObject(JSONObject json) throws JSONException
    {
        json.put("enable_private_headset", enabled);
    }
}
