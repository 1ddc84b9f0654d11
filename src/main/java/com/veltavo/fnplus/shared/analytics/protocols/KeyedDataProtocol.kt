/*
 * Declares analytics values keyed by AnalyticsKey, plus a summary title.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface KeyedDataProtocol {
    val keyedData: Map<AnalyticsKey, String?>
    val summaryTitle: String
}
