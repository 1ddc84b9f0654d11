/*
 * Adds show details to the base protocol's string-keyed map, always writing every key and storing
 * nulls as empty strings.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import java.util.HashMap

interface ShowProtocol2 : BaseAnalyticsProtocol {
    val showID: String?
    val showTitle: String?
    val talentName: String?
    val contentAccessType: String?
    val latestPublishDate: String?
    val originalPublishDate: String?
    val contentTags: String?
    val smActionType : String?

    override fun data(): HashMap<String, Any> {
        // Layered onto whatever the base returns, so same-named base keys are replaced.
        val hashMap = super.data()
        hashMap["showID"] = showID ?: ""
        hashMap["showTitle"] = showTitle ?: ""
        hashMap["talentName"] = talentName ?: ""
        hashMap["contentAccessType"] = contentAccessType ?: ""
        hashMap["latestPublishDate"] = latestPublishDate ?: ""
        hashMap["originalPublishDate"] = originalPublishDate ?: ""
        hashMap["contentTags"] = contentTags ?: ""
        // Written unconditionally, unlike the recipe protocol, so it appears as "" when null.
        hashMap["smActionType"] = smActionType ?: ""
        return hashMap
    }
}
