/*
 * Builds one HTTP GET or POST with the Apache HttpClient, sends it on a new thread and reports the
 * outcome to an HttpResponseListener as an error code plus the UTF-8 body. Callers construct it,
 * add headers and parameters, then call sendRequest(). That method turns the parameters into a
 * POST body or a GET query string and passes on to sendRequest(String), which applies the headers
 * and runs the exchange. The listener runs on the worker thread, except for body-encoding
 * failures, which are reported on the calling thread.
 */
package com.cyviren.http;

import android.util.Log;

import com.cyviren.utils.ParametersMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class CyvirenHttp {

    public interface HttpResponseListener {
        public void onResponse(int error, String response);
    }

    public static final int HTTP_GET = 1;
    public static final int HTTP_POST = 2;

    /**
     * These values are passed as the listener's error argument. CyvirenHttps is what produces
     * ERROR_SSL.
     */
    public static final int ERROR_NO_ERR = 0;
    public static final int ERROR_IO = -10;
    public static final int ERROR_PROTOCOL = -11;
    public static final int ERROR_SSL = -12;

    // http url request
    HttpUriRequest request = null;
    protected ParametersMap parameters = null;
    /**
     * Insertion order is kept, so headers are applied in the order first set; setting a key again
     * replaces its value but keeps its place.
     */
    protected LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

    /**
     * With no parameters set, any method other than HTTP_POST ends up as a plain GET on the url.
     */
    protected int method = 0;

    protected HttpResponseListener listener = null;
    protected String url = null;

    /**
     * Only a POST gets its request here. A GET's request is made by sendRequest(), and
     * sendRequest(String) executes whatever request holds, so the field must already be set before
     * that overload runs.
     */
    public CyvirenHttp(int method, String url, HttpResponseListener listener) {
        this.method = method;
        this.listener = listener;
        this.url = url;

        if (method == HTTP_POST) {
            request = new HttpPost(this.url);
        }
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * The map is created on first use, so parameters stays null until a parameter is added, and
     * until then sendRequest() sends no body or query.
     */
    public void setParameter(String key, Object value) {
        if (parameters == null) {
            parameters = new ParametersMap();
        }

        parameters.put(key, value);
    }

    /**
     * Null or empty content sends the request without a body. Otherwise the UTF-8 bytes become the
     * entity, so for a non-empty body request must be the HttpPost made by the constructor.
     */
    public void sendRequest(String content) {
        if (content != null && !content.isEmpty()) {
            ByteArrayOutputStream bar = new ByteArrayOutputStream();

            try {
                bar.write(content.getBytes("UTF-8"));
                ((HttpPost) request).setEntity(new ByteArrayEntity(bar.toByteArray()));

                bar.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onResponse(ERROR_IO, null);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onResponse(ERROR_IO, null);
                }
            }
        }

        applyHeaders();
        // Each call starts its own thread and its own HttpClient. The listener is therefore called
        // on that thread, not the caller's, and the client's connections are shut down in finally
        // once the exchange ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                HttpClient httpclient = new DefaultHttpClient();

                // Execute the HTTP request
                try {
                    response = httpclient.execute(request);

                    // process the response
                    int status = response.getStatusLine().getStatusCode();
                    // A status other than 200 is logged and reported as ERROR_IO, as CyvirenHttps
                    // reports it.
                    if (status != 200) {
                        Log.w("HttpRequest", "Http reponse error:" + status);
                        if (listener != null) {
                            listener.onResponse(ERROR_IO, null);
                        }
                    } else {
                        String responseBody = readResponseBody(response);

                        if (listener != null) {
                            listener.onResponse(ERROR_NO_ERR, responseBody);
                        }
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onResponse(ERROR_PROTOCOL, null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onResponse(ERROR_IO, null);
                    }
                } finally {
                    httpclient.getConnectionManager().shutdown();
                }
            }
        }).start();
    }

    /**
     * Chooses where parameters go: POST serializes them with ParametersMap.toString() into the
     * body, while GET replaces request with an HttpGet on url + "?" + that string. With no
     * parameters, a POST keeps its constructor-made request and any other method gets a plain
     * HttpGet.
     */
    public void sendRequest() {
        String putContent = null;

        if (parameters != null) {
            if (method == HTTP_POST) {
                putContent = parameters.toString();
            } else if (method == HTTP_GET) {
                // append parameters to url
                request = new HttpGet(url + "?" + parameters.toString());
            }
        } else {
            if (request == null) {
                request = new HttpGet(url);
            }
        }
        sendRequest(putContent);
    }

    private void applyHeaders() {
        for (String key : headers.keySet()) {
            String value = headers.get(key);

            request.setHeader(key, value);
        }
    }

    /**
     * Reads the whole entity into memory, unzipping it when Content-Encoding contains gzip in any
     * case (for example "GZIP" lowercases to match), and decodes it as UTF-8. It returns null for
     * a null response or when reading fails. If only the final close fails, the outer catch logs
     * it and the body already decoded is still returned.
     */
    protected static String readResponseBody(HttpResponse response) {
        String responseBody = null;

        if (response != null) {
            HttpEntity entity = response.getEntity();

            InputStream ins = null;
            ByteArrayOutputStream bar = new ByteArrayOutputStream();
            try {
                try {
                    ins = entity.getContent();

                    Header contentEncoding = response.getFirstHeader("Content-Encoding");
                    if (contentEncoding != null
                            && contentEncoding.getValue().toLowerCase().indexOf("gzip") >= 0) {
                        ins = new GZIPInputStream(ins);
                    }

                    // The 63-byte buffer only sets how much each read takes; the total body length
                    // is not bounded by it.
                    byte[] data = new byte[63];
                    int len = 0;

                    while ((len = ins.read(data)) != -1) {
                        bar.write(data, 0, len);
                    }

                    responseBody = new String(bar.toByteArray(), "UTF-8");
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } finally {
                    if (ins != null) {
                        ins.close();
                    }
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        return responseBody;
    }
}
