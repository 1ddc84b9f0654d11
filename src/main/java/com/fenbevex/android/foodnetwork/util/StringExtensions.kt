/*
 * Splits dash-separated strings and joins the parts with spaces, changing case per part, e.g.
 * "main-course" gives "Main Course". capitalizeWord needs a non-empty string because of
 * substring(0, 1), so no part may be empty.
 */
@file:JvmName("StringExtensionsKt")

package com.fenbevex.android.foodnetwork.util

fun String.capitalizeWord(): String {
  return substring(0, 1).toUpperCase() + substring(1).toLowerCase()
}

fun String.replaceDashAndCapitalize(): String {
  return split("-").asSequence().map { e -> e.capitalizeWord()}.joinToString(" ")
}

fun String.replaceDashAndCapitalizeAll(): String {
  // Unlike capitalizeWord, capitalize only raises the first letter, so "MAIN-course" gives "MAIN
  // Course".
  return split("-").asSequence().map { e -> e.capitalize() }.joinToString(" ")
}

fun String.replaceDashAndLowerCase(): String {
  return split("-").asSequence().map { e -> e.toLowerCase() }.joinToString(" ")
}
