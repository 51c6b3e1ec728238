/*
 * Maps remote URLs to local file paths so a file is downloaded once and reused, and persists that
 * map as JSON under the id "cached_manager" through readObject and writeObject. getOrDownload
 * either gives the listener an existing path or goes through queueDownload. queueDownload reuses a
 * running FileDownloadTask for the same URL or starts a new one. That task later records the
 * result with putCachedPath and removes itself from downloadTasks. saveCache does nothing until
 * loadCache has run.
 */
package com.cyviren.carspirit.common.utility;

import android.content.Context;

import com.cyviren.utils.JSONStorageObject;
import com.cyviren.utils.VLog;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CachedFileManager extends JSONStorageObject {

    protected Map<String, String> cache = null;
    /**
     * In-flight downloads keyed by URL: startDownload adds an entry and FileDownloadTask removes
     * it in onPostExecute.
     */
    Map<String, FileDownloadTask> downloadTasks = null;
    private boolean loaded = false;

    public CachedFileManager(Context context) {
        super(context);
        cache = new HashMap<String, String>();
        downloadTasks = new HashMap<String, FileDownloadTask>();
    }

    public void loadCache() {
        load();
        loaded = true;
    }

    public void saveCache() {
        // Guarding on loaded keeps a manager that never loaded from saving its in-memory map,
        // which may still be empty.
        if (loaded) {
            save();
        }
    }

    /**
     * listener may be null; every path that ends up calling it checks for null first.
     */
    public void getOrDownload(final String url, OnFileCachedListener listener) {
        if (cache.containsKey(url))
            useCachedFile(url, listener);
        else
            queueDownload(url, listener);

    }

    private void startDownload(String url, OnFileCachedListener listener) {
        FileDownloadTask task = new FileDownloadTask(this);
        task.setListener(listener);
        downloadTasks.put(url, task);
        task.execute(url);
    }

    private void useCachedFile(String url, OnFileCachedListener listener) {
        // A mapping whose file no longer exists counts as a miss: the URL is downloaded again, and
        // the new path replaces the old one when the task finishes.
        if (new File(cache.get(url)).exists()) {
            if (listener != null)
                listener.onFileCached(cache.get(url));
        } else {
            queueDownload(url, listener);
        }
    }

    private void queueDownload(String url, OnFileCachedListener listener) {
        // A task for this URL is already running, so no second download starts; setListener
        // replaces the task's previous listener, so only the latest caller for the URL is
        // notified.
        if (downloadTasks.containsKey(url)) {
            downloadTasks.get(url).setListener(listener);
        } else {
            startDownload(url, listener);
        }
    }

    void putCachedPath(String url, String path) {
        synchronized (cache) {
            cache.put(url, path);
        }
    }

    @Override
    protected String getObjectId() {
        return "cached_manager";
    }

    @Override
    protected void readObject(JSONObject object) throws JSONException {
        // Loading replaces the whole map. getJSONArray throws JSONException when the key is
        // absent, which leaves the map cleared.
        cache.clear();

        JSONArray cached_list = object.getJSONArray("cached_manager_list");
        VLog.debug("TEST", "cached list size: " + cached_list.length());
        for (int i = 0; i < cached_list.length(); i++) {
            JSONObject cached = cached_list.getJSONObject(i);
            boolean valid = false;
            // Entries whose cached file is gone from disk are dropped, so that URL is fetched
            // again the next time it is requested.
            if (new File(cached.optString("cached")).exists()) {
                cache.put(cached.optString("original"),
                        cached.optString("cached"));
                valid = true;
            }
            VLog.debug("CACHED", "cached(" + i + ") :"
                    + cached.optString("original") + ": " + valid);
        }

    }

    @Override
    protected void writeObject(JSONObject object) throws JSONException {
        // With an empty map, the list key is left out of the stored object altogether.
        if (!cache.isEmpty()) {
            JSONArray cached_list = new JSONArray();

            Iterator<Map.Entry<String, String>> iterator = cache.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                JSONObject cached = new JSONObject();
                Map.Entry<String, String> entry = iterator.next();
                cached.put("original", entry.getKey());
                cached.put("cached", entry.getValue());
                cached_list.put(cached);
            }
            object.put("cached_manager_list", cached_list);
        }
    }

}
