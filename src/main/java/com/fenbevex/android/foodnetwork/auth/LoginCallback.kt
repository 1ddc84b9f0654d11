/*
 * Reports a login attempt's outcome; a failure may carry a null message.
 */
package com.fenbevex.android.foodnetwork.auth

interface LoginCallback {
    fun onSuccess()
    fun onFailure(error: String?)
}
