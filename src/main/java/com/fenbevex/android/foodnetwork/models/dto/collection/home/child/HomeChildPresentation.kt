/*
 * Holds one home child collection: its ad placement and its item cards. The cards start as an
 * empty mutable list that HomeChildTransformer fills in source order. The inherited title is
 * empty, and the self link is a default Link.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home.child

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import java.io.Serializable

class HomeChildPresentation(id: String, type: String, val adPresentation: AdPresentation, val items: ArrayList<HomeChildItemPresentation> = ArrayList()) : ContentItem(id, type, "", ContentItem.Self(Link())), Serializable
