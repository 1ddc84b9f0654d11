package com.fenbevex.android.foodnetwork.util.itemshare

import android.net.Uri

/**
 * Holds the content used when an item is shared.
 */
data class ItemShareInfo(
    var id: String? = null,
    var imageUri: Uri? = null,
    var imageUrl: String? = null,
    var title: String? = null,
    var content: String? = null,
    var instructorName: String? = null,
    var email_title: String? = null,
    var email_content: String? = null,
    var facebook_title: String? = null,
    var facebook_content: String? = null,
    var text_title: String? = null,
    var text_content: String? = null,
    val printTitle: String? = null,
    var selfLink: String,
    var fallbackUrl: String?,
)
