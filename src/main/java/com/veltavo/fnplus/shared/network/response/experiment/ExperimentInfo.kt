/*
 * Gson model of one experiment assignment; every field is nullable, so any key missing from the
 * JSON stays null, and timeToPush stays an unparsed string.
 */
package com.veltavo.fnplus.shared.network.response.experiment

import com.google.gson.annotations.SerializedName

data class ExperimentInfo(
    @SerializedName("experiment_id")
    var experimentId: String?,

    @SerializedName("treatment_id")
    var treatmentId: String?,

    @SerializedName("experiment_control")
    var experimentControl: Boolean?,

    @SerializedName("experiment_label")
    var experimentLabel: String?,

    @SerializedName("experiment_active")
    var experimentActive: Boolean?,

    @SerializedName("time_to_push")
    var timeToPush: String?,
)
