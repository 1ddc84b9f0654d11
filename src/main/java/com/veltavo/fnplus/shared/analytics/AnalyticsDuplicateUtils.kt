/*
 * Checks for a duplicate before recording, so this call's own record never counts against it.
 */
package com.veltavo.fnplus.shared.analytics

fun AnalyticsDuplicateChecker.isDuplicateAndRecord(
    screenName: String,
    analyticsMap: Map<String, Any>
): Boolean {
    val isDuplicate = isDuplicate(screenName, analyticsMap)
    record(screenName, analyticsMap)
    return isDuplicate
}
