/*
 * Abstract base for the app's actions: it holds each action's display data and listeners and runs
 * a fixed lifecycle around them. init calls internal_init only once until destroy clears the flag.
 * run shows an optional status, initializes lazily and then notifies the run listener; exit
 * notifies the exit listener. openMainActivity starts the configured activity class with this
 * action's id. Storage goes through JSONStorageObject under an id built from mId, and the base
 * reads and writes no fields.
 */
package com.cyviren.vdrivo.action;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyviren.utils.JSONStorageObject;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.remote.KeyPressListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Base implementation of an action. Use as a starting point for a new action.
 *
 */
public abstract class ActionBase extends JSONStorageObject {

    private static final String TAG = "AbstractAction";
    private static final String OBJECT_ID = "action_";

    /**
     * Identifies the action; it also forms the storage id and is sent as the action_id intent
     * extra, so subclasses set it to a unique value.
     */
    protected int mId = 0;

    protected int mIcon = 0;

    protected String mName = "";

    protected int mTtsResourceId = 0;

    protected String mOwner = "";

    /**
     * Cache filled on first getIconBitmap call from the mIcon resource.
     */
    protected Bitmap mIconBitmap = null;

    protected String mHelpMessage = "";

    public Context mContext = null;

    protected Class<?> mMainActivityClass = null;

    protected Activity mMainActivity = null;

    public ActionInit mOnInitCompleteListener = null;

    protected ActionRunListener mOnActionRunListener = null;

    protected ActionExitListener mOnActionExitListener = null;

    protected KeyPressListener mOnKeyPressedListener = null;

    protected boolean mEnableOnActionRunListener = true;

    protected boolean mIsUserActionCandidate = true;

    /**
     * Pairs init with destroy so internal_init and internal_destroy each run at most once per
     * cycle.
     */
    private boolean mIsInitialized = false;

    private boolean mIsShow = true;

    private boolean mEnableStatistic = true;

    /**
     * Zero means run shows no status, even with statistics enabled.
     */
    protected int mStatEventId = 0;

    public ActionBase(Context context,
            Class<?> mainActivityClass) {
        super(context);

        mContext = context;

        mMainActivityClass = mainActivityClass;

        mOwner = mContext.getString(StringResourceIds.default_action_owner);

        // Called from the constructor, so an override runs before the subclass's own field
        // initializers and constructor body.
        setupOnKeyPressedListener();
    }

    public int getId() {
        return mId;
    }

    public int getIcon() {
        return mIcon;
    }

    public Bitmap getIconBitmap() {
        // A null decode result leaves the cache empty, and the decode is tried again on the next
        // call.
        if (mIconBitmap == null) {
            mIconBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    mIcon);
        }

        return mIconBitmap;
    }

    public String getName() {
        return mName;
    }

    public int getTTS() {
        return mTtsResourceId;
    }

    public String getOwner() {
        return mOwner;
    }

    public String getHelpMessage() {
        return mHelpMessage;
    }

    public void setEnableStatistic(boolean value) {
        mEnableStatistic = value;
    }

    public void init(ActionInit listener) {
        if (!mIsInitialized) {
            VLog.debug(TAG, "init: " + mName);

            // Set before internal_init, so a nested init call made during it only reports
            // completion and does not initialize twice.
            mIsInitialized = true;

            internal_init(listener);

        } else if (listener != null) {
            // Already initialized: the listener is told at once so callers can treat both cases
            // alike.
            listener.onInitComplete();
        }
    }

    public void destroy() {
        // An uninitialized action is neither exited nor destroyed, so a second destroy does
        // nothing.
        if (mIsInitialized) {
            exit();
            internal_destroy();

            mIsInitialized = false;
        }
    }

    public void run() {
        VLog.debug(TAG, "action " + mName + " run");

        if (mEnableStatistic && mStatEventId != 0)
            VDrivoService.showStatusResource(mStatEventId);

        // First run initializes the action; no completion callback is needed here.
        init(null);

        // The listener fires only after initialization; UserActionController relies on it to
        // record the current action.
        if (mOnActionRunListener != null && mEnableOnActionRunListener) {
            mOnActionRunListener.onActionRun();
        }
    }

    public void exit() {
        VLog.debug(TAG, "action " + mName + " exit");

        if (mOnActionExitListener != null) {
            mOnActionExitListener.onActionExit();
        }
    }

    /**
     * The JSON argument is ignored unless a subclass overrides this.
     */
    public void run(JSONObject jsonObject) {
        run();
    }

    public void remove() {
        destroy();
    }

    public void setIsShow(boolean isShow) {
        mIsShow = isShow;
    }

    public void setOnActionRunListener(ActionRunListener listener) {
        mOnActionRunListener = listener;
    }

    public void setOnActionExitListener(ActionExitListener listener) {
        mOnActionExitListener = listener;
    }

    public void enableOnActionRunListener(boolean enable) {
        mEnableOnActionRunListener = enable;
    }

    public KeyPressListener getKeyPressedListener() {
        return mOnKeyPressedListener;
    }

    public void setMainActivity(Activity activity) {
        mMainActivity = activity;
    }

    public boolean isUserActionCandidate() {
        return mIsUserActionCandidate;
    }

    /**
     * Can be overridden by the derived class. The default reports
     * completion to the listener at once.
     *
     * @param listener
     */
    protected void internal_init(ActionInit listener) {
        // The default completes synchronously; overrides that finish later must call the listener
        // themselves.
        if (listener != null) {
            listener.onInitComplete();
        }
    }

    /**
     * Can be overridden by the derived class.
     */
    protected void internal_destroy() {
    }

    protected void setupOnKeyPressedListener() {
        // By default the action handles no keys
        mOnKeyPressedListener = new DefaultKeyListener(this);
    }

    public void openMainActivity() {
        // Uses the mIsShow flag, which is true unless setIsShow changed it.
        openMainActivity(isShow());
    }

    public void openMainActivity(boolean show) {
        VLog.debug(TAG,
                "action " + mName + " open main activity(" + show + ")");

        // Bring the main activity to the front
        if (mMainActivityClass != null && show) {
            Intent mainActivityIntent = new Intent(mContext,
                    mMainActivityClass);

            mainActivityIntent
                    .putExtra("action_id", getId());

            // mContext need not be an Activity; starting an activity from a non-Activity context
            // requires this flag.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(mainActivityIntent);
        }
    }

    public boolean isActionOnTop() {
        // False when no main activity class was given.
        return mMainActivityClass != null
                && isActionOnTop(mMainActivityClass.getName());
    }

    /**
     * Only the top task is fetched. The top activity's class name must match exactly. Since
     * Android 5 only this app's own tasks are listed, and there may be none.
     */
    protected boolean isActionOnTop(String classCanonicalName) {
        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am
                .getRunningTasks(1);

        // An empty task list gives false; callers pass Class.getName, which is compared to the top
        // activity's class name.
        return !taskInfo.isEmpty() && classCanonicalName.equals(taskInfo.get(0).topActivity
                .getClassName());
    }

    @Override
    protected String getObjectId() {
        // For example, mId 100002 gives the id action_100002.
        return OBJECT_ID + String.valueOf(mId);
    }

    @Override
    protected void readObject(JSONObject jobj) throws JSONException {
    }

    @Override
    protected void writeObject(JSONObject jobj) throws JSONException {
    }

    protected boolean isShow() {
        return mIsShow;
    }
}
