package com.fenbevex.android.foodnetwork.util.itemshare

import android.net.Uri

/**
 * Holds the content used when an item is shared.
 */
data class ItemShareInfo(
    var id: String? = null,
    var payloadId: String? = null,
    var imageUri: Uri? = null,
    var imageUrl: String? = null,
    var title: String? = null,
    var content: String? = null,
    var instructorName: String? = null,
    var emailTitle: String? = null,
    var emailContent: String? = null,
    var facebookTitle: String? = null,
    var facebookContent: String? = null,
    var textTitle: String? = null,
    var textContent: String? = null,
    val printTitle: String? = null,
    var generalTitle: String? = null,
    var branchLink: String = "",
    var selfLink: String = "",
    var fallbackUrl: String? = null,
)
