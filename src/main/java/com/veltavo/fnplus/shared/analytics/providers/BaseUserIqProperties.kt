/*
 * Collects the fields of one UserIQ analytics event and flattens them into a map for reporting. id
 * and brand are always written, and each nullable field is added only when it is non-null, under a
 * snake_case key for multi-word names.
 */
package com.veltavo.fnplus.shared.analytics.providers

open class BaseUserIqProperties(
    val id: String,
    val timecode: String? = null,
    val brand: String = "Sample Brand",
    val length: String? = null,
    val type: String? = null,
    val source: String? = null,
    val state: String? = null,
    val courseId: String? = null,
    val showId: String? = null,
    val sharedVia: String? = null,
    val advertisingId: String? = null,
    val deviceId: String? = null,
    val name: String? = null,
    val screenName: String? = null
) {
    /**
     * A fresh map is built on every call. For example, with id "42", courseId "c1" and the rest
     * null, the result is {id=42, brand=Sample Brand, course_id=c1}.
     */
    fun toProperties() = hashMapOf<String, Any>().apply {
        this["id"] = id
        this["brand"] = brand
        timecode?.let { this["timecode"] = it }
        length?.let { this["length"] = it }
        source?.let { this["source"] = it }
        type?.let { this["type"] = it }
        state?.let { this["state"] = it }
        courseId?.let { this["course_id"] = it }
        showId?.let { this["show_id"] = it }
        sharedVia?.let { this["shared_via"] = it }
        advertisingId?.let { this["advertising_id"] = it }
        deviceId?.let { this["device_id"] = it }
        name?.let { this["name"] = it }
        screenName?.let { this["screen_name"] = it }
    }
}
