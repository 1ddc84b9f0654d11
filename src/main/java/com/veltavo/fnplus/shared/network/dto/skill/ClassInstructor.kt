/*
 * Parcelable holder for a single instructor title, with parcel code generated by Parcelize.
 */
package com.veltavo.fnplus.shared.network.dto.skill

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClassInstructor(
    val title: String
) : Parcelable
