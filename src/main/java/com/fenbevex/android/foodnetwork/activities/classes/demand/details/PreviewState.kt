/*
 * Two states a preview can be in: preview or playback.
 */
package com.fenbevex.android.foodnetwork.activities.classes.demand.details

enum class PreviewState {
    PREVIEW,
    PLAYBACK
}
