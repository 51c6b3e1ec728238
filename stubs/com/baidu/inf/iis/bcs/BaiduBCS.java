/* Stand-in for the Baidu Cloud Storage (BCS) Java SDK: the client. Objects are stored for real in a
 * local store, the folder named by the system property "bcs.store.dir" (default
 * <java.io.tmpdir>/bcs-store), as <store>/<host>/<bucket>/<object key>. */
package com.baidu.inf.iis.bcs;

import com.baidu.inf.iis.bcs.auth.BCSCredentials;
import com.baidu.inf.iis.bcs.model.BCSClientException;
import com.baidu.inf.iis.bcs.model.BCSServiceException;
import com.baidu.inf.iis.bcs.model.ObjectMetadata;
import com.baidu.inf.iis.bcs.request.PutObjectRequest;
import com.baidu.inf.iis.bcs.response.BaiduBCSResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaiduBCS {
    private final BCSCredentials credentials;
    private final String host;
    /** Character encoding of object names and metadata; the local store keeps names as given. */
    private String encoding = "UTF-8";

    public BaiduBCS(BCSCredentials credentials, String host) {
        this.credentials = credentials;
        this.host = host;
    }

    public void setDefaultEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * This stub copies the file into a local folder and reports its byte count as the content
     * length; the real SDK sends the object over HTTP to the BCS service. This stub checks only
     * that an access key is present, without signing anything with the secret key.
     */
    public BaiduBCSResponse<ObjectMetadata> putObject(PutObjectRequest request) {
        if (credentials == null || credentials.getAccessKey() == null || credentials.getAccessKey().isEmpty()) {
            throw new BCSServiceException("no access key");
        }
        String bucket = request.getBucket(), key = request.getObject();
        if (bucket == null || bucket.isEmpty() || key == null || !key.startsWith("/")) {
            throw new BCSServiceException("bad bucket or object name: " + bucket + " " + key);
        }
        File store = new File(System.getProperty("bcs.store.dir",
                new File(System.getProperty("java.io.tmpdir"), "bcs-store").getPath()));
        try {
            File target = new File(new File(new File(store, host), bucket), key);
            if (!target.getCanonicalPath().startsWith(store.getCanonicalPath())) {
                throw new BCSServiceException("object name leaves the bucket: " + key);
            }
            target.getParentFile().mkdirs();
            long length = 0;
            InputStream in = new FileInputStream(request.getFile());
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; length += n) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            ObjectMetadata metadata = request.getMetadata() != null ? request.getMetadata() : new ObjectMetadata();
            metadata.setContentLength(length);
            return new BaiduBCSResponse<ObjectMetadata>(metadata);
        } catch (IOException e) {
            throw new BCSClientException(e.toString(), e);
        }
    }
}
