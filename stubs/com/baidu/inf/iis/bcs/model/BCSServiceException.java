/* Stand-in for the Baidu Cloud Storage (BCS) Java SDK: the store refused a request. */
package com.baidu.inf.iis.bcs.model;

public class BCSServiceException extends RuntimeException {
    public BCSServiceException(String message) {
        super(message);
    }
}
