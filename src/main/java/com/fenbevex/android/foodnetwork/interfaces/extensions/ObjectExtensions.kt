/*
 * General null-handling, logging, list, condition and text helpers written as extensions.
 */
package com.fenbevex.android.foodnetwork.interfaces.extensions

import android.os.Build
import android.text.Html
import android.util.Log
import android.widget.TextView
import java.util.NoSuchElementException

/**
 * Returns the receiver unchanged, so it can be logged in the middle of a chain. A null tag falls
 * back to a fixed tag. At ERROR level the receiver is attached when it is a Throwable, and any
 * unknown level goes to Log.wtf.
 */
inline fun <reified T> T.logValue(tag: String? = null, level: Int = Log.DEBUG): T {
    val logTag = tag.orDefault("Easy Log >>>")

    when (level) {
        Log.VERBOSE -> Log.v(logTag, toString())
        Log.DEBUG -> Log.d(logTag, toString())
        Log.INFO -> Log.i(logTag, toString())
        Log.WARN -> Log.w(logTag, toString())
        Log.ERROR -> Log.e(logTag, toString(), this as? Throwable)
        else -> Log.wtf(logTag, toString())
    }
    return this
}

fun <T> List<T>.secondOrThrow(): T {
    // Throws NoSuchElementException for lists of size 0 or 1.
    if (isEmpty() || size < 2) {
        throw NoSuchElementException("List is less than size 2.")
    }
    return this[1]
}

fun Int?.intOrZero(): Int = this ?: 0

fun Boolean?.booleanOrFalse(): Boolean = this ?: false

fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * Does nothing when either the receiver or the function is null.
 */
inline fun <T> T?.letIfNotNull(noinline function: ((T) -> Unit)?) {
    this?.let { nonNullValue ->
        function?.let { it(nonNullValue) }
    }
}

fun Boolean.runIf(block: () -> Unit) {
    if (this) block()
}

/**
 * The same check written with the condition as the first argument: `runIf(isReady) { ... }`.
 */
@JvmName("runIfCondition")
fun runIf(condition: Boolean, block: () -> Unit) = condition.runIf(block)

fun Map<String, *>.hasKeyContaining(text: String): Boolean {
    // Matches a substring of any key, ignoring case, so an empty text gives true for any non-empty
    // map.
    return keys.firstOrNull {
        it.toLowerCase().contains(text.toLowerCase())
    } != null
}

fun TextView.setHtmlText(text: String) {
    // From API 24 the compact HTML mode is used; older versions use the single-argument call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        this.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)

    } else {
        @Suppress("DEPRECATION")
        this.text = Html.fromHtml(text)
    }
}

fun <T> T?.orDefault(defaultValue: T): T = this ?: defaultValue

fun Any?.isNull(): Boolean = this == null

fun Any?.isNotNull(): Boolean = this != null
