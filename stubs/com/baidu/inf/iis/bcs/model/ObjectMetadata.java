/* Stand-in for the Baidu Cloud Storage (BCS) Java SDK: metadata of a stored object. */
package com.baidu.inf.iis.bcs.model;

public class ObjectMetadata {
    private long contentLength = -1;

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
}
