package com.veltavo.fnplus.shared.network.model.common

/**
 * The image of an item, by its url (already transformed to the size the query asked for).
 */
data class Image(val url: String)
