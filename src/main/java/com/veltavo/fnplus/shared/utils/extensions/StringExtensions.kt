package com.veltavo.fnplus.shared.utils.extensions

import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun String.replaceExtension(extension: String): String {
    // The first dot is used, so "a.b.txt" with "png" becomes "a.png".
    val extStart = indexOf('.')
    return if (extStart != -1) {
        substring(0, extStart) + ".".plus(extension)
    } else {
        this
    }
}

fun String?.equalsIgnoreCase(text: String) = equals(text, ignoreCase = true)

/**
 * A null receiver hashes the text "null". The result is 32 lowercase hex digits.
 */
@Throws(IOException::class, NoSuchAlgorithmException::class)
fun String?.toMD5(): String =
    MessageDigest.getInstance("MD5")
        .digest(
            (this ?: "null").toByteArray()
        )
        .joinToString("") { "%02x".format(it) }

/**
 * A null receiver starts with nothing, so it gives false.
 */
fun String?.startsWithIgnoreCase(prefix: String) = this?.startsWith(prefix, ignoreCase = true) ?: false

/**
 * Each space-separated word starts with a capital, the rest of it stays as given:
 * "chicken breast" gives "Chicken Breast".
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { word ->
    word.replaceFirstChar { it.titlecase(Locale.getDefault()) }
}

/**
 * The customer id sent with a user's account email: the trimmed, lower-case address hashed with
 * [toMD5], so the raw address is not the id.
 */
fun String.toCustomerId(): String = trim().lowercase(Locale.US).toMD5()

/**
 * True when the text holds at least one character; like `!isNullOrEmpty()`, it also tells the
 * compiler that the receiver is not null.
 */
@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !this.isNullOrEmpty()
}
