/*
 * Presentation contract adding a page number, items and next-page path.
 */
package com.fenbevex.android.foodnetwork.models.dto

interface PaginablePresentationModel<T : ContentItemModel> : ContentPresentationModel {
    var nextPagePath: String
    val page: Int
    var items: ArrayList<T>
}
