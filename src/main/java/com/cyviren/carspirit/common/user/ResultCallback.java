package com.cyviren.carspirit.common.user;

/**
 * Gets the result of a sign-in server request: the server's answer, or -10 (I/O), -11 (protocol),
 * -12 (SSL). Called on the request's thread.
 */
public interface ResultCallback {
    void onResult(int result);
}
