package com.cyviren.vdrivo.action.smsreader;

import android.content.Context;
import android.content.Intent;

import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.sms.SmsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SMS reader action.
 *
 */
public class SmsReaderAction extends ActionBase {

    private SmsManager smsController = null;
    private boolean readEnabled = true;

    /**
     * Creates a new SMS read action instance.
     *
     * @param context Application context.
     * @param cls     Application main activity, which can be re-brought up when
     *                this action is activated.
     */
    public SmsReaderAction(Context context, Class<?> cls, SmsManager sms) {
        super(context, cls);

        // Assigned before load() so readObject can already push the stored flag to the controller.
        smsController = sms;

        mId = 100012;
        mIcon = IconResources.icon_sms_reader;
        mName = mContext.getString(StringResourceIds.action_sms_reader_name);
        mTtsResourceId = StringResourceIds.tts_action_sms_reader;
        mIsUserActionCandidate = false;

        load();

        // Pushes the flag again after load(), so the default of true still reaches the controller
        // when nothing was read. A null controller is tolerated here.
        if (smsController != null) {
            smsController.setSpeakEnabled(readEnabled);
        }
    }

    /**
     * Enable or disable the automatic message reading feature.
     *
     * @param flag True to enable automatic message reading feature; False to
     *             disable the feature.
     */
    public void setReadEnabled(boolean flag) {
        // smsController must be non-null here; the change is applied to it and then persisted at
        // once through save().
        readEnabled = flag;
        smsController.setSpeakEnabled(readEnabled);

        save();
    }

    /**
     * Get the automatic message reading feature state.
     *
     * @return True if this feature is enabled; False otherwise.
     */
    public boolean isReadEnabled() {
        return readEnabled;
    }

    @Override
    public void run() {

        openMainActivity();
    }

    @Override
    public void openMainActivity() {
        ActionInit params = null;
        init(params); // prepare base action

        // As in ActionBase, no activity is opened without a main activity class.
        if (mMainActivityClass == null) {
            return;
        }
        Intent intent = new Intent(mContext, mMainActivityClass);
        // Tells the activity which action brought it up.
        intent.putExtra("action_id", getId());
        // NEW_TASK is needed because mContext may be a non-Activity context; NO_HISTORY keeps the
        // activity out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.action.ActionBase#readObject(org.json.JSONObject)
     */
    @Override
    protected void readObject(JSONObject input) {
        // A missing key reads as enabled, matching the field default.
        readEnabled = input.optBoolean("enable_read_sms", true);
        if (smsController != null) {
            smsController.setSpeakEnabled(readEnabled);
        }
    }

    /* (non-Javadoc)
     * @see com.cyviren.vdrivo.action.ActionBase#writeObject(org.json.JSONObject)
     */
    @Override
    protected void writeObject(JSONObject output) throws JSONException {
        output.put("enable_read_sms", readEnabled);
    }

}
