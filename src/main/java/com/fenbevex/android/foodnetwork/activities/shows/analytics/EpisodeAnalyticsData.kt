/*
 * Holds one episode's analytics fields and exposes them through ShowProtocol, so the protocol's
 * ShowMaps helpers can turn them into key-based or string-based maps. An instance is built either
 * from a PlayItem, which leaves the publish dates and tags null, or from all nine values directly,
 * which is the path the Parcelable CREATOR takes. writeToParcel and createFromParcel must agree on
 * field order and on the presence flag written before each nullable Int and Boolean, or every
 * later field is read from the wrong slot. equals, hashCode and toString all cover the same nine
 * fields.
 */
package com.fenbevex.android.foodnetwork.activities.shows.analytics

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.protocols.ShowProtocol
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem

class EpisodeAnalyticsData : ShowProtocol, Parcelable {

    override val showTitle: String?
    override val episodeTitle: String?
    private val episodeNumber: Int?
    private val seasonNumber: Int?
    private val contentRunTime: String?
    private val contentAccessType: Boolean?
    override val latestPublishDate: String?
    override val originalPublishDate: String?
    override val contentTags: String?


    constructor(episodeItem: PlayItem){
        showTitle = episodeItem.showName
        episodeTitle = episodeItem.title
        episodeNumber = episodeItem.episodeNumber
        seasonNumber = episodeItem.seasonNumber
        // The run time is kept as the text of the item's duration, because the protocol reports it
        // as a String.
        contentRunTime = episodeItem.duration.toString()
        // The access type is the item's requiresEntitlement flag, later exposed through
        // accessType.
        contentAccessType = episodeItem.requiresEntitlement
        // A PlayItem supplies no publish dates or tags, so these three stay null and are written
        // to the parcel as null strings.
        latestPublishDate = null
        originalPublishDate = null
        contentTags = null
    }

    constructor(
        showTitle: String?,
        episodeTitle: String?,
        episodeNumber: Int?,
        seasonNumber: Int?,
        contentRunTime: String?,
        contentAccessType: Boolean?,
        latestPublishDate: String?,
        originalPublishDate: String?,
        contentTags: String?
    ) {
        this.showTitle = showTitle
        this.episodeTitle = episodeTitle
        this.episodeNumber = episodeNumber
        this.seasonNumber = seasonNumber
        this.contentRunTime = contentRunTime
        this.contentAccessType = contentAccessType
        this.latestPublishDate = latestPublishDate
        this.originalPublishDate = originalPublishDate
        this.contentTags = contentTags
    }

    override val runTime: String? get() {
        return contentRunTime
    }

    /**
     * showToKeyMap is called with ShowProtocol.ShowMaps in scope, so the map is built from this
     * object's protocol properties.
     */
    override fun getShowData(): Map<AnalyticsKey, String> = with(ShowProtocol.ShowMaps) { showToKeyMap() }

    override val accessType: Boolean? get() {
        return contentAccessType
    }

    override val seasonNum: Int? get() {
        return seasonNumber
    }

    override val episodeNum: Int? get() {
        return episodeNumber
    }

    fun getStringAnalyticsMap(): Map<String, String> =
        with(ShowProtocol.ShowMaps) { showToStringMap() }

    /**
     * Zero tells Android that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Compares all nine fields, including the private ones that have no public getter under their
     * own name.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeAnalyticsData) return false

        if (showTitle != other.showTitle) return false
        if (episodeTitle != other.episodeTitle) return false
        if (episodeNumber != other.episodeNumber) return false
        if (seasonNumber != other.seasonNumber) return false
        if (contentRunTime != other.contentRunTime) return false
        if (contentAccessType != other.contentAccessType) return false
        if (latestPublishDate != other.latestPublishDate) return false
        if (originalPublishDate != other.originalPublishDate) return false
        if (contentTags != other.contentTags) return false

        return true
    }

    /**
     * Each field is folded in with the usual 31 multiplier, with null counted as 0, so objects
     * that are equal by equals always hash the same.
     */
    override fun hashCode(): Int {
        var result = showTitle?.hashCode() ?: 0
        result = 31 * result + (episodeTitle?.hashCode() ?: 0)
        result = 31 * result + (episodeNumber?.hashCode() ?: 0)
        result = 31 * result + (seasonNumber?.hashCode() ?: 0)
        result = 31 * result + (contentRunTime?.hashCode() ?: 0)
        result = 31 * result + (contentAccessType?.hashCode() ?: 0)
        result = 31 * result + (latestPublishDate?.hashCode() ?: 0)
        result = 31 * result + (originalPublishDate?.hashCode() ?: 0)
        result = 31 * result + (contentTags?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EpisodeAnalyticsData(showTitle=$showTitle, episodeTitle=$episodeTitle, episodeNumber=$episodeNumber, seasonNumber=$seasonNumber, contentRunTime=$contentRunTime, contentAccessType=$contentAccessType, latestPublishDate=$latestPublishDate, originalPublishDate=$originalPublishDate, contentTags=$contentTags)"
    }

    /**
     * Fields are written in constructor order; createFromParcel reads them back in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showTitle)
        parcel.writeString(episodeTitle)
        // A nullable Int is written as a presence flag and then the value: episode 5 writes 1 then
        // 5, while null writes only 0.
        if (episodeNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episodeNumber)
        }
        if (seasonNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumber)
        }
        parcel.writeString(contentRunTime)
        if (contentAccessType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Parcel has no direct Boolean write here, so true is written as 1 and false as 0
            // after the presence flag.
            parcel.writeInt(if (contentAccessType) 1 else 0)
        }
        parcel.writeString(latestPublishDate)
        parcel.writeString(originalPublishDate)
        parcel.writeString(contentTags)
    }



    /**
     * Kotlin evaluates arguments left to right, so each flag readInt runs before its value
     * readInt, which matches the write order.
     */
    companion object CREATOR : Parcelable.Creator<EpisodeAnalyticsData> {
        override fun createFromParcel(parcel: Parcel): EpisodeAnalyticsData {
            return EpisodeAnalyticsData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Required by Parcelable.Creator; the array starts with every slot null.
         */
        override fun newArray(size: Int): Array<EpisodeAnalyticsData?> {
            return arrayOfNulls(size)
        }
    }
}
