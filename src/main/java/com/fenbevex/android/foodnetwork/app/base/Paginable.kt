/*
 * Contract for screens that receive paged content items one at a time, plus page-load errors.
 */
package com.fenbevex.android.foodnetwork.app.base

import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel

interface Paginable<T : ContentItemModel> {

    fun onPageError(throwable: Throwable)

    fun addPageItem(item: T)
}
