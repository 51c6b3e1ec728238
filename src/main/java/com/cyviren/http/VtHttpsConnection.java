/*
 * Creates an HttpsURLConnection whose TLS context uses an optional PKCS12 key store in two ways:
 * as client key material and as an extra trust source. MyTrustManager accepts a server chain only
 * if one of its trust managers trusts it, checking the platform default first and then one per
 * supplied store. Every certificate in the chain must also pass a fixed organization and
 * common-name match. Setup failures are logged and the step is skipped, so a bad store or password
 * yields a connection without client keys; only an unparsable URL or a failed open returns null.
 */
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
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class VtHttpsConnection {

    public static HttpsURLConnection createHttpsConnectionWithCertificate(String urlString,
            InputStream iStream, String key) {

        KeyStore ks = null;
        // Without a stream ks stays null, and a load failure also resets it to null, so later
        // steps see either a fully loaded store or none.
        if (iStream != null) {
            try {
                ks = KeyStore.getInstance("PKCS12");
                try {
                    ks.load(iStream, key.toCharArray());
                } catch (NoSuchAlgorithmException e) {
                    ks = null;
                    VLog.error("CyvirenHttps", Log.getStackTraceString(e));
                } catch (CertificateException e) {
                    ks = null;
                    VLog.error("CyvirenHttps", Log.getStackTraceString(e));
                } catch (IOException e) {
                    ks = null;
                    VLog.error("CyvirenHttps", Log.getStackTraceString(e));
                }
            } catch (KeyStoreException e) {
                VLog.error("CyvirenHttps", Log.getStackTraceString(e));
            }
        }

        // The same password that unlocked the store is used here to recover its private keys.
        KeyManagerFactory kmf = null;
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
        // The trust manager is built even when ks is null; that null store makes its second
        // factory fall back to the platform default trust as well.
        TrustManager[] tms = new TrustManager[1];
        tms[0] = new MyTrustManager(ks);
        // Left null when no key store loaded, which makes the context offer no client certificate.
        KeyManager[] kms = null;
        if (kmf != null) {
            kms = kmf.getKeyManagers();
        }
        try {
            // A null SecureRandom lets the context pick its default randomness source.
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

    static class MyTrustManager implements X509TrustManager{
        /**
         * Managers from the default factory come first, and checkClientTrusted uses only the first
         * entry.
         */
        protected ArrayList<X509TrustManager> trustManagers = new ArrayList<X509TrustManager>();

        /**
         * Any factory failure is rethrown as a RuntimeException, as is finding no
         * X509TrustManager, so a constructed instance always holds at least one manager.
         */
        protected MyTrustManager(final KeyStore... additionalkeyStores){
            final ArrayList<TrustManagerFactory> factories = new ArrayList<TrustManagerFactory>();

            try{
                // Get default TrustManagerFactory
                TrustManagerFactory original = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                original.init((KeyStore) null);
                factories.add(original);

                for( KeyStore keyStore : additionalkeyStores ){
                    TrustManagerFactory additionalCerts = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    additionalCerts.init(keyStore);
                    factories.add(additionalCerts);
                }               

            }catch (Exception e){
                throw new RuntimeException(e);
            }       

            /*
             * Iterate over the returned trustmanagers, and hold on
             * to any that are X509TrustManagers
             */
            for (TrustManagerFactory tmf : factories)
                for( TrustManager tm : tmf.getTrustManagers() )
                    if (tm instanceof X509TrustManager)
                        trustManagers.add((X509TrustManager)tm);

            if( trustManagers.size()==0 )
                throw new RuntimeException("Couldn't find any X509TrustManagers");
        }

        /*
         * Delegate to the default trust manager.
         */
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            final X509TrustManager defaultX509TrustManager = trustManagers.get(0);
            defaultX509TrustManager.checkClientTrusted(chain, authType);
        }

        /**
         * Accepts only chains trusted by the default or the additional key stores,
         * made of valid certificates whose issuer and subject carry the same,
         * expected organization and common name.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // Trust is checked before the name rules, so an untrusted chain fails with the trust
            // manager's own exception. For example, a leaf whose subject and issuer both carry the
            // expected O and CN passes. One issued by a CA with a different CN fails at the CN
            // comparison, because every certificate, intermediates and root included, is held to
            // the same test.
            verifyChain(chain, authType);
            for (int ch = 0; ch < chain.length; ++ch) {
                X509Certificate cert = chain[ch];

                cert.checkValidity();
                String[] issuer = parseDistinguishedName(cert.getIssuerDN().getName());
                String[] subject = parseDistinguishedName(cert.getSubjectDN().getName());            
                if (issuer[0].equals(subject[0])) {//O=
                    if ((subject[0].equals("Example Organization"))) {
                        if (issuer[1].equals(subject[1])) {//CN=
                            if (subject[1].equals("auth.example")) {
                                continue;
                            }
                        }
                    }
                }

                throw new CertificateException();
            }
        }

        /**
         * Tries the managers in list order and returns on the first that accepts; if all reject,
         * the last rejection is thrown.
         */
        private void verifyChain(X509Certificate[] chain, String authType) throws CertificateException {
            CertificateException last = null;
            for (X509TrustManager tm : trustManagers) {
                try {
                    tm.checkServerTrusted(chain, authType);
                    return;
                } catch (CertificateException e) {
                    last = e;
                }
            }
            throw last != null ? last : new CertificateException();
        }

        /**
         * Splits on every comma and keeps the last component that starts exactly with O= or CN=,
         * without trimming; replace strips every occurrence of the prefix. For example
         * "CN=host,O=Org" gives ["Org", "host"], and a name without an O or CN leaves that slot
         * null.
         */
        private static String [] parseDistinguishedName(String dn) {
            String [] dnArray = dn.split(",");
            int len = dnArray.length;
            String [] token = new String[2];
            for (int i = 0; i < len; ++i) {
                String single = dnArray[i];
                //1. check if contains O
                if (single.startsWith("O=")) {
                    token[0] = single.replace("O=", "");
                }

                //2. check if contains CN
                if (single.startsWith("CN=")) {
                    token[1] = single.replace("CN=", "");
                }
            }
            return token;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Concatenates the issuers of all managers in order without removing duplicates, so
            // with no key store the default issuers appear twice.
            ArrayList<X509Certificate> list = new ArrayList<X509Certificate>();
            for( X509TrustManager tm : trustManagers ){
                list.addAll(Arrays.asList(tm.getAcceptedIssuers()));
            }
            return list.toArray(new X509Certificate[list.size()]);
        }

    }
}
