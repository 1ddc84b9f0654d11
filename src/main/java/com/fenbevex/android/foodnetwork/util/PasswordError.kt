/*
 * Closed set of password validation failures returned by the password validators.
 */
package com.fenbevex.android.foodnetwork.util

sealed class PasswordError {
    object EmptyError : PasswordError()
    object MismatchError : PasswordError()
    object GenericError : PasswordError()
    object InvalidFormatError : PasswordError()
}
