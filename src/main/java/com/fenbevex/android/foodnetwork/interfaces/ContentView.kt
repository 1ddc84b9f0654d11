package com.fenbevex.android.foodnetwork.interfaces

import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel

/**
 * A view that displays a content item.
 */
interface ContentView<in T : ContentItemModel> {

    /**
     * hides the loading view.
     */
    fun hideLoading()

    /**
     * Sets up the view based on the presentation object.
     *
     * @param item The presentation object that holds the content item, or null when there is none.
     */
    fun displayItem(item: T?)
}
