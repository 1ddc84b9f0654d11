package com.veltavo.fnplus.shared.analytics

/**
 * The module a user acted on (its name, the link title, the page's sub-section and the link's
 * position), kept in AnalyticsRepository until the next page load or action sends it.
 */
data class AnalyticsModuleData(
    val moduleName: String,
    val linkTitle: String = "",
    val contentSubSection: String = "",
    val linkPosition: String = ""
) {
    /**
     * The form that names the link's position `position`. (A CharSequence, so that plain
     * positional calls keep the primary constructor.)
     */
    constructor(moduleName: String, linkTitle: String, contentSubSection: String, position: CharSequence) :
        this(moduleName, linkTitle, contentSubSection, position.toString())

    private val keyValues: Map<AnalyticsKey, String>
        get() = mapOf(
            AnalyticsKey.ModuleName to moduleName,
            AnalyticsKey.LinkTitle to linkTitle,
            AnalyticsKey.ContentSubSection to contentSubSection,
            AnalyticsKey.LinkPosition to linkPosition
        )

    /** The values an action sends. */
    fun toActionFields(): Map<AnalyticsKey, String> = keyValues

    /** The values a page load sends. */
    fun toPageLoadFields(): Map<AnalyticsKey, String> = keyValues
}
