package com.fenbevex.android.foodnetwork.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class Referrer(
    val pageType: String,
    val recommendationModelId: String,
    val blockId: String,
    val blockType: String,
    val blockPosition: Int,
    val blockTitle: String,
    val assetPosition: Int,
    val pageTitle: String,
    val pageId: String,
    val experimentId: String,
    val treatmentId: String,
    val experimentControl: Boolean,
    val experimentLabel: String,
    val experimentActive: Boolean,
    val timeToPush: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in createFromParcel exactly. Parcels carry no field
     * names, so moving one write shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageType)
        parcel.writeString(recommendationModelId)
        parcel.writeString(blockId)
        parcel.writeString(blockType)
        parcel.writeInt(blockPosition)
        parcel.writeString(blockTitle)
        parcel.writeInt(assetPosition)
        parcel.writeString(pageTitle)
        parcel.writeString(pageId)
        parcel.writeString(experimentId)
        parcel.writeString(treatmentId)
        // Booleans travel as ints, 1 or 0; any non-zero int reads back as true.
        parcel.writeInt(if (experimentControl) 1 else 0)
        parcel.writeString(experimentLabel)
        parcel.writeInt(if (experimentActive) 1 else 0)
        parcel.writeString(timeToPush)
    }

    companion object CREATOR : Parcelable.Creator<Referrer> {
        override fun createFromParcel(parcel: Parcel): Referrer {
            // Reads follow the write order above; each !! throws if a string slot holds null.
            return Referrer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Referrer?> {
            return arrayOfNulls(size)
        }
    }
}
