/*
 * Content item that carries no data: its id, type and expiry are all empty strings.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.empty

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import java.io.Serializable

class SearchNoResultsPresentation : ContentItem("", "", "", Self()), Serializable
