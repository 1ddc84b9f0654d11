/*
 * Data handler that is given the results loaded so far before the next page is requested.
 */
package com.fenbevex.android.foodnetwork.loader;

public interface PaginatedLoaderDataHandlerI<T> extends LoaderDataHandlerI<T> {

    public void setPreviousResults( T results );

}
