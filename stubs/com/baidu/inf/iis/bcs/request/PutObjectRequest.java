/* Stand-in for the Baidu Cloud Storage (BCS) Java SDK: a request to store a file as an object. */
package com.baidu.inf.iis.bcs.request;

import com.baidu.inf.iis.bcs.model.ObjectMetadata;

import java.io.File;

public class PutObjectRequest {
    private final String bucket;
    private final String object;
    private final File file;
    private ObjectMetadata metadata = null;

    public PutObjectRequest(String bucket, String object, File file) {
        this.bucket = bucket;
        this.object = object;
        this.file = file;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObject() {
        return object;
    }

    public File getFile() {
        return file;
    }

    public ObjectMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(ObjectMetadata metadata) {
        this.metadata = metadata;
    }
}
