package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.content.Loader;

import com.torlator.http.BRHttpProgress;
import com.torlator.http.BRHttpResponse;
import com.torlator.http.HttpClientService;
import com.torlator.http.LoaderStatus;
import com.torlator.tools.Log;

import java.lang.ref.WeakReference;

/**
 * Loader that fetches results page by page with a single data handler. onStartLoading requests
 * page 0 at offset 0 with the initial item count. loadNextPage reuses the same handler, giving it
 * the earlier results first. Parsing and querying run in AsyncTasks, and results are delivered on
 * the main thread.
 */
public abstract class PaginatedBaseLoader<T> extends Loader<T> implements HttpClientService.HttpClientListener {

    public static final String TAG = PaginatedBaseLoader.class.getSimpleName();

    private static final int DEFAULT_ITEMS_PER_PAGE = 10;

    /*
     * Public API
     */

    // value to use for initial page size
    private int mInitialItemCount = DEFAULT_ITEMS_PER_PAGE;

    // value to use for page size after the initial load
    private int mItemCountPerPage = DEFAULT_ITEMS_PER_PAGE;

    // whether or not the loader should register an observer
    private boolean mRegisterObserver = true;

    // determine if notification should be sent when updated
    private boolean mSendObserverBroadcasts = false;

    /*
     * State variables
     */

    // used to watch for changes to the database
    private ContentObserver mContentObserver;

    // used to deliver content observer callbacks
    private Handler mHandler;

    // reference to the data handler we'll be delegating tasks
    // to throughout the lifetime of this load
    private PaginatedLoaderDataHandlerI<T> mDataHandler;

    /**
     * Kept so that a newer processing pass can cancel an older one still running.
     */
    private ProcessInBackgroundTask mProcessInBackgroundTask;

    // whether a transfer of new data was started
    private boolean mTransferingNewData;

    // page we're currently loading
    private Page mCurrentlyLoadingPage;

    // last page that successfully loaded
    private Page mLastLoadedPage;

    /*
     * Setters
     */

    public void setInitialItemCount( int num ) {
        // Read when a page is built. Changing it after the first page shifts the offsets of later
        // pages.
        mInitialItemCount = num;
    }

    public int getmInitialItemCount() {
        return mInitialItemCount;
    }

    public void setItemCountPerPage( int num ) {
        mItemCountPerPage = num;
    }

    public int getItemCountPerPage() {
        return mItemCountPerPage;
    }

    /*
     * Implementation
     */

    protected PaginatedBaseLoader( Context context ) {
        super( context );
    }

    /**
     * Invoked by way of external call. This should only ever be called after the initial content has
     * been loaded.
     */
    public void loadNextPage() {
        // if we are not started
        // or if we are currently already loading
        // then we must fail
        if ( !isStarted() || mCurrentlyLoadingPage != null ) {
            return;
        }

        // if we have not already loaded our initial page,
        // we cannot load another!
        if ( mLastLoadedPage == null ) {
            return;
        }

        // Page index 0 is the initial page.
        int pageIndex = mLastLoadedPage.getPageIndex() + 1;

        Page page = new Page();
        page.index = pageIndex;
        page.limit = getItemCountPerPage();
        // need to add back in our initial item count that was requested for the first page
        page.offset = getmInitialItemCount() + ( page.getPageIndex() - 1 ) * getItemCountPerPage();

        // reset() runs onReset, which resets the handler. The current results are captured before
        // that.
        T currentResults = mDataHandler.getResultData();

        reset();

        // updateDataHandler must return the same handler it is given. Any other instance throws.
        if ( mDataHandler != updateDataHandler( mDataHandler, buildUrlForPage( page ) ) ) {

            // this should never happen, but raise an exception just in case
            throw new RuntimeException( "Must re-used same DataHandler" );
        }

        mDataHandler.setPreviousResults( currentResults );

        startLoading();

        // Set only after startLoading, so a delivery made during startLoading does not mark this
        // page as loaded.
        mCurrentlyLoadingPage = page;
    }

    /**
     * Establish the intial DataHandler to use for queries.
     */
    protected void setDataHandler( PaginatedLoaderDataHandlerI<T> dataHandler ) {
        // Only warns. A second call replaces the handler without cancelling its request.
        if ( mDataHandler != null ) {
            Log.w( TAG, "unexpected call to setDataHandler" );
        }

        mDataHandler = dataHandler;
        // The broadcast choice is fixed here for the life of this handler.
        mSendObserverBroadcasts = mDataHandler.shouldBroadcastChanges();
    }

    protected LoaderDataHandlerI<T> getDataHandler() {
        return mDataHandler;
    }

    /**
     * Handles a request to abandon this cursor.
     */
    @Override
    protected void onAbandon() {
        Log.v( TAG, "onAbandon()" );
        super.onAbandon();
    }

    /**
     * Handles a request to force a load.
     */
    @Override
    protected void onForceLoad() {
        Log.v( TAG, "onForceLoad()" );
        super.onForceLoad();
    }

    @Override
    protected void onReset() {
        if ( !isReset() ) {
            Log.v( TAG, "onReset()" );

            if ( mDataHandler != null ) {
                if ( !mDataHandler.isComplete() ) {
                    // Only a request that has not completed is cancelled.
                    HttpClientService.cancelHttpRequest( getContext(), mDataHandler.getHttpRequest() );
                }
                mDataHandler.reset();
            }

            if ( mContentObserver != null ) {
                unregisterObserver();
            }

            // Clears the in-flight page so loadNextPage is not blocked. mLastLoadedPage is kept.
            mCurrentlyLoadingPage = null;
        }
        super.onReset();
    }

    @Override
    protected void onStartLoading() {
        Log.v( TAG, "onStartLoading()" );

        // The handler is created on the first start only, for page 0.
        if ( mDataHandler == null ) {
            // if data handler is still null, this is the initial load

            // initialize our page state
            mCurrentlyLoadingPage = new Page();
            mCurrentlyLoadingPage.index = 0;
            mCurrentlyLoadingPage.limit = getmInitialItemCount();
            mCurrentlyLoadingPage.offset = 0;

            mDataHandler = updateDataHandler( null, buildUrlForPage( mCurrentlyLoadingPage ) );
        }

        // Order matters: a finished successful result is delivered as is, then a usable cache is
        // processed, and only otherwise is a request made.
        if ( mDataHandler.isSuccess() && mDataHandler.isComplete() ) {
            // is there results already available?
            Log.v( TAG, "Result is already ready locally" );
            deliverResult( mDataHandler.getResultData() );
        }
        else if ( mDataHandler.isCacheOk( getContext() ) ) {
            // is querying the cursor and processing data
            // still necessary, but no HTTP request?
            Log.v( TAG, "dataHandler indicates cache ok, processing in background." );
            processInBackground();
        }
        else {

            // if the request isn't already completed but the dataHandler
            // allows us to pre-query and deliver a result, do that
            if ( mDataHandler.shouldPreQuery() ) {
                Log.v( TAG, "dataHandler indicates that we should pre-query and return result before downloading." );
                // The prequery runs in the background while the request is started below, so both
                // can deliver.
                prequery();
            }

            // otherwise make the request and let's get a transfer going!
            HttpClientService.RequestResult result = HttpClientService.performHttpRequest(
                    getContext(), this, mDataHandler.getHttpRequest() );

            if ( result == HttpClientService.RequestResult.TRANSFER_REQUIRED ) {
                Log.v( TAG, "Transfer was started." );
                mTransferingNewData = true;

                // set the handler's status
                mDataHandler.setStatus( LoaderStatus.TRANSFERRING );

                // attempt a result delivery now that we've started transfer
                if ( !mDataHandler.shouldPreQuery() ) {
                    // With prequery enabled, the PreQueryTask delivers instead.
                    deliverResult( mDataHandler.getResultData() );
                }
            }
            else {
                // No transfer was started, so the next delivery sends no change broadcast.
                mTransferingNewData = false;
            }
        }
    }

    /**
     * Handles the request to stop the Loader.
     */
    @Override
    protected void onStopLoading() {
        Log.v( TAG, "onStopLoading()" );
        super.onStopLoading();
    }

    @Override
    public void deliverResult( T data ) {

        // only if we're actually loading
        if ( isStarted() ) {
            // if we've delivered this object at least once, clone
            // it or else updates make next get to the same instance
            // will break
            if ( mDataHandler.hasDelieveredOnce() ) {
                try {
                    data = mDataHandler.cloneData( data );
                }
                catch ( CloneNotSupportedException cloneNotSupEx ) {
                    // Falls back to delivering the same instance.
                    Log.w( TAG, "could not clone loader data, updates may not happen correctly" );
                }
            }
            else if ( data == null ) {
                data = mDataHandler.createNullData();
            }

            // do the actual deliver
            super.deliverResult( data );

            // ensure we have something to usefully deliver before claiming victory
            if ( data != null ) {
                // Only a complete delivery completes the page; progress and prequery deliveries
                // do not.
                if ( mCurrentlyLoadingPage != null && mDataHandler.isComplete() ) {
                    // if this is an active page loading,
                    // mark it as loaded and clear current in prep
                    // for the next page
                    mLastLoadedPage = mCurrentlyLoadingPage;
                    mCurrentlyLoadingPage = null;
                }

                // set this handler as having delivered at least once
                mDataHandler.markAsDelievered();

                // invoke post-deliver cleanup on the handler
                mDataHandler.postDeliveryCleanup( getContext() );

                // if we had transfered new data
                // and the loader has been told to notify
                // on changes, send the notfications
                if ( mSendObserverBroadcasts && mTransferingNewData && mDataHandler.isComplete() ) {
                    Uri uri = mDataHandler.getContentUri();
                    if ( uri != null ) {
                        // Passing our own observer keeps this loader from requerying on its own
                        // broadcast, since ContentObserver does not receive self notifications by
                        // default.
                        getContext().getContentResolver().notifyChange( uri, mContentObserver );
                    }
                }

                // Cleared once complete so later deliveries do not broadcast again.
                if ( mDataHandler.isComplete() ) {
                    mTransferingNewData = false;
                }
            }
        }
    }

    /**
     * Passes control to the handler to process the HTTP request in a background thread using
     * AsyncTask.
     */
    private void processInBackground() {
        Log.v( TAG, "processInBackground" );
        mDataHandler.setStatus( LoaderStatus.PROCESSING );

        // cancel an in-progress 'processInBackground' task if we still have one.
        if ( mProcessInBackgroundTask != null ) {
            // cancel(false) does not interrupt the old task. Because it is cancelled, its
            // onPostExecute is skipped and it never delivers.
            mProcessInBackgroundTask.cancel( false );
        }

        mProcessInBackgroundTask = new ProcessInBackgroundTask( mDataHandler );
        mProcessInBackgroundTask.execute();
    }

    /**
     * Fired when a HTTP request is reported as failed.
     */
    private void reportFailure() {
        Log.v( TAG, "reportFailure()" );
        // A failure still marks the handler complete. Because success is false, onStartLoading
        // will not deliver it directly.
        mDataHandler.setStatus( LoaderStatus.COMPLETE );
        mDataHandler.setSuccess( false );
        deliverResult( mDataHandler.getResultData() );
    }

    /**
     * Fired periodically when an ongoing request is transfering data.
     * 
     * @param progress
     *            HttpProgress object that contains details on the progress (or the last progress
     *            bytes sent/recieved before being paused).
     */
    private void reportProgress( BRHttpProgress progress ) {
        mDataHandler.setHttpProgress( progress );
        deliverResult( mDataHandler.getResultData() );
    }

    /*
     * HttpClientListener compliance
     */

    @Override
    public void onHttpClientResult( int requestId, boolean success, BRHttpResponse response ) {
        Log.v( TAG, "onHttpClientResult()" );

        // Stored before branching so that both processResponse and the failure data can read it.
        mDataHandler.setHttpResponse( response );

        if ( success ) {
            processInBackground();
        }
        else {
            reportFailure();
        }
    }

    @Override
    public void onHttpClientProgress( int requestId, BRHttpProgress progress ) {
        Log.v( TAG, "onHttpClientProgress()" );
        reportProgress( progress );
    }

    /*
     * Pre-query Background Task
     */

    private void prequery() {
        PreQueryTask pqt = new PreQueryTask( mDataHandler );
        pqt.execute();
    }

    private Handler getHandler() {
        // Created lazily on the calling thread, which must have a Looper. registerObserver reaches
        // this from onPostExecute, on the main thread.
        if ( mHandler == null )
            mHandler = new Handler();
        return mHandler;
    }

    private static class CursorContentObserver<T> extends ContentObserver {

        /**
         * Weak, so the registered observer does not keep the loader alive.
         */
        WeakReference<PaginatedBaseLoader<T>> mLoaderRef;

        public CursorContentObserver( Handler handler, PaginatedBaseLoader<T> loader ) {
            super( handler );
            mLoaderRef = new WeakReference<PaginatedBaseLoader<T>>( loader );
        }

        @Override
        public void onChange( boolean selfChange ) {
            PaginatedBaseLoader<T> loader = mLoaderRef.get();
            if ( loader != null )
                loader.onContentObserverChange();
        }

    }

    /**
     * Registers at most once, and needs a handler with a non-null URI. false means changes to
     * descendant URIs are ignored.
     */
    public void registerObserver() {
        if ( mDataHandler != null
                && mDataHandler.getContentUri() != null
                && mContentObserver == null ) {
            mContentObserver = new CursorContentObserver<T>( getHandler(), this );
            getContext().getContentResolver().registerContentObserver(
                    mDataHandler.getContentUri(), false, mContentObserver );
        }
    }

    public void unregisterObserver() {
        if ( mContentObserver != null ) {
            getContext().getContentResolver().unregisterContentObserver( mContentObserver );
            mContentObserver = null;
        }
    }

    public void onContentObserverChange() {
        Log.v( TAG, "onContentObserverChange()" );

        // Only requeries local data; no network request is made.
        ContentObserverRequeryTask corTask = new ContentObserverRequeryTask( mDataHandler );
        corTask.execute();
    }

    private class ProcessInBackgroundTask extends AsyncTask<Void, Long, Boolean> {

        LoaderDataHandlerI<T> dataHandler;

        public ProcessInBackgroundTask( LoaderDataHandlerI<T> dataHandler ) {
            this.dataHandler = dataHandler;
        }

        @Override
        protected Boolean doInBackground( Void... params ) {
            Log.v( TAG, "ProcessInBackgroundTask - doInBackground()" );

            boolean complete;
            // Short-circuits: query runs only if loading the cache or processing the response
            // succeeded.
            if ( dataHandler.isCacheOk( getContext() ) ) {
                // load the cache, then requery with update
                complete = dataHandler.loadCachedResultData( getContext() )
                        && dataHandler.query( getContext() );
            }
            else {
                // process the response, then requery with update
                complete = dataHandler.processResponse( getContext() )
                        && dataHandler.query( getContext() );
            }

            return complete;
        }

        @Override
        protected void onPostExecute( Boolean result ) {
            Log.v( TAG, "ProcessInBackgroundTask - onPostExecute()" );

            // cursor is loaded regardless of query result
            dataHandler.setSuccess( result );
            dataHandler.setStatus( LoaderStatus.COMPLETE );

            deliverResult( dataHandler.getResultData() );

            // do any remaining initialization work
            if ( mRegisterObserver && !isReset() ) {
                // The observer is registered even when processing failed.
                registerObserver();
            }
        }
    }

    private class ContentObserverRequeryTask extends AsyncTask<Void, Long, Boolean> {

        private LoaderDataHandlerI<T> dataHandler;

        public ContentObserverRequeryTask( LoaderDataHandlerI<T> dataHandler ) {
            this.dataHandler = dataHandler;
        }

        @Override
        protected Boolean doInBackground( Void... params ) {
            Log.v( TAG, "ContentObserverRequeryTask - doInBackground()" );

            return dataHandler.query( getContext() );
        }

        @Override
        protected void onPostExecute( Boolean result ) {
            Log.v( TAG, "PreQueryTask - onPostExecute()" );
            // A failed requery is dropped. Nothing is delivered and success is left as it was.
            if ( result ) {
                dataHandler.setSuccess( result );
                deliverResult( dataHandler.getResultData() );
            }
        }
    }

    private class PreQueryTask extends AsyncTask<Void, Long, Boolean> {

        LoaderDataHandlerI<T> dataHandler;

        public PreQueryTask( LoaderDataHandlerI<T> dataHandler ) {
            this.dataHandler = dataHandler;
        }

        @Override
        protected Boolean doInBackground( Void... params ) {
            Log.v( TAG, "PreQueryTask - doInBackground()" );

            return dataHandler.query( getContext() );
        }

        @Override
        protected void onPostExecute( Boolean result ) {
            Log.v( TAG, "PreQueryTask - onPostExecute()" );
            // Runs after onStartLoading has returned, so this overwrites the TRANSFERRING status
            // set there.
            dataHandler.setStatus( LoaderStatus.PREQUERY_COMPLETE );
            dataHandler.setSuccess( result );
            deliverResult( dataHandler.getResultData() );
        }
    }

    /**
     * identifies which paged query we're loading.
     */
    protected class Page {
        /**
         * Index 0 is the first page. limit is the item count requested, and offset is the number
         * of items before this page.
         */
        int index;
        int limit;
        int offset;
        
        public int getPageIndex() {
            return index;
        }
    }

    /**
     * Receives null on the first load and must create the handler. On later pages it must return
     * the handler it was given, updated for the new URL.
     */
    protected abstract PaginatedLoaderDataHandlerI<T> updateDataHandler( PaginatedLoaderDataHandlerI<T> dataHandler,
            String url );
    
    protected abstract String buildUrlForPage( Page page );
    
    public boolean isComplete() {
        return mDataHandler != null && mDataHandler.isComplete();
    }

    public boolean isSuccess() {
        return mDataHandler != null && mDataHandler.isSuccess();
    }

}
