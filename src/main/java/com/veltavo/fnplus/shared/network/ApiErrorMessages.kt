/*
 * Returns the API error's message, or the default resource string when the error or its message is
 * null.
 */
package com.veltavo.fnplus.shared.network

import android.content.Context
import com.fenbevex.android.foodnetwork.R

fun getErrorMessage(error: DaltonApiError?, context: Context) : String {
    return error?.message ?: context.getString(R.string.dalton_api_error_msg_default)

}
