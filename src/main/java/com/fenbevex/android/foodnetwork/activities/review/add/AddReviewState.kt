/*
 * Models the two end results of the add review screen as singleton objects that survive a Parcel
 * round trip: each writes one marker int, and its creator reads that int back and returns the same
 * object.
 */
package com.fenbevex.android.foodnetwork.activities.review.add

import android.os.Parcel
import android.os.Parcelable

sealed class AddReviewState : Parcelable {

    /**
     * State after the add review screen was dismissed
     */
    object Dismissed : AddReviewState() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        @JvmField
        val CREATOR: Parcelable.Creator<Dismissed> = object : Parcelable.Creator<Dismissed> {
            override fun createFromParcel(parcel: Parcel): Dismissed {
                // Consumes the marker to keep the read position in step with writeToParcel; both
                // objects write 1, so the creator used, not the value, picks the result.
                parcel.readInt()
                return Dismissed
            }
            override fun newArray(size: Int) = arrayOfNulls<Dismissed>(size)
        }
    }

    /**
     * State after a rating was saved
     */
    object Saved : AddReviewState() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        @JvmField
        val CREATOR: Parcelable.Creator<Saved> = object : Parcelable.Creator<Saved> {
            override fun createFromParcel(parcel: Parcel): Saved {
                parcel.readInt()
                return Saved
            }
            override fun newArray(size: Int) = arrayOfNulls<Saved>(size)
        }
    }
}
