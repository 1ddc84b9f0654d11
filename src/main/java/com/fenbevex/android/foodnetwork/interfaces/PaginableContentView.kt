package com.fenbevex.android.foodnetwork.interfaces

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation

/**
 * Describes a view whose content can be paginated.
 */
interface PaginableContentView<PAGINATING_CONTENT: PaginablePresentation<*>, in T : ContentItem> : ContentView<T> {

    /**
     * Shows paging details taken from the given paginated presentation; null once the content has
     * no further page.
     */
    fun showPaginationInfo(presentation: PAGINATING_CONTENT?)

    /**
     * Requests the next page of content.
     */
    fun onLoadMore()

}
