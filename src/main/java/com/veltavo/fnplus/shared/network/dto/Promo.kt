/*
 * Holds a promo's optional list of text items and parcels it so that a missing list and an empty
 * list stay distinct after unparceling.
 */
package com.veltavo.fnplus.shared.network.dto

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Promo(
    @SerializedName("items")
    val item: List<Items>?
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block ends in forEach, which yields Unit, so the run branch fires only when item
        // is null; two items give 1, 2, then the two texts.
        item?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { nItem ->
                nItem.writeToParcel(parcel, 0)
            }
        } ?: run { parcel.writeInt(0) }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Promo> {
        override fun createFromParcel(parcel: Parcel): Promo {
            // A presence flag is followed by the item count and the items themselves
            val list = if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                val items = ArrayList<Items>(count)
                // A count of 0 skips the loop and yields an empty list rather than null.
                while (count != 0) {
                    items.add(Items.CREATOR.createFromParcel(parcel))
                    count--
                }
                items
            } else {
                null
            }
            return Promo(list)
        }

        override fun newArray(size: Int): Array<Promo?> {
            return arrayOfNulls(size)
        }
    }

}
