package com.cyviren.http;

import android.util.Log;

import com.cyviren.utils.VLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class VtHttpsConnection {

    /**
     * Builds an HTTPS connection that offers the client key from the PKCS12 stream and checks
     * servers through MyTrustManager. Every setup failure is only logged, so the result may lack a
     * client key, and it is null when the URL is malformed or cannot be opened.
     */
    public static HttpsURLConnection createHttpsConnectionWithCertificate(String urlString,
            InputStream iStream, String key) {

        KeyStore ks = null;
        if (iStream != null) {
            try {
                ks = KeyStore.getInstance("PKCS12");
                try {
                    // The same password unlocks the store and, below, its private key, so key must
                    // be non-null whenever a stream is given.
                    ks.load(iStream, key.toCharArray());
                } catch (NoSuchAlgorithmException e) {
                    VLog.error("CyvirenHttps", Log.getStackTraceString(e));
                } catch (CertificateException e) {
                    VLog.error("CyvirenHttps", Log.getStackTraceString(e));
                } catch (IOException e) {
                    VLog.error("CyvirenHttps", Log.getStackTraceString(e));
                }
            } catch (KeyStoreException e) {
                VLog.error("CyvirenHttps", Log.getStackTraceString(e));
            }
        }

        KeyManagerFactory kmf = null;
        // With no loaded store, no key managers are created, and sslContext.init receives null for
        // them.
        if (ks != null) {
            try {
                kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            } catch (NoSuchAlgorithmException e) {
                VLog.error("CyvirenHttps", Log.getStackTraceString(e));
            }
            if (kmf != null) {
                try {
                    kmf.init(ks, key.toCharArray());
                } catch (UnrecoverableKeyException e) {
                    VLog.error("CyvirenHttps", Log.getStackTraceString(e));
                } catch (KeyStoreException e) {
                    VLog.error("CyvirenHttps", Log.getStackTraceString(e));
                } catch (NoSuchAlgorithmException e) {
                    VLog.error("CyvirenHttps", Log.getStackTraceString(e));
                }
            }
        }

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            VLog.error("CyvirenHttps", Log.getStackTraceString(e));
        }
        TrustManager[] tms = new TrustManager[1];
        // This is passed even when ks is null. The extra factory is then initialised with null,
        // which also falls back to the platform defaults.
        tms[0] = new VtHttpsConnection$MyTrustManager(ks);
        KeyManager[] kms = null;
        if (kmf != null) {
            kms = kmf.getKeyManagers();
        }
        try {
            // A null SecureRandom lets the provider choose its default source.
            sslContext.init(kms, tms, null);
        } catch (KeyManagementException e) {
            VLog.error("CyvirenHttps", Log.getStackTraceString(e));
        }

        HttpsURLConnection urlConnection = null;
        try {
            URL url = new URL(urlString);
            try {
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }

        return urlConnection;
    }
}
