package com.cyviren.http;

/**
 * Called from the worker thread; response is null on any error.
 */
public interface CyvirenHttp$HttpResponseListener {
    public void onResponse(int error, String response);
}
