package com.torlator.http;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * One HTTP request: URL, method, headers, query and form parameters or a string body, basic
 * authentication, retries and caching rules. Answers to GET requests are cached for the cache
 * lifetime under {@link #getKey()}, unless the request is marked do-not-cache; force download
 * skips the cache lookup but still refreshes the cached answer.
 */
public class BRHttpRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 10 minutes, the cache lifetime when none is set. */
    public static final long DEFAULT_CACHE_LIFETIME = 10L * 60L * 1000L;

    protected String key;
    private String mGivenKey;

    private String mUrl;
    private BRHttpMethod mMethod = BRHttpMethod.GET;
    private Map<String, String> mHeaders;
    private Map<String, String> mQueryParameters;
    private Map<String, String> mPostParameters;
    private Map<String, ?> mMultipartPostParameters;
    private String mStringEntity;
    private String mBasicAuthUsernamePassword;
    private long mCacheLifetime = DEFAULT_CACHE_LIFETIME;
    private boolean mForceDownload;
    private boolean mDoNotCache;
    private int mMaxAttempts = 1;
    private int mRequestId;
    private int mCustomKeystoreRawResourceId;
    private int mCustomKeystorePasswordResourceId;

    protected BRHttpRequest() {
    }

    public BRHttpRequest(String url) {
        setUrl(url);
    }

    /** The cache key: the URL with every parameter, method and body that makes the answer differ. */
    public String getKey() {
        if (mGivenKey != null) {
            return mGivenKey;
        }
        if (key == null) {
            key = getKeyFromParameters(mUrl, mQueryParameters, mPostParameters,
                    mMultipartPostParameters, mMethod, mStringEntity);
        }
        return key;
    }

    /** A key the caller gives (e.g. to match the answer to its request); later setters keep it. */
    public void setKey(String key) {
        mGivenKey = key;
    }

    protected static String getKeyFromParameters(String url, Map<String, String> queryParameters,
            Map<String, String> postParameters, Map<String, ?> multipartPostParameters,
            BRHttpMethod method, String stringEntity) {
        StringBuilder sb = new StringBuilder();
        sb.append(method).append(' ').append(url);
        if (queryParameters != null) {
            sb.append(" q").append(new TreeMap<>(queryParameters));
        }
        if (postParameters != null) {
            sb.append(" p").append(new TreeMap<>(postParameters));
        }
        if (multipartPostParameters != null) {
            sb.append(" m").append(new TreeMap<>(multipartPostParameters).keySet());
        }
        if (stringEntity != null) {
            sb.append(" e").append(stringEntity);
        }
        return sb.toString();
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
        key = null;
    }

    public BRHttpMethod getMethod() {
        return mMethod;
    }

    public void setMethod(BRHttpMethod method) {
        mMethod = method;
        key = null;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    public Map<String, String> getQueryParameters() {
        return mQueryParameters;
    }

    public void setQueryParameters(Map<String, String> queryParameters) {
        mQueryParameters = queryParameters;
        key = null;
    }

    public Map<String, String> getPostParameters() {
        return mPostParameters;
    }

    public void setPostParameters(Map<String, String> postParameters) {
        mPostParameters = postParameters;
        key = null;
    }

    public Map<String, ?> getMultipartPostParameters() {
        return mMultipartPostParameters;
    }

    public String getStringEntity() {
        return mStringEntity;
    }

    /** Sends the text as the request body (instead of form parameters). */
    public void setPostStringAsEntity(String entity) {
        mStringEntity = entity;
        key = null;
    }

    public String getBasicAuthUsernamePassword() {
        return mBasicAuthUsernamePassword;
    }

    /** "user:password" for an Authorization: Basic header. */
    public void setBasicAuthUsernamePassword(String usernamePassword) {
        mBasicAuthUsernamePassword = usernamePassword;
    }

    public long getCacheLifetime() {
        return mCacheLifetime;
    }

    public void setCacheLifetime(long cacheLifetimeMs) {
        mCacheLifetime = cacheLifetimeMs;
    }

    public boolean isForceDownload() {
        return mForceDownload;
    }

    public void setForceDownload(boolean forceDownload) {
        mForceDownload = forceDownload;
    }

    public boolean isDoNotCache() {
        return mDoNotCache;
    }

    public void setDoNotCache(boolean doNotCache) {
        mDoNotCache = doNotCache;
    }

    public int getMaxAttempts() {
        return mMaxAttempts;
    }

    public void setMaxAttempts(int maxAttempts) {
        mMaxAttempts = Math.max(1, maxAttempts);
    }

    public int getRequestId() {
        return mRequestId;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    public int getCustomKeystoreRawResourceId() {
        return mCustomKeystoreRawResourceId;
    }

    public void setCustomKeystoreRawResourceId(int resId) {
        mCustomKeystoreRawResourceId = resId;
    }

    public int getCustomKeystorePasswordResourceId() {
        return mCustomKeystorePasswordResourceId;
    }

    public void setCustomKeystorePasswordResourceId(int resId) {
        mCustomKeystorePasswordResourceId = resId;
    }

    /** Whether the answer may be read from and written to the cache. */
    boolean isCacheable() {
        return !mDoNotCache && mMethod == BRHttpMethod.GET && mCacheLifetime > 0;
    }
}
