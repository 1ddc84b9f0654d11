package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;
import android.net.Uri;

import com.torlator.http.BaseLoaderData;
import com.torlator.http.LoaderStatus;

/**
 * Data handler for results parsed into plain Java objects for {@link PaginatedBaseLoader}: the
 * request, answer, progress and state are kept by {@link BaseLoaderData}. Nothing is cached or
 * pre-queried, no content URI is watched; subclasses parse the answer and copy results.
 */
public abstract class PojoLoaderDataHandler<T> extends BaseLoaderData implements LoaderDataHandlerI<T> {

    private boolean mDeliveredOnce;

    @Override
    public boolean isCacheOk(Context context) {
        return false;
    }

    @Override
    public boolean loadCachedResultData(Context context) {
        return false;
    }

    @Override
    public void postDeliveryCleanup(Context context) {
    }

    @Override
    public <D> D getResultData(Class<D> cls) {
        return cls.cast(getResultData());
    }

    /** Back to the state before any request: no answer, not successful, not delivered. */
    @Override
    public void reset() {
        setHttpResponse(null);
        setHttpProgress(null);
        setSuccess(false);
        setStatus(LoaderStatus.UNINITIALIZED);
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
