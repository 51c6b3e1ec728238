/*
 * Runs a spoken stock channel that repeatedly fetches quotes for a saved list of codes and reads
 * them out one by one. run(JSONObject) installs the fetch callback and resets state, then run()
 * posts mGetStockInfoRunnable, which joins the codes and asks StockInfoClient for quotes. Each
 * update stores mLastStockInfo, schedules the next fetch ten seconds later and, on the first
 * result, may start speaking. speakStockInfo broadcasts one quote as a notification and waits for
 * DrivingMonitor to report it finished before scheduling the next. exit() and key 1005 stop both
 * runnables; the code list is saved and restored through writeObject and readObject.
 */
package com.cyviren.carspirit.common.action.channel.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.action.channel.stock.StockInfoClient.StockInfo;
import com.cyviren.carspirit.common.action.channel.stock.StockInfoClient.StockInfoUpdatedListener;
import com.cyviren.tts.TTS;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.audio.AudioFocusControllerFactory;
import com.cyviren.vdrivo.notification.DrivingMonitor;
import com.cyviren.vdrivo.notification.MessageFinishedListener;
import com.cyviren.vdrivo.remote.KeyPressListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockInfoChannel extends ActionBase
{
    private static final int GET_STOCK_INFO_INTERVAL = 10 * 1000;//十秒钟获取一次
    private static final int SPEAK_STOCK_INFO_INTERVAL = 5 * 1000;//获得一组股票信息后五秒钟播报一次
    private static final int SPEAK_EACH_STOCK_INFO_INTERVAL = 2 *1000;//播报每一个股票信息
    /**
     * Place-value unit strings, indexed by digit position counted from the right with 0 for units.
     * getPrice can therefore spell integer parts of up to nine digits.
     */
    private static final int[] UNIT = {
        StringResources.stock_price_unit_1,
        StringResources.stock_price_unit_10,
        StringResources.stock_price_unit_100,
        StringResources.stock_price_unit_1000,
        StringResources.stock_price_unit_10000,
        StringResources.stock_price_unit_100000,
        StringResources.stock_price_unit_1000000,
        StringResources.stock_price_unit_10000000,
        StringResources.stock_price_unit_100000000};
    private TTS mTts = null;
    StockInfoClient mStockInfoClient = null;    
    Handler mHandler = null;
    /**
     * Gate checked by the fetch callback, the speak runnable and the finished listener. exit() and
     * the pause key clear it.
     */
    boolean mIsRunning = false;
    List<String> mStockList = null;
    /**
     * Most recent quote list. Null means no data has arrived since the last start, which is what
     * lets the first update begin speaking.
     */
    List<StockInfo> mLastStockInfo = null;
    StockInfoUpdatedListener mStockInfoUpdatedListener = null;
    DrivingMonitor mNotificationCenter = null;
    
    /**
     * Decides whether speaking starts when the first quotes arrive after a start. It is set from
     * the auto_play or resume_play_state parameters, and the resume key forces it on.
     */
    boolean mAutoPlayWhenRun = true;
    /**
     * Records at exit whether speaking was active, for a later start with resume_play_state.
     */
    private boolean mPlayBeforeExit = true;
    boolean mIsPlaying = false;
    
    Runnable mGetStockInfoRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Joins the codes with commas, e.g. ["sh000001", "sz399001"] becomes
            // "sh000001,sz399001"; an empty list gives an empty string.
            String ts = "";
            for(int i=0;i<mStockList.size();i++)
            {
                ts += mStockList.get(i);
                if(i < mStockList.size()-1)
                {
                    ts += ",";
                }
            }
            VLog.debug("TEST", ts);
            mStockInfoClient.getStockInfo(ts);
        }
    };
    /**
     * Index of the next quote to speak. speakStockInfo wraps it back to 0 once it passes the end
     * of the list.
     */
    int mCurrentIndex = 0;
    /**
     * Code of the last quote sent. It serves as the message id for that quote's finished listener
     * and for cancelling the message.
     */
    String mCurrentCode = "";
    Runnable mSpeakStockInfoRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if(mIsRunning)
            {
                speakStockInfo();
            }

        }
    };
    public StockInfoChannel(Context context, Class<?> activityClass, TTS tts,
        AudioFocusControllerFactory controllerFactory,
        DrivingMonitor notificationCenter)
    {
        super(context, activityClass);
        mTts = tts;
        mNotificationCenter = notificationCenter;
        
        mId = 160002;
        mIcon = DrawableResources.icon_stock;
        mName = mContext.getString(StringResources.action_stock_info_channel_name);

        mTtsResourceId = StringResources.tts_action_stock_info_channel;
        mStockList = new ArrayList<String>();
        mStockInfoClient = new StockInfoClient();
        // The handler is bound to the main looper, so every posted runnable runs on the main
        // thread.
        mHandler = new Handler(mContext.getMainLooper());
    }

    @Override
    public void internal_init(ActionInit init)
    {
        super.internal_init(init);
        // Defaults are added only after load, and only if load left the list empty.
        load();
        loadDefaultStockList();
        
    }
    @Override
    protected void internal_destroy()
    {
        super.internal_destroy();
    }
    
    @Override
    public void run()
    {
        super.run();
        //启动播报过程
        mIsRunning = true;
        
        // Fetches right away; the update callback reposts the fetch every ten seconds after that.
        runHandler(mGetStockInfoRunnable, 0);
        
        openMainActivity();
    }

    @Override
    public void run(JSONObject param)
    {
        // from_device speaks the channel prompt first. resume_play_state overrides auto_play with
        // the playing state saved at the last exit.
        boolean isJustFromDevice = param.optBoolean("from_device");
        boolean isStatus = param.optBoolean("resume_play_state");        
        boolean start_play = param.optBoolean("auto_play", true);
        if(isJustFromDevice)
        {
            mTts.startTTS(getTTS(), null);
        }
        // The listener is set before run() posts the first fetch, so that first result is
        // delivered to it.
        mStockInfoClient.setStockInfoUpdatedListener(new StockInfoUpdatedListener(){

            @Override
            public void onStockInfoUpdated(List<StockInfo> infoList)
            {
                if(mIsRunning)
                {
                    // First update since start: speech is scheduled one second later, and only if
                    // auto-play is on. Later updates just replace the data.
                    if(mLastStockInfo == null)
                    {
                        mLastStockInfo = infoList;
                        if(mAutoPlayWhenRun)
                        {
                            runHandler(mSpeakStockInfoRunnable,1000);
                        }
                    }
                    mLastStockInfo = infoList;
                    // Each update schedules the next fetch ten seconds later, which keeps polling
                    // going while the channel is running.
                    mHandler.postDelayed(mGetStockInfoRunnable, GET_STOCK_INFO_INTERVAL);
                    if(mStockInfoUpdatedListener != null)
                    {
                        mStockInfoUpdatedListener.onStockInfoUpdated(infoList);
                    }
                }
            }
            
        });
        // Reset so that the next update counts as the first one and speech restarts from the first
        // quote.
        mLastStockInfo = null;
        mCurrentIndex = 0;
        mAutoPlayWhenRun = start_play;
        if(isStatus){
            mAutoPlayWhenRun = mPlayBeforeExit;
        }
        run();
    }
    @Override
    public void exit()
    {
        super.exit();
        mIsRunning = false;
        // Saves whether speaking was active before clearing the flag, so a later resume_play_state
        // start can restore it.
        mPlayBeforeExit = mIsPlaying;
        mIsPlaying = false;
        mHandler.removeCallbacks(mGetStockInfoRunnable);
        mHandler.removeCallbacks(mSpeakStockInfoRunnable);
        // Detaches and cancels the current code's message, so its finished listener cannot
        // schedule more speech.
        mNotificationCenter.setMessageFinishedListener(mCurrentCode, null);
        mNotificationCenter.cancelMessage(mCurrentCode);
        mLastStockInfo = null;
        mStockInfoClient.setStockInfoUpdatedListener(null);
    }


    /**
     * Removes any pending post of the same runnable first, so calling this again reschedules
     * instead of queuing a second run. A delay of 0 posts immediately.
     */
    final void runHandler(Runnable runnable, int delay)
    {
        mHandler.removeCallbacks(runnable);
        if(delay == 0)
        {
            mHandler.post(runnable);
        }
        else
        {
            mHandler.postDelayed(runnable, delay);
        }
    }

    final void speakStockInfo()
    {
        // Marked as playing even when no data has arrived yet.
        mIsPlaying = true;
        if (mLastStockInfo != null)
        {
            //在执行过程中有可能mLastStockInfo已经发生了变化，所以mCurrentIndex可能已经大于mLastStockInfo的长度
            if(mLastStockInfo.isEmpty())
            {
                // An empty list is retried after five seconds, and nothing is broadcast.
                runHandler(mSpeakStockInfoRunnable, SPEAK_STOCK_INFO_INTERVAL);
                return;
            }
            // The list may have been replaced by a shorter one since the index was last set, so an
            // out-of-range index wraps to 0.
            if(mCurrentIndex >= mLastStockInfo.size())
            {
                mCurrentIndex = 0;
            }
            StockInfo stockInfo = mLastStockInfo.get(mCurrentIndex);
            String priceInfo = getPrice(stockInfo.price);
            String infoPrice = mContext.getString(StringResources.tts_stock_current_price);
            if(stockInfo.code.equals("sh000001") || stockInfo.code.equals("sz399001") )//支持上证综指(000001)和深圳成指(399001)
            {
                // Index codes are spoken as whole points. getPrice on the truncated value, e.g.
                // 3021.0, returns a string containing the yuan text; everything from that text
                // onward is cut before the point unit is added.
                String intPriceInfo = getPrice((int)stockInfo.price);
                String pureHundredStrig = intPriceInfo.substring(0,intPriceInfo.indexOf(mContext.getString(StringResources.stock_price_yuan)));
                priceInfo = pureHundredStrig+" "+mContext.getString(StringResources.stock_price_point);
                infoPrice = mContext.getString(StringResources.tts_stock_current_point);
            }
            String text = "";
            text += stockInfo.name + ":" + infoPrice + priceInfo;
            
            
            // The sign of change picks rising, falling or unchanged wording. A fall is spoken with
            // the absolute value of the percentage.
            if (stockInfo.change > 0)
            {
                text += mContext.getString(StringResources.tts_stock_up_percentage);
                text += stockInfo.percentage;
            }
            else if (stockInfo.change < 0)
            {
                text += mContext.getString(StringResources.tts_stock_down_percentage);
                text += Math.abs(stockInfo.percentage);
            }
            else
            {
                text += mContext.getString(StringResources.tts_stock_no_change);
            }
            mCurrentCode = stockInfo.code;
            
            Intent intent = new Intent();  
            intent.setPackage(mContext.getPackageName());
            // An ordered broadcast limited to this package, carrying type 102 and JSON with the
            // code as "id" and the spoken text as "text".
            intent.setAction("com.cyviren.vdrivo.notification_action");
            intent.putExtra("type", 102);
            JSONObject json = new JSONObject();
            try
            {
                json.put("id", mCurrentCode);
                json.put("text", text);
                intent.putExtra("data", json.toString());
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            // The index is incremented before the broadcast. In the finished listener, an index
            // equal to the list size therefore means the last quote was just spoken.
            mCurrentIndex++;
            mContext.sendOrderedBroadcast(intent, null);
            mNotificationCenter.setMessageFinishedListener(mCurrentCode, new MessageFinishedListener(){
            @Override
            public void onMessageFinished(String messageId)
            {
                if(mIsRunning)
                {
                    // Two seconds between quotes and five after the last one. E.g. with three
                    // quotes, after index 2 is spoken the index is 3, so the longer pause applies
                    // and the next call wraps to 0.
                    int interval = SPEAK_EACH_STOCK_INFO_INTERVAL;
                    if(mCurrentIndex >= mLastStockInfo.size())
                    {
                        interval = SPEAK_STOCK_INFO_INTERVAL;
                    }
                    runHandler(mSpeakStockInfoRunnable,interval);
                }
                
            }
                
            });
        }
    }
    public void setStockInfoUpdatedListener(StockInfoUpdatedListener listener)
    {
        mStockInfoUpdatedListener = listener;
    }
    /**
     * New codes go to the front and an existing code is not added twice. Either way a fetch is
     * posted at once and save() is called.
     */
    public void addStock(String code)
    {
        if(!mStockList.contains(code))
        {
            mStockList.add(0, code);
        }
        runHandler(mGetStockInfoRunnable, 0);
        save();
    }
    /**
     * Removal only changes the list used by the next scheduled fetch; no fetch is posted here.
     */
    public void removeStock(String code)
    {
        mStockList.remove(code);
        save();
    }
    public List<StockInfo> getStockInfoList()
    {
        return mLastStockInfo;
    }

    @Override
    protected void setupOnKeyPressedListener()
    {
        mOnKeyPressedListener = new KeyPressListener()
        {
            @Override
            public boolean onKeyPressed(int code)
            {
                // Key 1005 toggles. While playing, it stops fetching and speaking the way exit()
                // does. Otherwise it restarts fetching with auto-play on and cleared data, so the
                // first update starts speech again.
                if(code == 1005)
                {
                    if(mIsPlaying)
                    {
                        mIsRunning = false;
                        mHandler.removeCallbacks(mGetStockInfoRunnable);
                        mHandler.removeCallbacks(mSpeakStockInfoRunnable);
                        mNotificationCenter.setMessageFinishedListener(mCurrentCode, null);
                        mNotificationCenter.cancelMessage(mCurrentCode);
                        mLastStockInfo = null;
                        mIsPlaying = false;
                    }
                    else
                    {
                        mIsRunning = true;
                        mAutoPlayWhenRun = true;
                        mLastStockInfo = null;
                        runHandler(mGetStockInfoRunnable, 0);
                    }
                }
                // Every key code is reported as handled, including codes other than 1005.
                return true;
            }
            
        };
    }
    private void loadDefaultStockList()
    {
        if(mStockList.isEmpty())
        {
            mStockList.add("sh000001");
            mStockList.add("sz399001");
        }
    }
    /**
     * Spells a price from String.valueOf, split at the decimal point. Each integer digit is
     * followed by its place unit, and zero digits get no unit. E.g. 12.5 gives
     * "1"+unit_10+"2"+unit_1, then the yuan text, then "5" with the jiao text.
     */
    private String getPrice(double price)
    {
        String str = "";
        String ts = String.valueOf(price);
        String sl3 = ts.substring(0,ts.indexOf("."));
        String sl2 = ts.substring(ts.indexOf(".")+1);
        for(int j=0;j<sl3.length();j++)
        {
            String sl = String.valueOf(sl3.charAt(j));
            int k = Integer.valueOf(sl);
            str += String.valueOf(k);
            if(k != 0)
            {
                str += mContext.getString(UNIT[sl3.length()-1-j]);
            }
        }
        // strip trailing zeros; an all-zero integer part becomes empty
        int index = 0;
        // E.g. 10.0 first builds "1"+unit_10+"0", and the final "0" is dropped here.
        for(int i=str.length()-1;i>=0;i--)
        {
            char cs = str.charAt(i);
            if(cs != '0')
            {
                index = i+1;
                break;
            }
        }
        str = str.substring(0,index);
        str += mContext.getString(StringResources.stock_price_yuan);
        // A non-zero first decimal digit gets the jiao unit and any remaining digits follow bare.
        // Otherwise the decimals are appended as they are, e.g. 10.0 ends with "0" after the yuan
        // text.
        if(sl2.charAt(0) != '0')
        {
            String sl1 = sl2.charAt(0) + mContext.getString(StringResources.stock_price_jiao);
            sl2 = sl2.substring(1);
            str += sl1 +sl2;
        }
        else
        {
            str += sl2;
        }
        return str;
    }
    
    /*** JSON ***/
    @Override
    protected void readObject(JSONObject json) throws JSONException
    {
        // Replaces the list with the entries of "stock_list", each an object whose "stock" field
        // holds a code. Empty codes are skipped, and getJSONArray throws JSONException if the key
        // is absent.
        mStockList.clear();
        JSONArray jsonArray = json.getJSONArray("stock_list");
        for (int i = 0; i < jsonArray.length(); ++i)
        {
            JSONObject js = jsonArray.getJSONObject(i);
            String ts = js.optString("stock");
            if (null != ts && !ts.isEmpty())
            {
                mStockList.add(ts);
            }
        }
    }

    @Override
    protected void writeObject(JSONObject json) throws JSONException
    {
        JSONArray jsonArray = new JSONArray();

        // Writes the same shape that readObject reads, in list order.
        for (String ss : mStockList)
        {
            JSONObject o = new JSONObject();
            o.put("stock", ss);
            jsonArray.put(o);
        }

        json.put("stock_list", jsonArray);
    }

}
