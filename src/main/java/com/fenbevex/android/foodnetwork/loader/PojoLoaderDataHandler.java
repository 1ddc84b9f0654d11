package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;
import android.net.Uri;

import com.torlator.http.BRHttpProgress;
import com.torlator.http.BRHttpRequest;
import com.torlator.http.BRHttpResponse;
import com.torlator.http.LoaderStatus;

/**
 * Data handler for results parsed into plain Java objects: keeps the request, answer, progress and
 * state for {@link PaginatedBaseLoader}. Nothing is cached or pre-queried, no content URI is
 * watched; subclasses parse the answer and copy results.
 */
public abstract class PojoLoaderDataHandler<T> implements LoaderDataHandlerI<T> {

    private BRHttpRequest mHttpRequest;
    private BRHttpResponse mHttpResponse;
    private BRHttpProgress mHttpProgress;
    private LoaderStatus mStatus = LoaderStatus.UNINITIALIZED;
    private boolean mSuccess;
    private boolean mDeliveredOnce;

    @Override
    public boolean query(Context context) {
        return true;
    }

    @Override
    public boolean isCacheOk(Context context) {
        return false;
    }

    @Override
    public boolean loadCachedResultData(Context context) {
        return false;
    }

    @Override
    public BRHttpProgress getHttpProgress() {
        return mHttpProgress;
    }

    @Override
    public void setHttpProgress(BRHttpProgress httpProgress) {
        mHttpProgress = httpProgress;
    }

    @Override
    public boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public void setSuccess(boolean result) {
        mSuccess = result;
    }

    @Override
    public LoaderStatus getStatus() {
        return mStatus;
    }

    @Override
    public void setStatus(LoaderStatus status) {
        mStatus = status;
    }

    @Override
    public BRHttpRequest getHttpRequest() {
        return mHttpRequest;
    }

    @Override
    public void setHttpRequest(BRHttpRequest httpRequest) {
        mHttpRequest = httpRequest;
    }

    @Override
    public boolean isComplete() {
        return mStatus == LoaderStatus.COMPLETE;
    }

    @Override
    public void postDeliveryCleanup(Context context) {
    }

    @Override
    public boolean shouldPreQuery() {
        return false;
    }

    @Override
    public BRHttpResponse getHttpResponse() {
        return mHttpResponse;
    }

    @Override
    public void setHttpResponse(BRHttpResponse response) {
        mHttpResponse = response;
    }

    /** Back to the state before any request: no answer, not successful, not delivered. */
    @Override
    public void reset() {
        mHttpResponse = null;
        mHttpProgress = null;
        mSuccess = false;
        mStatus = LoaderStatus.UNINITIALIZED;
    }

    @Override
    public boolean hasDelieveredOnce() {
        return mDeliveredOnce;
    }

    @Override
    public void markAsDelievered() {
        mDeliveredOnce = true;
    }

    @Override
    public boolean shouldBroadcastChanges() {
        return false;
    }

    @Override
    public Uri getContentUri() {
        return null;
    }
}
