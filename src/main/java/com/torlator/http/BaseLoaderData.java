package com.torlator.http;

import android.content.Context;

/**
 * The request and the state of one {@link BaseLoader} load. Subclasses set the request in their
 * constructor and parse the answer in {@link #processResponse}, off the main thread.
 */
public abstract class BaseLoaderData implements LoaderDataI {

    private BRHttpRequest mHttpRequest;
    private BRHttpResponse mHttpResponse;
    private BRHttpProgress mHttpProgress;
    private LoaderStatus mStatus = LoaderStatus.UNINITIALIZED;
    private boolean mSuccess;

    public BRHttpRequest getHttpRequest() {
        return mHttpRequest;
    }

    public void setHttpRequest(BRHttpRequest httpRequest) {
        mHttpRequest = httpRequest;
    }

    @Override
    public BRHttpResponse getHttpResponse() {
        return mHttpResponse;
    }

    public void setHttpResponse(BRHttpResponse httpResponse) {
        mHttpResponse = httpResponse;
    }

    public BRHttpProgress getHttpProgress() {
        return mHttpProgress;
    }

    public void setHttpProgress(BRHttpProgress httpProgress) {
        mHttpProgress = httpProgress;
    }

    @Override
    public LoaderStatus getStatus() {
        return mStatus;
    }

    public void setStatus(LoaderStatus status) {
        mStatus = status;
    }

    @Override
    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    @Override
    public boolean isComplete() {
        return mStatus == LoaderStatus.COMPLETE;
    }

    /** Parses the HTTP answer; true when the result is ready. Runs in the background. */
    public abstract boolean processResponse(Context context);

    /** Whether a stored result may be used without a request. */
    public abstract boolean isCacheOk(Context context);

    /** Loads the stored result (when {@link #isCacheOk} said so). Runs in the background. */
    public abstract boolean loadCachedResultData(Context context);

    /** Called after the result has been delivered. */
    public abstract void postDeliveryCleanup(Context context);

    /** Work after parsing (or before the download when {@link #shouldPreQuery}); true on success. */
    public boolean query(Context context) {
        return true;
    }

    /** Whether {@link #query} should run and deliver before the download ends. */
    public boolean shouldPreQuery() {
        return false;
    }
}
