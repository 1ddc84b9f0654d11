/*
 * Declares an action's analytics values keyed by AnalyticsKey, with its action type.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface ActionProtocol {
    val dataMap: Map<AnalyticsKey, String?>
    val actionType: String
}
