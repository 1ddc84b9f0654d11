/*
 * Adds video and playlist fields to the base analytics map from BaseAnalyticsProtocol:
 * buildAnalytics takes the protocol's data() map and writes ten String entries under fixed keys,
 * sending each null as an empty string.
 */
package com.veltavo.fnplus.shared.analytics.protocols

interface VideoProtocol : BaseAnalyticsProtocol {
    val videoTitle: String?

    val videoPlaylistId: String?

    val contentAccessType: String?

    val videoPlaylistItemCount: String?

    val videoPlaylist: String?

    val talentName: String?

    val latestPublishDate: String?

    val originalPublishDate: String?

    val contentTags: String?

    val smActionType: String?

    object VideoProtocolMap {
        fun buildAnalytics(protocol: VideoProtocol): HashMap<String, Any> {
            // These writes come after data(), so any base entry sharing one of these keys is
            // replaced, and no value gets a prefix.
            val baseAnalytics = protocol.data()

            baseAnalytics["videoTitle"] = protocol.videoTitle.orEmpty()
            // The key uses ID casing, unlike the property, so consumers must read videoPlaylistID.
            baseAnalytics["videoPlaylistID"] = protocol.videoPlaylistId.orEmpty()
            baseAnalytics["contentAccessType"] = protocol.contentAccessType.orEmpty()
            baseAnalytics["videoPlaylistItemCount"] = protocol.videoPlaylistItemCount.orEmpty()
            baseAnalytics["videoPlaylist"] = protocol.videoPlaylist.orEmpty()
            baseAnalytics["talentName"] = protocol.talentName.orEmpty()
            baseAnalytics["latestPublishDate"] = protocol.latestPublishDate.orEmpty()
            baseAnalytics["originalPublishDate"] = protocol.originalPublishDate.orEmpty()
            baseAnalytics["contentTags"] = protocol.contentTags.orEmpty()
            baseAnalytics["smActionType"] = protocol.smActionType.orEmpty()

            return baseAnalytics
        }
    }
}
