package com.veltavo.fnplus.shared.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * contentSubSection is the only field with a default, and it sits before required fields, so
 * callers must use named arguments to omit it.
 */
data class AnalyticsPageData(
    val contentSiteSection: String,
    @get:JvmName("contentSubSectionValue")
    val contentSubSection: String = "",
    val contentPageType: String,
    @get:JvmName("pageNameValue")
    val pageName: String,
) : Parcelable {
    fun getPageName(): String = pageName

    fun getContentSubSection(): String = contentSubSection

    /** The values an action sends. */
    fun toActionFields(): Map<AnalyticsKey, String> = keyValues

    /** The values a page load sends. */
    fun toPageLoadFields(): Map<AnalyticsKey, String> = keyValues

    /**
     * The shopping list form: pageURL is the page's address, read back through pageURL; an empty
     * one falls back to the page name. (A CharSequence, so that plain positional calls keep the
     * primary constructor.)
     */
    constructor(contentSiteSection: String, pageName: String, contentPageType: String, pageURL: CharSequence) :
        this(contentSiteSection, "", contentPageType, pageName) {
        explicitUrl = pageURL.toString().ifEmpty { null }
    }

    private var explicitUrl: String? = null

    override fun describeContents() = 0

    /**
     * The order must match the reads in CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentSiteSection)
        out.writeString(contentSubSection)
        out.writeString(contentPageType)
        out.writeString(pageName)
        out.writeString(explicitUrl)
    }

    val stringKeys
        get() = keyValues.mapKeys { it.key.getValue() }

    /** The keyed values under the names the trackers read them by. */
    val analyticsMap: Map<AnalyticsKey, String>
        get() = keyValues

    fun toAnalyticsMap(): Map<AnalyticsKey, String> = keyValues

    fun pageKeyValues(): Map<AnalyticsKey, String> = keyValues

    fun trackedPageName(): String = pageName

    fun getAll(): Map<AnalyticsKey, String> = keyValues

    fun toPageAnalyticsMap(): Map<AnalyticsKey, String> = keyValues

    /** The page name under the names the trackers use for the page's address. */
    val pageUrl: String
        get() = pageName
    val pageURL: String
        get() = explicitUrl ?: pageName
    val pageTrackingName: String
        get() = pageName
    val pageTag: String
        get() = pageName
    val url: String
        get() = pageURL

    fun toMap(): Map<AnalyticsKey, String> = keyValues

    fun getContextData(): Map<String, String> = stringKeys

    fun toContextData(): Map<String, String> = stringKeys

    val keyValues
        get() =
            mapOf(
                AnalyticsKey.ContentSiteSection to contentSiteSection,
                AnalyticsKey.ContentSubSection to contentSubSection,
                AnalyticsKey.ContentPageType to contentPageType,
                AnalyticsKey.PageName to pageName
            )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsPageData> {
            override fun createFromParcel(parcel: Parcel): AnalyticsPageData {
                // The !! throws if the parcel holds a null string. writeToParcel writes these four
                // fields non-null, so a round trip through this class always succeeds.
                return AnalyticsPageData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                ).also { it.explicitUrl = parcel.readString() }
            }

            override fun newArray(size: Int): Array<AnalyticsPageData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
