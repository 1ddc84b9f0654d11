/*
 * Holds a privacy policy address as a raw string. getUrl returns the string unchanged, and link
 * returns it parsed as a Uri.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.privacypolicy

import android.net.Uri
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

@ProvideEmptyConstructor
class PrivacyPolicyPresentation(link_: String): ContentItem("", "", "", ContentItem.Self(Link())), Serializable {

    /**
     * Not cached: each read calls Uri.parse on link_ again.
     */
    val link: Uri
        get() = Uri.parse(link_)
    private lateinit var link_: String
    init {
        this.link_ = link_
    }

    fun getUrl(): String = link_
}
