package com.fenbevex.android.foodnetwork.models.dto.collection.note

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

/**
 * Passes the id, two empty strings and a Self wrapping a new Link to ContentItem.
 */
class MyNotePresentation(id: String) : ContentItem(id, "", "", Self(Link())), Serializable
