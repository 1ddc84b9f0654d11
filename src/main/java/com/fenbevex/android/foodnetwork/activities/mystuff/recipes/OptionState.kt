/*
 * States of the board screen's option control, chosen from edit mode, emptiness and deletion
 * progress.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.recipes

enum class OptionState {
    EDIT,
    DONE,
    NONE,
    PROGRESS
}
