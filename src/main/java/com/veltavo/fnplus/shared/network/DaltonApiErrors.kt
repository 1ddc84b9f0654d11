/*
 * A Gson container for the error body's "errors" array, read by parseFirstApiError.
 */
package com.veltavo.fnplus.shared.network

import com.google.gson.annotations.SerializedName

data class DaltonApiErrors(
        @SerializedName("errors")
        val apiErrorsList:  ArrayList<DaltonApiError> = arrayListOf())
