/*
 * Holds a video's id and completion percentage as a Parcelable, so it can be passed through
 * Bundles or Intents.
 */
package com.fenbevex.android.foodnetwork.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class WatchingProgress(
        val videoId: String,
        val percentComplete: Float
        ) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them, string then float; reordering
     * either side corrupts the restored value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeFloat(percentComplete)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchingProgress> {
        override fun createFromParcel(parcel: Parcel): WatchingProgress {
            return WatchingProgress(parcel)
        }

        override fun newArray(size: Int): Array<WatchingProgress?> {
            return arrayOfNulls(size)
        }
    }
}
