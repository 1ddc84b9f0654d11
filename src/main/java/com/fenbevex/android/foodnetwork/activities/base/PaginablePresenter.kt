/*
 * Loads a paginated list one page at a time through one restartable request. loadNextPage stores
 * the path and starts the request. The subclass's loadContentObservable supplies each page, and
 * the result is observed on the main thread. Success and error both clear the shared loading flag
 * before passing the outcome to the view.
 */
package com.fenbevex.android.foodnetwork.activities.base

import android.os.Bundle
import android.util.Log
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter
import com.fenbevex.android.foodnetwork.interfaces.PaginableContentView
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import org.apache.commons.lang3.StringUtils
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

abstract class PaginablePresenter<VIEW : PaginableContentView<in PAGINATING_CONTENT, in T>, T : ContentItem, PAGINATING_CONTENT : PaginablePresentation<*>> : ContentPresenter<VIEW, T>()
{

    /**
     * Only loadNextPage writes this, just before start(272), so subclasses read the path of the
     * page being requested.
     */
    protected var nextPagePath: String = ""
        private set
    /**
     * True while a page request is running; further loadNextPage calls are ignored until a
     * callback, onDestroy or setLoading clears it.
     */
    private var loading: Boolean = false

    override fun onCreate(savedState: Bundle?)
    {
        super.onCreate(savedState)
        // 272 identifies the next-page request
        restartable(272, { loadContentObservable().observeOn(AndroidSchedulers.mainThread()) }, { view, presentation ->
            loading = false
            // The flag is cleared before the view is told, so the view can ask for the following
            // page straight away.
            view.showPaginationInfo(presentation)
        }, { view, e ->
            loading = false
            e.printStackTrace()
            // The error path goes through onLoadMore, which on the view side reports the failure.
            view.onLoadMore()
        })
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Stopping the request and clearing the flag leave no page load marked as running.
        stop(272)
        loading = false
    }

    abstract fun loadContentObservable(): Observable<PAGINATING_CONTENT>

    /**
     * Example: the path "  " is blank, so no request starts and the view receives null, marking
     * the end of content.
     */
    fun loadNextPage(nextPagePath: String)
    {
        if (loading)
        {
            return
        }
        if (StringUtils.isNotBlank(nextPagePath))
        {
            loading = true
            this.nextPagePath = nextPagePath
            start(272)
        } else
        {
            loading = false
            withView { view -> view.showPaginationInfo(null) }
            Log.d(TAG, "Next page path is blank. End of content")
        }
    }

    /**
     * Lets subclasses set or clear the guard directly, for example to allow a retry.
     */
    protected fun setLoading(loading: Boolean)
    {
        this.loading = loading
    }

    companion object
    {

        private val TAG = PaginablePresenter::class.java.simpleName
    }
}
