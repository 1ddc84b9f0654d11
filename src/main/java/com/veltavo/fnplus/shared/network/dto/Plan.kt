package com.veltavo.fnplus.shared.network.dto

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import unnamed.rc7

data class Plan constructor(
    @rc7("id")
    val id: String?,
    @rc7("image")
    val image: String?,
    @rc7("images")
    val images: PlanImages?,
    @rc7("inAppStoreId")
    val inAppStoreId: String?,
    @rc7("period")
    val period: String?,
    @rc7("platform")
    val platform: String?,
    @rc7("price")
    val price: Double?,
    @rc7("promo")
    val promo: Promo?,
    @rc7("secondaryTitle")
    val secondaryTitle: String?,
    @rc7("label")
    val label: String?,
    @rc7("legal")
    val legal: String?,
    @rc7("title")
    val title: String?,
    @rc7("freeTrial")
    val freeTrial: String?,
    @rc7("bundles")
    val bundles: List<String>?
) : Serializable, Parcelable {

    /**
     * Writes must stay in exactly the order createFromParcel reads them, or every later field is
     * read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        // Nullable parcelable fields get an int flag first: 1 then the value, or just 0 with
        // nothing after it.
        if (images != null) {
            parcel.writeInt(1)
            images.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(inAppStoreId)
        parcel.writeString(period)
        parcel.writeString(platform)
        // writeDouble cannot carry null, so price also uses the 1/0 flag, e.g. 1 then 9.99, or
        // only 0.
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        } else {
            parcel.writeInt(0)
        }
        if (promo != null) {
            parcel.writeInt(1)
            promo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(secondaryTitle)
        parcel.writeString(label)
        parcel.writeString(legal)
        parcel.writeString(title)
        parcel.writeString(freeTrial)
        // A null list is written as null and comes back as null from createStringArrayList, unlike
        // an empty list.
        parcel.writeStringList(bundles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Plan> {
        override fun createFromParcel(parcel: Parcel): Plan {
            // Arguments are read in constructor order, which is also the write order.
            return Plan(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) PlanImages.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) Promo.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Plan?> {
            return arrayOfNulls(size)
        }
    }
}
