/*
 * Scene timing contract: timeCode defaults to 0, and zero means intro.
 */
package com.fenbevex.android.foodnetwork.models.dto.classes_od

interface SceneInfo {
    fun timeCode(): Long = 0L
    fun isIntro(): Boolean = timeCode() == 0L
}
