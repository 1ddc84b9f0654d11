/*
 * Each check returns null when the input passes, or else the result of the first failing rule,
 * tested top to bottom.
 */
package com.fenbevex.android.foodnetwork.util

import androidx.core.util.PatternsCompat

object PasswordValidators {

/**
 * Blank input yields ScreenState.Idle rather than an error; only a non-blank, malformed address
 * yields ScreenState.Active.
 */
fun validateEmail(email: String): ScreenState? {
    return when {
        email.isBlank() -> ScreenState.Idle
        !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() -> ScreenState.Active
        else -> null
    }
}

fun validatePasswordPresence(password: String): PasswordError? {
    return when {
        password.isBlank() -> PasswordError.EmptyError
        else -> null
    }
}

fun validatePasswordStrength(password: String): PasswordError? {
    // Needs a lowercase letter, an uppercase letter, a digit and a listed symbol, with at least 6
    // characters: "Abc12!" passes, "abc123" fails.
    val regEx = "^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[ !\"#\$%&'()*+,-./:;<=>?@\\[\\]\\\\^_`{|}~])[A-Za-z0-9 !\"#\$%&'()*+,-./:;<=>?@\\[\\]\\\\^_`{|}~]{6,}".toRegex()
    return when {
        password.isBlank() -> PasswordError.EmptyError
        !password.matches(regEx) -> PasswordError.InvalidFormatError
        else -> null
    }
}

fun validatePasswordMatch(newPassword: String, confirmNew: String): PasswordError? {
    return when {
        newPassword != confirmNew -> PasswordError.MismatchError
        else -> null
    }
}
}
