/*
 * Holds a user's diet and allergy settings and parcels them by hand as a count followed by each
 * entry, first the diets and then the allergies.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

import android.os.Parcel
import android.os.Parcelable

data class UserPreferencesModel(val diets: List<UserPreferenceSetting>, val allergies: List<UserPreferenceSetting>) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(diets.size)
        diets.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(allergies.size)
        allergies.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferencesModel> = PreferencesCreator()
    }

    private class PreferencesCreator : Parcelable.Creator<UserPreferencesModel> {
        /**
         * Reads back in exactly the write order. For example, 2 diets and 1 allergy are written as
         * 2, two settings, 1, one setting, and List(n) reads each setting in turn.
         */
        override fun createFromParcel(parcel: Parcel): UserPreferencesModel {
            return UserPreferencesModel(
                diets = List(parcel.readInt()) { UserPreferenceSetting.CREATOR.createFromParcel(parcel) },
                allergies = List(parcel.readInt()) { UserPreferenceSetting.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<UserPreferencesModel?> {
            return arrayOfNulls(size)
        }
    }

}
