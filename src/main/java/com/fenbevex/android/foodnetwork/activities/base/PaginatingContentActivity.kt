/*
 * Base screen for content that grows page by page. It asks the presenter for the page at the
 * current presentation's nextPagePath. Each page that arrives is merged into mPresentation and
 * appended to the adapter. A flag saved in the instance state records that pages were added, so a
 * presentation displayed after recreation is first updated against the current mPresentation.
 */
package com.fenbevex.android.foodnetwork.activities.base

import android.os.Bundle
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter
import com.fenbevex.android.foodnetwork.interfaces.PaginableContentView
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils

abstract class PaginatingContentActivity<P : PaginablePresenter<*, *, *>, T : PaginablePresentation<*>, PAGINATING_CONTENT : PaginablePresentation<*>> : BaseAnalyticsActivity<P, T>(), PaginableContentView<PAGINATING_CONTENT, T>
{

    /**
     * Becomes true once showPaginationInfo has run; it is saved and restored so it survives
     * recreation of the activity.
     */
    private var requiresRestoration: Boolean = false

    lateinit var mPaginablePresentationUtils: PaginablePresentationUtils
    private val TAG = PaginatingContentActivity::class.java.simpleName
    private val restorationKey = PaginatingContentActivity::class.java.simpleName + "_REQUIRES_RESTORATION"

    override fun onCreate(savedState: Bundle?)
    {
        if (savedState != null)
        {
            // Restored ahead of super.onCreate, so any displayItem call after that point sees the
            // saved flag.
            requiresRestoration = savedState.getBoolean(restorationKey)
        }
        super.onCreate(savedState)
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        outState.putBoolean(restorationKey, requiresRestoration)
    }

    override fun displayItem(presentation: T?)
    {
        if (presentation != null && requiresRestoration)
        {
            // Once pages have been added, the incoming presentation is passed with mPresentation
            // to updatePresentation, with the flag true, before the base class displays it.
            mPaginablePresentationUtils.updatePresentation(presentation, mPresentation, true)
        }
        super.displayItem(presentation)
    }

    open fun loadNextPage()
    {
        (presenter as PaginablePresenter<*, *, *>).loadNextPage(mPresentation.nextPagePath)
    }

    override fun onLoadMore()
    {
        // This is the presenter's error callback: it hides the adapter's loading row and shows a
        // generic error message.
        val adapter = unregisterNetworkReceiver()
        adapter?.hideLoadingItem()
        showSnackbar(getString(R.string.error_generic_error))
    }

    /**
     * A null presentation marks the end of content. Its items are then null, and addPage
     * receives null.
     */
    override fun showPaginationInfo(presentation: PAGINATING_CONTENT?)
    {
        // The flag is set even for the null end-of-content call.
        requiresRestoration = true
        mPaginablePresentationUtils.updatePresentation(mPresentation, presentation)
        val adapter = unregisterNetworkReceiver()
        adapter?.addPage(presentation?.items)
        if (presentation == null)
        {
            // At the end of content the loading row is also removed, since no further page will
            // replace it.
            unregisterNetworkReceiver()?.hideLoadingItem()
        }
    }

    /**
     * Supplies the adapter that pages go to; every use in this class handles a null result.
     */
    abstract fun unregisterNetworkReceiver(): PaginatingAdapter?
}
