/*
 * Carries the fields of a tapped link for analytics and turns them into the maps the trackers
 * send. Every constructor ends in the six-string primary one. The constant-typed forms unwrap each
 * constant's value, and the CharSequence form takes the first non-null of its alternative names
 * and leaves contentTags null. Every map accessor returns the same keyValues map, keyed either by
 * AnalyticsKey or by each key's string name. Parceling writes and reads the six fields in one
 * fixed order.
 */
package com.veltavo.fnplus.shared.analytics

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsLinkData(
    val moduleName: String?,
    val linkTitle: String? = null,
    val locUrl: String? = null,
    val targetURL: String? = null,
    val linkPosition: String? = null,
    val contentTags: String? = null,
) : Parcelable {

    /**
     * Unwraps each constant to its value string; linkPosition and contentTags pass through as
     * given.
     */
    constructor(
        moduleName: AnalyticsConstants.ModuleName,
        linkTitle: AnalyticsConstants.LinkTitle,
        locUrl: AnalyticsConstants.LocURL,
        targetURL: AnalyticsConstants.TargetURL,
        linkPosition: String? = null,
        contentTags: String? = null
    ) : this(moduleName.value, linkTitle.value, locUrl.value, targetURL.value, linkPosition, contentTags)

    /**
     * Same as the form above, but takes locUrl as a plain string, which may be null.
     */
    constructor(
        moduleName: AnalyticsConstants.ModuleName,
        linkTitle: AnalyticsConstants.LinkTitle,
        locUrl: String?,
        targetURL: AnalyticsConstants.TargetURL,
        linkPosition: String? = null,
        contentTags: String? = null
    ) : this(moduleName.value, linkTitle.value, locUrl, targetURL.value, linkPosition, contentTags)

    /**
     * The forms the class, video and landing trackers call: page is the page the link sits on
     * (locUrl), linkName the module, position (or overlayPage, the slot on an overlay, or
     * linkTrackVars) the link position. CharSequence parameters keep plain positional calls on the
     * primary constructor.
     */
    constructor(
        moduleName: CharSequence? = null,
        linkTitle: CharSequence? = null,
        page: CharSequence? = null,
        position: CharSequence? = null,
        overlayPage: CharSequence? = null,
        linkName: CharSequence? = null,
        targetURL: CharSequence? = null,
        linkTrackVars: CharSequence? = null,
    ) : this((moduleName ?: linkName)?.toString(), linkTitle?.toString(), page?.toString(),
        targetURL?.toString(), (position ?: overlayPage ?: linkTrackVars)?.toString())

    /**
     * Built fresh on each read; a null field becomes an empty string, so the map always holds all
     * six keys.
     */
    val keyValues
        get() =
            mapOf(
                AnalyticsKey.ModuleName to (moduleName ?: ""),
                AnalyticsKey.LinkTitle to (linkTitle ?: ""),
                AnalyticsKey.LocURL to (locUrl ?: ""),
                AnalyticsKey.TargetURL to (targetURL ?: ""),
                AnalyticsKey.LinkPosition to (linkPosition ?: ""),
                AnalyticsKey.ContentTags to (contentTags ?: ""),
            )

    /**
     * The same six values, re-keyed by each AnalyticsKey's getValue() string and rebuilt on every
     * read.
     */
    val stringKeys
        get() = keyValues.mapKeys { it.key.getValue() }

    /** The keyed values under the names the trackers read them by. */
    val analyticsMap: Map<AnalyticsKey, String>
        get() = keyValues

    fun toAnalyticsMap(): Map<AnalyticsKey, String> = keyValues

    fun linkKeyValues(): Map<AnalyticsKey, String> = keyValues

    fun getAll(): Map<AnalyticsKey, String> = keyValues

    fun toMap(): Map<AnalyticsKey, String> = keyValues

    fun getContextData(): Map<String, String> = stringKeys

    fun toContextData(): Map<String, String> = stringKeys

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, or fields come back
        // swapped.
        out.writeString(moduleName)
        out.writeString(linkTitle)
        out.writeString(locUrl)
        out.writeString(targetURL)
        out.writeString(linkPosition)
        out.writeString(contentTags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsLinkData> {
            override fun createFromParcel(parcel: Parcel): AnalyticsLinkData {
                // Reads the six strings in writeToParcel's order; a null that was written comes
                // back null, so absent fields survive the round trip.
                return AnalyticsLinkData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<AnalyticsLinkData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
