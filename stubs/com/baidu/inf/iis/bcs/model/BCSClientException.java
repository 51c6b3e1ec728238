/* Stand-in for the Baidu Cloud Storage (BCS) Java SDK: a request failed on the client side (I/O). */
package com.baidu.inf.iis.bcs.model;

public class BCSClientException extends RuntimeException {
    public BCSClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
