/*
 * A named list of show items that is also a ContentItem, built with three empty strings and a self
 * link from a default Link, and serializable.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.shows

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation
import java.io.Serializable

/**
 * The shows list defaults to a new empty ArrayList, so a name alone is enough to build one.
 */
@ProvideEmptyConstructor
open class ShowsPresentation(
    val name: String,
    val shows: ArrayList<ShowsItemPresentation> = ArrayList()
) : ContentItem("", "", "", ContentItem.Self(Link())), Serializable
