/*
 * Holds one show's name, links, optional description and images, and is Java-serializable so it
 * can be stored or passed whole.
 */
package com.fenbevex.android.foodnetwork.models.dto.shows

import com.veltavo.fnplus.shared.network.dto.Links
import com.fenbevex.android.foodnetwork.models.dto.Images
import java.io.Serializable

data class AllShowsItem(
    val name: String,
    val links: Links,
    val description: String?,
    val images: Images
) : Serializable
