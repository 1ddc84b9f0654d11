/*
 * Parcels a user's saved flag and progress, each behind a 0/1 presence flag, with progress
 * delegated to its own Parcelable methods.
 */
package com.veltavo.fnplus.shared.network.dto.skill

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class UserState(
    var saved: Boolean?,
    val progress: Progress?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // saved = false writes 1 then 0, true writes 1 then 1, and null writes only 0; on reading,
        // any non-zero value counts as true.
        if (saved == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (saved == true) 1 else 0)
        }
        if (progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            progress.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserState> {
        /**
         * Reads in the write order, and Progress gets its creator from parcelableCreator.
         */
        override fun createFromParcel(parcel: Parcel): UserState {
            return UserState(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<Progress>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserState?> {
            return arrayOfNulls(size)
        }
    }
}
