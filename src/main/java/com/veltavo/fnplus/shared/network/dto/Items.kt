/*
 * Wraps a single text value read from the JSON "text" key so it can travel through a Parcel as one
 * string or through Java serialization. createFromParcel reads that one string back and requires
 * it to be non-null.
 */
package com.veltavo.fnplus.shared.network.dto

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Items(
    @SerializedName("text")
    val text: String
): Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Items> {
        override fun createFromParcel(parcel: Parcel): Items {
            return Items(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Items?> {
            return arrayOfNulls(size)
        }
    }
}
