/*
 * Exposes a talent's id and name as a map keyed by AnalyticsKey, rebuilt on each read, with nulls
 * as empty strings.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface TalentProtocol {
    val talentId: String?
    val talentName: String?

    val analyticsMap: Map<AnalyticsKey, String>
        get() {
            return mapOf(
                    AnalyticsKey.TalentID to (talentId ?: ""),
                    AnalyticsKey.TalentName to (talentName ?: "")
            )
        }
}
