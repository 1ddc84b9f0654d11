/*
 * Parcels one class entry of a skill, pairing writeToParcel with a CREATOR that reads the same
 * fields in the same order. Each nullable non-string field is preceded by a 0/1 presence flag. The
 * difficulty enum travels as its name, the instructors as a counted run of Serializable objects,
 * and userState through its own Parcelable methods.
 */
package com.veltavo.fnplus.shared.network.dto.skill

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.network.v1.type.Difficulty

data class SpecificSkillClassData(
    val id: String,
    val title: String,
    val duration: Int?,
    val difficulty: Difficulty?,
    val itkUrl: String,
    val percentLikes: Int?,
    val instructors: ArrayList<Instructor>?,
    val primaryImage: String?,
    var userState: UserState?,
    val itemSaveLink: String,
    val saved: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        // difficulty is stored by name, so valueOf in createFromParcel throws
        // IllegalArgumentException if that name is not a Difficulty constant when read.
        if (difficulty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(difficulty.name)
        }
        parcel.writeString(itkUrl)
        if (percentLikes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(percentLikes)
        }
        // A null list writes only 0, while an empty one writes 1 then 0, so the two stay distinct
        // after a round trip.
        if (instructors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(instructors.size)
            instructors.forEach {
                parcel.writeSerializable(it)
            }
        }
        parcel.writeString(primaryImage)
        // userState is a var, so it is not smart-cast after the null check, and the safe call is
        // what keeps this compiling. The flag written just before tells the reader whether state
        // follows.
        if (userState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userState?.writeToParcel(parcel, flags)
        }
        parcel.writeString(itemSaveLink)
        parcel.writeString(saved)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecificSkillClassData> {
        /**
         * Silences the warning for the unchecked cast of the instructors list below.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SpecificSkillClassData {
            return SpecificSkillClassData(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Difficulty.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { instructorsSize ->
                    // Serialized entries are kept as read, without a per-element cast
                    ArrayList<Any?>(instructorsSize).apply {
                        // Reads exactly as many entries as the size written before them, each in
                        // the order it was serialized.
                        for (i in 0 until instructorsSize) {
                            add(parcel.readSerializable())
                        }
                    } as ArrayList<Instructor>
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserState.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SpecificSkillClassData?> {
            return arrayOfNulls(size)
        }
    }
}
