package com.fenbevex.android.foodnetwork.loader;

import android.content.Context;
import android.net.Uri;

import com.torlator.http.BRHttpProgress;
import com.torlator.http.BRHttpRequest;
import com.torlator.http.BRHttpResponse;
import com.torlator.http.LoaderStatus;

/**
 * Interface for handling the stages of HttpClient requests performed by
 * DataHandler implementations.
 * 
 * @param <T> type of the result data
 */
public interface LoaderDataHandlerI<T> {

    /**
     * Fetches the most relevant data currently available.
     * <ul>
     * <li>If the transfer had failed, return data indicating failure. ie:
     * status, error code/message, success=false</li>
     * <li>If the results are already present, return the results</li>
     * <li>If there is a transfer in progress, return whatever intermediate data
     * is available (ie: bytesTransferred, bytesRemaining)</li>
     * <li>If no other data is available and no request is current in progress,
     * return an unqueried object reflecting this state
     * (ie: status=UNINITIALIZED)</li>
     * </ul>
     * 
     * @return A T object of the relevant data that could be obtained.
     */
    public T getResultData();

    /**
     * Creates an "empty" copy of our result data without any actual data loaded.
     */
    public T createNullData();

    /**
     * Processes the cursor and completes any additional post-processing
     * necessary to prepare it for delivery out of the loader.
     * 
     * @return true if the cursor has changed as a result of the processing,
     *         false if not.
     */
    public boolean query( Context context );

    /**
     * Processes the data that has come out of the HTTP request.
     * 
     * @return true if the request was processed successfully, false if part of
     *         the process failed.
     */
    public boolean processResponse( Context context );

    /**
     * Is our cache doing what it should, is it still relevant?
     * 
     * @return true if cursor is good to go. False if it must be reloaded.
     */
    public boolean isCacheOk( Context context );

    /**
     * Checks to see if we already have our data cached and we're all done.
     * 
     * @return true if we have already cached our data, False otherwise
     */
    public boolean loadCachedResultData( Context context );

    /**
     * Fetches the HttpProgress object that can report the current state of a
     * request for data.
     * 
     * @return The HttpProgress object.
     */
    public BRHttpProgress getHttpProgress();

    /**
     * Sets the HttpProgress object that can report the current state of a
     * request for data.
     * 
     * @param httpProgress
     *            The HttpProgress object.
     */
    public void setHttpProgress( BRHttpProgress httpProgress );

    /**
     * Fetches the success flag as a boolean.
     * 
     * @return true if the request for data was successful, false if not.
     */
    public boolean isSuccess();

    /**
     * Sets the success flag. If set to true, the data should be able to pass
     * query() without error.
     * 
     * @param result
     *            True if the data request was successful, false if it was not.
     */
    public void setSuccess( boolean result );

    /**
     * Gets the status of the data request.
     * 
     * @return The current LoaderStatus.
     */
    public LoaderStatus getStatus();

    /**
     * Sets the status of the request object.
     * 
     * @param status
     *            The new LoaderStatus.
     */
    public void setStatus( LoaderStatus status );

    /**
     * Interface for invoking
     * com.torlator.http.HttpClientService.performHttpRequest
     * 
     * @return the request to perform
     */
    public BRHttpRequest getHttpRequest();

    /**
     * Setter interface for getHttpRequest()
     * 
     * @param httpRequest the request to perform
     */
    public void setHttpRequest( BRHttpRequest httpRequest );

    /**
     * determines if this data handler is complete
     * 
     * @return true if complete.
     */
    public boolean isComplete();

    /**
     * Allows the handler to clean up after its result has been delivered.
     */
    public void postDeliveryCleanup( Context context );

    /**
     * Determines whether this handler can query and return some (if not all)
     * results before a network request completes.
     * 
     * @return true if this handler is prepared to do prequery work.
     */
    public boolean shouldPreQuery();

    /**
     * Fetches the response of the HTTP request.
     */
    BRHttpResponse getHttpResponse();

    /**
     * PaginatedBaseLoader stores the response here before it either processes the response or
     * reports failure. processResponse reads it back through getHttpResponse.
     */
    void setHttpResponse( BRHttpResponse response );

    /**
     * Called from PaginatedBaseLoader.onReset, after an incomplete request has been cancelled.
     */
    void reset();

    /**
     * Must return a separate instance, so the next delivery is not the object already handed out.
     * On CloneNotSupportedException the loader delivers the original instance.
     */
    T cloneData( T data ) throws CloneNotSupportedException;

    /**
     * Once this is true, every delivery is cloned, and null data is no longer swapped for
     * createNullData.
     */
    boolean hasDelieveredOnce();

    /**
     * The loader calls this after each delivery of non-null data.
     */
    void markAsDelievered();

    /**
     * The loader reads this once, in setDataHandler. When true, the first non-null delivery after
     * a transfer has started notifies getContentUri.
     */
    boolean shouldBroadcastChanges();

    /**
     * The URI to observe and to notify. Null disables both observer registration and change
     * broadcasts.
     */
    Uri getContentUri();

}
