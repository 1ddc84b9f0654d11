/*
 * Carries one price plan as parsed from JSON and lets it pass between Android components as a
 * Parcel. writeToParcel and createFromParcel must walk the fields in the same order, since the
 * Parcel holds no field names. Strings and the bundles list go in directly, because Parcel
 * restores a written null as null for them. Images, price and promo are each preceded by an int
 * flag, 1 when a value follows and 0 when it is null.
 */
package com.veltavo.fnplus.shared.network.dto

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Plan constructor(
    @SerializedName("id")
    val id: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("images")
    val images: PlanImages?,
    @SerializedName("inAppStoreId")
    val inAppStoreId: String?,
    @SerializedName("period")
    val period: String?,
    @SerializedName("platform")
    val platform: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("promo")
    val promo: Promo?,
    @SerializedName("secondaryTitle")
    val secondaryTitle: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("legal")
    val legal: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("freeTrial")
    val freeTrial: String?,
    @SerializedName("bundles")
    val bundles: List<String>?
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        if (images != null) {
            parcel.writeInt(1)
            // Nested objects write their fields inline, so PlanImages.CREATOR has to read them
            // back in its own order.
            images.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(inAppStoreId)
        parcel.writeString(period)
        parcel.writeString(platform)
        if (price != null) {
            parcel.writeInt(1)
            // For a price of 9.99 the Parcel gets 1 and then 9.99; for a null price only 0 is
            // written and the reader skips readDouble.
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
        // A null bundles list is written as a length of -1, which createStringArrayList turns back
        // into null.
        parcel.writeStringList(bundles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Plan> {
        override fun createFromParcel(parcel: Parcel): Plan {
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
