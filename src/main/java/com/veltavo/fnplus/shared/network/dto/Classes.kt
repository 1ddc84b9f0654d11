package com.veltavo.fnplus.shared.network.dto

/**
 * The "classes" object of a class-experience response: class id -> its experience. Built by
 * [CustomIdExperienceDeSerializer], since the keys are the class ids themselves.
 */
data class Classes(
    val classIds: Map<String, ClassId>
)

/**
 * The experience of one class, as the server names it now.
 */
data class ClassId(
    val experience: String
)
