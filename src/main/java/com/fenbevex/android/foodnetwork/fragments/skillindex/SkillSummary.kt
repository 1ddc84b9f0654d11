/*
 * Carries a skill's id, title, class count and optional image, so it can travel in a Bundle as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must use the same field order and types,
 * because a Parcel stores no field names.
 */
package com.fenbevex.android.foodnetwork.fragments.skillindex

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents Skill details
 */
data class SkillSummary(
    val id: String,
    val skillTitle: String,
    val classCount: Int,
    val primaryImage: String?
) : Parcelable {

    /** Write the data of this object to the given Parcel */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match createFromParcel: id, skillTitle, classCount, primaryImage.
        parcel.writeString(id)
        parcel.writeString(skillTitle)
        parcel.writeInt(classCount)
        parcel.writeString(primaryImage)
    }

    override fun describeContents(): Int {
        // Returns 0 because the parcel holds no file descriptors.
        return 0
    }

    override fun toString(): String {
        // Replaces the data class toString and labels the output "Skill" instead of the class
        // name.
        return "Skill(id=$id, skillTitle=$skillTitle, classCount=$classCount, primaryImage=$primaryImage)"
    }

    /**
     * Parcelable object creator to re-construct the object.
     */
    companion object CREATOR : Parcelable.Creator<SkillSummary> {
        override fun createFromParcel(parcel: Parcel): SkillSummary {
            return SkillSummary(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SkillSummary?> {
            return arrayOfNulls(size)
        }
    }

}
