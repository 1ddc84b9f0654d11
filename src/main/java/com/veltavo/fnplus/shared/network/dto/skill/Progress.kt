/*
 * Parcelable playback progress with a nullable timecode string and a nullable completion
 * percentage, both mutable.
 */
package com.veltavo.fnplus.shared.network.dto.skill

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Progress (
    var timecode: String?,
    var percentComplete: Int?
) : Parcelable
