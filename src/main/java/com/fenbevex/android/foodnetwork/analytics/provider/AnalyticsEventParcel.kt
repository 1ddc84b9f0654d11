/*
 * Carries one analytics event, made of page data, link data and an action, across Android Parcel
 * boundaries. It also exposes the same values through AnalyticsProtocol. writeToParcel and
 * createFromParcel must handle the three fields in the same order: page data, then link data, then
 * the action string.
 */
package com.fenbevex.android.foodnetwork.analytics.provider

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.AnalyticsProtocol

class AnalyticsEventParcel(
    private val pageData: AnalyticsPageData?,
    private val linkData: AnalyticsLinkData?,
    override val action: String?
) : AnalyticsProtocol, Parcelable {

    override val classExtras: AnalyticsLinkData?
        get() = linkData
    override val contentExtras: AnalyticsPageData?
        get() = pageData

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, or the fields are
     * restored into the wrong slots.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(pageData, flags)
        out.writeParcelable(linkData, flags)
        out.writeString(action)
    }

    companion object CREATOR : Parcelable.Creator<AnalyticsEventParcel> {
        override fun createFromParcel(parcel: Parcel): AnalyticsEventParcel {
            // Reads both nested Parcelables with this class's class loader, which resolves their
            // concrete types. Arguments are read in the order they were written.
            return AnalyticsEventParcel(
                parcel.readParcelable(AnalyticsEventParcel::class.java.classLoader),
                parcel.readParcelable(AnalyticsEventParcel::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AnalyticsEventParcel?> {
            return arrayOfNulls(size)
        }
    }
}
