/*
 * Holds one selectable preference (id, name, image URL and whether it is selected) and lets it
 * travel through an Android Parcel.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

import android.os.Parcel
import android.os.Parcelable

data class UserPreferenceSetting(
    val id: String? = "",
    val name: String? = "",
    val imageUrl: String? = "",
    var selected: Boolean = false
) : Parcelable {

    /**
     * Writes the fields in a fixed order that createFromParcel reads back in the same order; the
     * flag is stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPreferenceSetting> {
            // Any nonzero int read back means selected.
            override fun createFromParcel(parcel: Parcel) = UserPreferenceSetting(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<UserPreferenceSetting?>(size)
        }
    }
}
