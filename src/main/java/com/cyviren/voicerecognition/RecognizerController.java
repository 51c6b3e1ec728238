/*
 * Builds recognizer clients by class name, initializes them in parallel and funnels their events
 * to one app listener. clients and clientReady share slot indexes. Init starts one thread per
 * client, and clientInitListener marks each slot, telling initListener once every slot is set.
 * Start drives only the first client, handing it clientCallback, which gathers results and
 * forwards every event to recognitionListener. Stop and release reach every non-null client.
 */
package com.cyviren.voicerecognition;

import android.content.Context;
import android.util.Log;

import com.cyviren.audio.BufferedVoiceRecord;
import com.cyviren.audio.VoiceRecord;
import com.cyviren.utils.VLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;

public class RecognizerController
{
    /**
     * Simple class names the constructor can load; it prefixes them with this package.
     */
    public static final String RECOGNIZER_MSC = "MscRecognizerClient";
    public static final String RECOGNIZER_EASR = "AsrRecognizerClient";
    public static final String RECOGNIZER_IFLYTEK_POI = "IFlytekPoiRecognizerClient";
    public static final String RECOGNIZER_IFLYTEK_CONTACT = "IFlytekContactRecognizerClient";
    public static final String RECOGNIZER_SREC = "SrecRecognizerClient";
    public static final String RECOGNIZER_SPHINX = "SphinxRecognizerClient";
    public static final String RECOGNIZER_ANDROID = "AndroidRecognizerClient";

    /**
     * Error codes forwarded to IRecognitionListener.onError. MscRecognizerClient.mapError produces
     * the first three.
     */
    public static final int ERROR_NO_NETWORK = 20000;
    public static final int ERROR_NO_RESULT = 20001;
    public static final int ERROR_NO_VOICE = 20003;
    public static final int ERROR_TIMEOUT = 20004;

    Context context = null;
    AbstractRecognizerClient[] clients = null;
    /**
     * Parallel to clients: slot i turns true when client i reports init complete. Init, refresh
     * and release reset it.
     */
    boolean[] clientReady;
    private String[] clientNames;

    public interface IInitListener {
        public void onInitComplete(boolean result);
    }

    public interface IRecognitionListener {
        public void onResults();
        public void onError(int error);
        public void onStartVoiceRecord();
        public void onStopVoiceRecord();
        public void onCancelVoiceRecord();
    }

    public interface OnRefreshDataCompleteListener {
        public void onRefreshDataComplete();
    }

    IInitListener initListener = null;
    IRecognitionListener recognitionListener = null;
    /**
     * Results gathered since the last Start. Null until the first non-empty batch arrives.
     */
    ArrayList<RecognitionResult> results = null;

    private int activeIndex = -1;
    private BufferedVoiceRecord helper = null;

    public RecognizerController(Context context1, HashSet<String> set, String[] names)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        context = context1;
        clientNames = names;
        clients = new AbstractRecognizerClient[names.length];

        for (int i = 0; i < names.length; i++) {
            // Names are resolved inside this package. An unknown class throws out of the
            // constructor. A class with no HashSet constructor, or whose constructor throws, is
            // only logged and its slot stays null; Init, refresh, release and Stop skip a null slot,
            // which never reports ready.
            String className = "com.cyviren.voicerecognition." + names[i];
            Class<?> c = Class.forName(className);
            try {
                Constructor<?> ctor = c.getConstructor(HashSet.class);
                try {
                    clients[i] = (AbstractRecognizerClient) ctor.newInstance((HashSet<String>)set);
                } catch (IllegalArgumentException e) {
                    VLog.error("RecognizerController", Log.getStackTraceString(e));
                } catch (InvocationTargetException e) {
                    VLog.error("RecognizerController", Log.getStackTraceString(e));
                }
            } catch (NoSuchMethodException e) {
                VLog.error("RecognizerController", Log.getStackTraceString(e));
            }
        }
        clientReady = new boolean[names.length];

        // The buffered voice record is built only when there is more than one client.
        if (clients.length > 1)
           helper = new BufferedVoiceRecord(context1);
    }

    public void Init(final String resourcePath, final IInitListener initistener)
    {
        initListener = initistener;
        for (int i = 0; i < clients.length; i++) {
            clientReady[i] = false;
            final AbstractRecognizerClient client = clients[i];
            if (client == null) continue;

            // Each client initializes on its own thread, so completions may arrive concurrently.
            // clientInitListener is synchronized to handle that.
            new Thread(new Runnable() {
                public void run() {
                    VLog.debug("RecognizerController", "Init RecognizerClient:" + client.getClass().getName());
                    client.Init(context, clientInitListener, resourcePath);
                }
            }).start();
        }
    }

    public void refresh(final HashSet<String> set, final OnRefreshDataCompleteListener listener)
    {
        for (int i = 0; i < clients.length; i++)
        {
            // Readiness is cleared here and is not restored when refresh completes; only
            // clientInitListener sets it back.
            clientReady[i] = false;
            final AbstractRecognizerClient client = clients[i];
            if (client == null) continue;

            new Thread(new Runnable() {
                public void run() {
                    // Each client's completion is forwarded separately, so listener can fire once
                    // per non-null client.
                    client.refresh(set, new AbstractRecognizerClient.OnRefreshDataCompleteListener() {
                        @Override
                        public void onRefreshDataComplete() {
                            if (listener != null) {
                                listener.onRefreshDataComplete();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    public void release()
    {
        for (int i = 0; i < clients.length; i++) {
            clientReady[i] = false;
            if (clients[i] != null) clients[i].release();
        }
    }


    public void Start(IRecognitionListener reclistener)
    {
        recognitionListener = reclistener;
        // Only the first client starts. results is reset so this run's batches do not mix with the
        // previous run's.
        activeIndex = 0;
        results = null;
        clients[0].StartRecognition(clientCallback);
    }

    public void SetVoiceRecord( VoiceRecord record)
    {
        // Only the first client receives the voice record.
        clients[0].SetVoiceRecord(record);
    }

    public AbstractRecognizerClient[] GetRecognizerClients() { return clients; }
    public ArrayList<RecognitionResult> GetResults() {
        // Creates an empty list on demand, so callers get a list even before any result.
        if( results == null)
            results = new ArrayList<RecognitionResult>();
        return results;
    }
    public void Stop()
    {
        for (AbstractRecognizerClient client : clients) {
            // Aborts every non-null client, not only the active one.
            if (client != null) client.AbortRecognition();
        }
    }

    AbstractRecognizerClient.IInitListener clientInitListener = new AbstractRecognizerClient.IInitListener() {
        // Marks the reporting client's slot by equality. It reports success to initListener only
        // once no slot is false.
        public synchronized void onInitComplete(AbstractRecognizerClient client, boolean result) {
            for (int i = 0; i < clients.length; i++) {
                if (client.equals(clients[i])) {
                    VLog.debug("RecognizerController", "RecognizerClient:" + client.getClass().getName() + "is initialized complete");
                    clientReady[i] = true;
                    break;
                }
            }
            boolean ready = true;

            for (int i = 0; i < clientReady.length; i++) {
                if (clientReady[i] == false) {
                    ready = false;
                    break;
                }
            }
            if (ready == true) {
                if(initListener != null) {
                    initListener.onInitComplete(true);
                    VLog.debug("RecognizerController", "all RecognizerClient are initialized complete");
                }
            }
        }

    };

    private AbstractRecognizer.VoiceRecognizerCallback clientCallback = new AbstractRecognizer.VoiceRecognizerCallback()
    {
        public void onResults(AbstractRecognizer recognizer)
        {
            ArrayList<RecognitionResult> r = recognizer.GetResults();

            // The first non-empty batch is copied with clone, so later clearing of the
            // recognizer's list does not empty it; later batches are appended. An empty first
            // batch leaves results null, and GetResults then returns a new empty list.
            if( results == null)
            {
                if(r != null && !r.isEmpty()) {
                    results = (ArrayList)r.clone();
                }
            }
            else
            {
                for (RecognitionResult s : r)
                    results.add(s);
            }

            if (recognitionListener != null)
                recognitionListener.onResults();
        }

        public void onError(AbstractRecognizer recognizer, int error)
        {
            // Errors pass straight through, and any results already gathered stay as they were.
            if(recognitionListener != null)
                recognitionListener.onError(error);
        }

        @Override
        public void onStartVoiceRecord()
        {
            if (recognitionListener != null)
                recognitionListener.onStartVoiceRecord();
        }

        @Override
        public void onStopVoiceRecord()
        {
            if (recognitionListener != null)
                recognitionListener.onStopVoiceRecord();
        }

        @Override
        public void onCancelVoiceRecord()
        {
            if (recognitionListener != null)
                recognitionListener.onCancelVoiceRecord();
        }
    };

    public String[] GetClientsName() {return clientNames;}

}
