/*
 * Contract for a single sort option: its tab position, display name and link.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.sort

import com.fenbevex.android.foodnetwork.models.dto.ContentPresentationModel

interface SortPresentationModel : ContentPresentationModel {
    val sortPosition: Int
    val sortName: String
    val link: String
}
