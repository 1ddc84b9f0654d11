/*
 * Shared base for the collection cards in a home child list. It adds nothing to
 * HomeChildItemPresentation except a second constructor argument order.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home.child

import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import java.io.Serializable

open class HomeChildCollectionItemPresentation constructor(id: String, type: String, title: String,
                                                           link: String, saveLink: String, savedLink: String,
                                                           posterImage: String, state: Int) : HomeChildItemPresentation(id, type, title, posterImage, link, saveLink, savedLink, state), Serializable
{

    // Takes posterImage before link, the same order as the parent, and reorders them for the
    // primary constructor, which puts link, saveLink and savedLink before posterImage. State falls
    // back to ContentItemUtils.Video.defaultState.
    constructor(id: String, type: String, title: String,
                posterImage: String, link: String, saveLink: String, savedLink: String) : this(id, type, title, link, saveLink, savedLink, posterImage, ContentItemUtils.Video.defaultState)

}
