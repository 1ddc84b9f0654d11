/*
 * Specialises BaseUserIqProperties for class content. Here type and source are non-null and
 * default to the Class and Teach values from AnalyticsConstants.UserIq. Only the parameters listed
 * here reach the base, so sharedVia, the device fields, name and screenName stay null.
 */
package com.veltavo.fnplus.shared.analytics.providers

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants

internal class UserIqClassProperties(
    id: String,
    timecode: String? = null,
    type: String = AnalyticsConstants.UserIq.Type.Class.getValue(),
    brand: String = "Sample Brand",
    source: String = AnalyticsConstants.UserIq.Source.Teach.getValue(),
    state: String? = null,
    length: String? = null,
    courseId: String? = null,
    showId: String? = null
) : BaseUserIqProperties(
    id = id,
    timecode = timecode,
    brand = brand,
    type = type,
    source = source,
    state = state,
    length = length,
    courseId = courseId,
    showId = showId
)
