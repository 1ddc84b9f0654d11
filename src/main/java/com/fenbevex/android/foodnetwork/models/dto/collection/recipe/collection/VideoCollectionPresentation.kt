/*
 * Represents an item that carries only an id. The ContentItem base gets two empty strings and a
 * Self built from a default Link.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link

import java.io.Serializable

@ProvideEmptyConstructor class VideoCollectionPresentation(id: String) : ContentItem(id, "", "", ContentItem.Self(Link())), Serializable
