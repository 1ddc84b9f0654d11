package com.torlator.http;

import java.io.Serializable;

/**
 * The answer to a {@link BRHttpRequest}: HTTP status code (0 when no server answered), body text
 * and how the request ended. The key is the request's cache key, so listeners can match answers
 * to their requests.
 */
public class BRHttpResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mKey;
    private final int mHttpStatus;
    private final String mResponseData;
    private final HttpResponseStatus mStatus;

    public BRHttpResponse(String key, int httpStatus, String responseData, HttpResponseStatus status) {
        mKey = key;
        mHttpStatus = httpStatus;
        mResponseData = responseData;
        mStatus = status;
    }

    public String getKey() {
        return mKey;
    }

    public int getHttpStatus() {
        return mHttpStatus;
    }

    public boolean isHttpStatusOk() {
        return mHttpStatus >= 200 && mHttpStatus < 300;
    }

    public String getResponseData() {
        return mResponseData;
    }

    public HttpResponseStatus getStatus() {
        return mStatus;
    }
}
