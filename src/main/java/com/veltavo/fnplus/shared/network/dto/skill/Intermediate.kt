/*
 * Parcelable wrapper around one SpecificSkillClassData, shaped the same as Easy and Advanced.
 */
package com.veltavo.fnplus.shared.network.dto.skill

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Intermediate(
    val specificSkillClassData: SpecificSkillClassData
) : Parcelable
