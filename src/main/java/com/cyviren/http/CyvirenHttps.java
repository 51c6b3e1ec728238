/*
 * Sends the same kind of request over HTTPS with HttpsURLConnection, optionally presenting a
 * PKCS12 client certificate, and reports through the listener inherited from CyvirenHttp. It
 * overrides only sendRequest(String), so the inherited sendRequest() still decides the POST body.
 * The connection is opened from the url field by VtHttpsConnection, using the certificate stream
 * and password stored by setCertificate. Each send runs on its own thread, which also makes the
 * listener call.
 */
package com.cyviren.http;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

public class CyvirenHttps extends CyvirenHttp {

    InputStream certificateStream = null;
    String certificatePassword = null;

    public CyvirenHttps(int method, String url, HttpResponseListener listener) {
        super(method, url, listener);
    }

    /**
     * A missing file is ignored: the stream keeps its earlier value, while the password is
     * replaced either way.
     */
    public void setCertificate(String file, String key) {
        certificatePassword = key;
        if (file != null) {
            BufferedInputStream bis;
            try {
                bis = new BufferedInputStream(new FileInputStream(file));
                certificateStream = bis;
            } catch (FileNotFoundException e) {}
        }
    }

    public void setCertificate(InputStream ins, String key) {
        certificateStream = ins;
        certificatePassword = key;
    }

    @Override
    public void sendRequest(final String content) {
        Log.d("CyvirenHttps", "sendRequest, content: " + content);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msgResponse = "";
                HttpsURLConnection HttpMsgRequest = null;
                try {
                    // A null connection, returned when the URL cannot be parsed or opened, is
                    // reported as ERROR_IO before any request is made.
                    HttpMsgRequest = VtHttpsConnection.createHttpsConnectionWithCertificate(url,
                            certificateStream, certificatePassword);
                    if (HttpMsgRequest == null) {
                        if (listener != null) {
                            listener.onResponse(ERROR_IO, null);
                        }
                        return;
                    }
                    if (HTTP_POST == method) {
                        HttpMsgRequest.setRequestMethod("POST");
                    } else {
                        HttpMsgRequest.setRequestMethod("GET");
                    }
                    HttpMsgRequest.setDoInput(true);
                    // Output is enabled for every method, though a body is written only when
                    // content is non-empty.
                    HttpMsgRequest.setDoOutput(true);

                    for (String key : headers.keySet()) {
                        HttpMsgRequest.setRequestProperty(key, headers.get(key));
                    }

                    if (content != null && !content.isEmpty()) {
                        OutputStream out = HttpMsgRequest.getOutputStream();

                        BufferedWriter writer = new BufferedWriter(
                                new OutputStreamWriter(out, "UTF-8"));
                        writer.write(content);
                        writer.flush();
                        writer.close();
                        out.close();
                    }

                    // getInputStream sends the request if it has not been sent yet, and throws an
                    // IOException for error statuses, which ends in the ERROR_IO branch.
                    InputStream ins = HttpMsgRequest.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(ins));
                    String line;

                    // readLine drops line breaks, so a body "a\nb" is reported as "ab"; bytes are
                    // decoded with the platform default charset.
                    while ((line = br.readLine()) != null) {
                        msgResponse += line;
                    }
                    br.close();
                    Log.d("CyvirenHttps", "sendRequest, response: " + msgResponse);

                    if (listener != null) {
                        listener.onResponse(ERROR_NO_ERR, msgResponse);
                    }
                } catch (ProtocolException ex) {
                    ex.printStackTrace();
                    if (listener != null) {
                        listener.onResponse(ERROR_PROTOCOL, null);
                    }
                } catch (SSLException ex) {
                    ex.printStackTrace();
                    if (listener != null) {
                        listener.onResponse(ERROR_SSL, null);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    if (listener != null) {
                        listener.onResponse(ERROR_IO, null);
                    }
                } finally {
                    if (HttpMsgRequest != null) {
                        HttpMsgRequest.disconnect();
                    }
                }
            }
        }).start();
    }
}
