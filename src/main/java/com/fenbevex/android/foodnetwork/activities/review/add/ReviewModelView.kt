/*
 * Carries a review's rating and comment through a Parcel, writing the int and then the string.
 */
package com.fenbevex.android.foodnetwork.activities.review.add

import android.os.Parcel
import android.os.Parcelable

data class ReviewModelView(val rating: Int, val content: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rating)
        dest.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewModelView> = object : Parcelable.Creator<ReviewModelView> {
            // Reads the fields in the order writeToParcel wrote them; the !! throws if the parcel
            // yields a null string.
            override fun createFromParcel(parcel: Parcel) = ReviewModelView(parcel.readInt(), parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ReviewModelView>(size)
        }
    }
}
