/*
 * Base fragment that adds further pages of paginable content to an adapter and keeps the loaded
 * pages in its presentation across recreation. loadNextPage asks the presenter for the page at
 * mPresentation.nextPagePath. showPaginationInfo then merges the result into mPresentation and the
 * adapter and sets a restoration flag, which is kept in the saved instance state. After
 * recreation, displayItem uses that flag to pass the newly displayed presentation and
 * mPresentation to updatePresentation before the base class shows it.
 */
package com.fenbevex.android.foodnetwork.fragments

import android.os.Bundle
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.base.BaseActivity
import com.fenbevex.android.foodnetwork.activities.base.PaginablePresenter
import com.fenbevex.android.foodnetwork.activities.base.PaginatingContentActivity
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter
import com.fenbevex.android.foodnetwork.interfaces.PaginableContentView
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils
import javax.inject.Inject

abstract class PaginatingContentFragment<P : PaginablePresenter<*, *, *>, T : PaginablePresentation<*>, PAGINATING_CONTENT : PaginablePresentation<*>> : BaseContentAnalyticsFragment<P, T>(), PaginableContentView<PAGINATING_CONTENT, T> {

    @Inject
    lateinit var mPaginablePresentationUtils: PaginablePresentationUtils

    /**
     * Set to true once any page arrives and never reset, so a recreated fragment knows that extra
     * pages were loaded.
     */
    private var requiresRestoration = false

    companion object {

        private val activityTag = PaginatingContentActivity::class.java.simpleName

        private val restorationKey = "${PaginatingContentFragment::class.java.simpleName}_REQUIRES_RESTORATION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so the flag already holds its saved value while the base
        // class's creation runs.
        if (savedInstanceState != null) {
            requiresRestoration = savedInstanceState.getBoolean(restorationKey)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putBoolean(restorationKey, requiresRestoration)

        super.onSaveInstanceState(bundle)
    }

    override fun displayItem(presentation: T?) {
        if (presentation != null && requiresRestoration) {
            mPaginablePresentationUtils.updatePresentation(presentation, mPresentation, true)
        }
        super.displayItem(presentation)
    }

    open fun loadNextPage() {
        presenter.loadNextPage(mPresentation.nextPagePath)
    }

    override fun onLoadMore() {
        getAdapter()?.hideLoadingItem()
        (activity as BaseActivity<*>).showSnackbar(getString(R.string.more_loaded))
    }

    override fun showPaginationInfo(paginationInfo: PAGINATING_CONTENT?) {
        requiresRestoration = true

        // Merging into mPresentation stops once it holds 250 or more items, but the adapter still
        // gets the page below. From then on the adapter can hold more items than mPresentation.
        runIf(mPresentation.items.size < 250) {
            mPaginablePresentationUtils.updatePresentation(mPresentation, paginationInfo)
        }

        getAdapter()?.apply {
            addPage(paginationInfo?.items)

            if (paginationInfo != null) {
                hideLoadingItem()
            }
        }

        // A null page passes null to addPage and still hides the loading item, so the indicator
        // does not stay on screen.
        if (paginationInfo == null) {
            getAdapter()?.hideLoadingItem()
        }
    }

    abstract fun getAdapter(): PaginatingAdapter?
}
