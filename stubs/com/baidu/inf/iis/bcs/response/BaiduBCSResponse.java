/* Stand-in for the Baidu Cloud Storage (BCS) Java SDK: the answer to a request. */
package com.baidu.inf.iis.bcs.response;

public class BaiduBCSResponse<T> {
    private final T result;

    public BaiduBCSResponse(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
