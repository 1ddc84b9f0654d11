/*
 * Adds a toMap extension that returns the same base map BaseAnalyticsProtocol.data() builds.
 */
package com.veltavo.fnplus.shared.analytics.protocols

interface AnalyticsProtocol : BaseAnalyticsProtocol {

    object AnalyticsProtocolDelegate {
        fun AnalyticsProtocol.toMap(): HashMap<String, Any> =
            with(BaseAnalyticsProtocol.BaseProtocolMaps) { this@toMap.toMap() }
    }
}
