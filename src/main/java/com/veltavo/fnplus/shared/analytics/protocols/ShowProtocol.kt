/*
 * Describes a show episode's analytics fields. ShowMaps turns them into a key map with nulls as
 * empty strings and a combined season/episode label. It can also re-key the implementer's
 * getShowData() map by string.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface ShowProtocol {
    val seasonNum: Int?
    val showTitle: String?
    val episodeNum: Int?
    val episodeTitle: String?
    val runTime: String?
    val accessType: Boolean?
    val latestPublishDate: String?
    val originalPublishDate: String?
    val contentTags: String?

    fun getShowData(): Map<AnalyticsKey, String>

    object ShowMaps {
        // A missing season or episode leaves ShowSeasonEpisodeNum empty; an accessType of null or
        // false gives "unlocked".
        fun ShowProtocol.showToKeyMap(): Map<AnalyticsKey, String> = mapOf(
            AnalyticsKey.ShowTitle to (showTitle.orEmpty()),
            AnalyticsKey.EpisodeTitle to (episodeTitle.orEmpty()),
            AnalyticsKey.ShowSeasonEpisodeNum to BaseAnalyticsProtocol.seasonEpisodeLabel(seasonNum, episodeNum).orEmpty(),
            AnalyticsKey.ContentRunTime to runTime.orEmpty(),
            AnalyticsKey.ContentAccessType to BaseAnalyticsProtocol.lockStatus(accessType),
            AnalyticsKey.LatestPublishDate to (latestPublishDate.orEmpty()),
            AnalyticsKey.OriginalPublishDate to (originalPublishDate.orEmpty()),
            AnalyticsKey.ContentTags to (contentTags.orEmpty())
        )

        // Reads getShowData(), not showToKeyMap, so it reflects whatever the implementer returns.
        // If two keys map to the same string, the later value is kept.
        fun ShowProtocol.showToStringMap(): Map<String, String> =
            this.getShowData().mapKeys { it.key.getValue() }
    }
}
