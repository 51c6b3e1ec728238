/* Stand-in for the Baidu Cloud Storage (BCS) Java SDK: access key and secret key of an account. */
package com.baidu.inf.iis.bcs.auth;

public class BCSCredentials {
    private final String accessKey;
    private final String secretKey;

    public BCSCredentials(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
