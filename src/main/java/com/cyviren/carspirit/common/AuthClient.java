/*
 * Sends JSON requests over HTTPS to a server address read from default shared preferences, using a
 * certificate built from embedded bytes. Each request gets its own AuthResponseListener, which
 * wraps the result for the caller's AuthCallback. The client keeps only the server prefix and the
 * certificate stream between calls.
 */
package com.cyviren.carspirit.common;

import android.content.Context;
import android.preference.PreferenceManager;

import com.cyviren.http.CyvirenHttps;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class AuthClient {

	private InputStream certificate = null;

	private final String server;

    public AuthClient(Context context) {
        // The server's address is a setting; its default is the auth service.
        server = PreferenceManager.getDefaultSharedPreferences(context).getString("auth_server_url",
                "https://auth.service.example:9090");
        certificate = new ByteArrayInputStream(CertificateData.data);
    }

    public void sendAuthRequest(String method, JSONObject data, AuthCallback c) {
        // The method string is appended directly to the server string, so it must include any
        // leading slash the path needs.
        CyvirenHttps req = new CyvirenHttps(2, server + method, new AuthResponseListener(this, c));
        req.setCertificate(certificate, "VtcpClient");
        req.setHeader("Content-Type", "application/json");
        req.sendRequest(data.toString());
    }

}
