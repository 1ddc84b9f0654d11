/*
 * Groups the string identifiers, integer network id and extra key-value parameters of an ad.
 */
package com.fenbevex.android.foodnetwork.player.models.items

data class AdItem(
    val serverId: String,
    val profileId: String,
    val sectionId: String,
    val mediaId: String,
    val networkId: Int,
    val extraParams: Map<String, String>
)
