/*
 * Holds the confirm and select images of a plan and parcels them as two Java-serialized values,
 * confirm first. createFromParcel reads them in that same order. A null image is written and read
 * back as null, which the nullable cast allows.
 */
package com.veltavo.fnplus.shared.network.dto

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PlanImages(
    @SerializedName("confirm")
    val confirm: Images.Image?,
    @SerializedName("select")
    val select: Images.Image?
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(confirm)
        parcel.writeSerializable(select)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanImages> {
        override fun createFromParcel(parcel: Parcel): PlanImages {
            return PlanImages(
                parcel.readSerializable() as Images.Image?,
                parcel.readSerializable() as Images.Image?
            )
        }

        override fun newArray(size: Int): Array<PlanImages?> {
            return arrayOfNulls(size)
        }
    }

}
