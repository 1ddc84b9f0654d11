/*
 * Drives one BaseLoaderData through its statuses: UNINITIALIZED, then PREQUERY_COMPLETE when a
 * pre-query runs, then TRANSFERRING, PROCESSING and finally COMPLETE. onStartLoading either
 * redelivers a finished result or calls onForceLoad. onForceLoad takes the stored-result path or
 * starts the HTTP request with this loader as listener. onHttpClientResult then runs ProcessTask
 * or reports failure, and the mRequestRunning and mProcessing flags stop a second start from
 * launching duplicate work.
 */
package com.torlator.http;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.content.Loader;

import com.torlator.tools.Log;

/**
 * A support-library Loader that runs one {@link BaseLoaderData}: it answers from the data's own
 * store when that is still good, otherwise performs the data's request through
 * {@link HttpClientService}, parses the answer in the background and delivers the data once it is
 * complete (successful or not).
 */
public class BaseLoader extends Loader<LoaderDataI> implements HttpClientService.HttpClientListener {

    private static final String TAG = BaseLoader.class.getSimpleName();

    private final BaseLoaderData mData;
    private boolean mRequestRunning;
    private boolean mProcessing;

    public BaseLoader(Context context, BaseLoaderData data) {
        super(context);
        mData = data;
    }

    public BaseLoaderData getLoaderData() {
        return mData;
    }

    @Override
    protected void onStartLoading() {
        // A finished result is handed out again without reloading, so restarting the loader does
        // not repeat the request.
        if (mData.isComplete()) {
            deliverResult(mData);
        } else if (!mRequestRunning && !mProcessing) {
            onForceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        // When the data's store is still good, the request is skipped entirely and ProcessTask
        // loads the stored result off the main thread.
        if (mData.isCacheOk(getContext())) {
            new ProcessTask(true).execute();
            return;
        }
        // Runs query on the calling thread and delivers the partial data, with status
        // PREQUERY_COMPLETE, before the download starts.
        if (mData.shouldPreQuery()) {
            mData.query(getContext());
            mData.setStatus(LoaderStatus.PREQUERY_COMPLETE);
            if (isStarted()) {
                deliverResult(mData);
            }
        }
        if (mData.getHttpRequest() == null) {
            Log.w(TAG, "no request to perform");
            reportFailure();
            return;
        }
        // Set before the call because performHttpRequest may answer from its disk cache
        // synchronously and call onHttpClientResult, which clears the flag, before returning.
        mRequestRunning = true;
        mData.setStatus(LoaderStatus.TRANSFERRING);
        HttpClientService.performHttpRequest(getContext(), this, mData.getHttpRequest());
    }

    @Override
    protected void onReset() {
        if (mRequestRunning) {
            HttpClientService.cancelHttpRequest(getContext(), mData.getHttpRequest());
            mRequestRunning = false;
        }
    }

    @Override
    public void onHttpClientResult(int requestId, boolean success, BRHttpResponse response) {
        mRequestRunning = false;
        // The response is kept even on failure, so the receiver can still read its status and HTTP
        // code.
        mData.setHttpResponse(response);
        if (success) {
            new ProcessTask(false).execute();
        } else {
            reportFailure();
        }
    }

    @Override
    public void onHttpClientProgress(int requestId, BRHttpProgress progress) {
        mData.setHttpProgress(progress);
    }

    private void reportFailure() {
        mData.setSuccess(false);
        mData.setStatus(LoaderStatus.COMPLETE);
        deliver();
    }

    private void deliver() {
        // Cleanup follows only an actual delivery; while the loader is stopped, the data stays
        // COMPLETE and the next onStartLoading hands it out.
        if (isStarted()) {
            deliverResult(mData);
            mData.postDeliveryCleanup(getContext());
        }
    }

    private class ProcessTask extends AsyncTask<Void, Void, Boolean> {
        private final boolean mFromCache;

        ProcessTask(boolean fromCache) {
            mFromCache = fromCache;
        }

        @Override
        protected void onPreExecute() {
            mProcessing = true;
            mData.setStatus(LoaderStatus.PROCESSING);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Context context = getContext();
            if (mFromCache) {
                // && short-circuits, so query runs only after a successful load or parse; a false
                // result still ends in COMPLETE, with success set to false.
                return mData.loadCachedResultData(context) && mData.query(context);
            }
            return mData.processResponse(context) && mData.query(context);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mProcessing = false;
            mData.setSuccess(result);
            mData.setStatus(LoaderStatus.COMPLETE);
            deliver();
        }
    }
}
