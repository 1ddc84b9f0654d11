/*
 * Serializable ContentItem carrying FreeWheel ad settings: network id, asset id, profile, site
 * section and server URL.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.freewheel

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

class FreeWheelPresentation : ContentItem, Serializable {

    var networkId: Int = 0
        private set
    lateinit var assetId: String
        private set
    lateinit var profile: String
        private set
    lateinit var siteSection: String
        private set
    lateinit var serverUrl: String
        private set

    constructor(networkId: Long,
                assetId: String,
                profile: String,
                siteSection: String,
                serverUrl: String) : super(networkId.toString(), "", "", ContentItem.Self(Link())) {
        this.assetId = assetId
        this.profile = profile
        this.siteSection = siteSection
        this.serverUrl = serverUrl
        // toInt keeps only the low 32 bits, so 5000000000L gives networkId 705032704 while the id
        // stays "5000000000".
        this.networkId = networkId.toInt()
    }

    constructor() : super()

    /**
     * Prints only the FreeWheel fields, not the inherited ContentItem ones.
     */
    override fun toString(): String {
        return "FreeWheelPresentation(assetId='$assetId', profile='$profile', siteSection='$siteSection', serverUrl='$serverUrl', networkId=$networkId)"
    }

}
