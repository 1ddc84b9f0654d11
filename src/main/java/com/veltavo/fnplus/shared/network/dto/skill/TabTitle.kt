/*
 * Parcels a single tab title as one string, read back with !! because writeToParcel always writes
 * the non-null title.
 */
package com.veltavo.fnplus.shared.network.dto.skill

import android.os.Parcel
import android.os.Parcelable

data class TabTitle(val title: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TabTitle> {
        override fun createFromParcel(parcel: Parcel): TabTitle {
            return TabTitle(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TabTitle?> {
            return arrayOfNulls(size)
        }
    }
}
