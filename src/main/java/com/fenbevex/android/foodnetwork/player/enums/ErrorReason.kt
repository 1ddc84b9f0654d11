/*
 * Failure kinds; PlayerSignal.Error builds its lowercase signal name from these names.
 */
package com.fenbevex.android.foodnetwork.player.enums

enum class ErrorReason {
    INTERNET_CONNECTION,
    UNSUPPORTED_URL,
    CONTENT_NOT_FOUND,
    PROTECTED_CONTENT_ACCESS_DENIED,
    UNKNOWN_ERROR
}
