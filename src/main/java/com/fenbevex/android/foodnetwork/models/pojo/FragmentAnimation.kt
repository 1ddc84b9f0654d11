package com.fenbevex.android.foodnetwork.models.pojo

import androidx.annotation.AnimRes

/**
 * The four animations of a fragment transaction, in the order setCustomAnimations takes them.
 */
data class FragmentAnimation(
    @AnimRes val enterAnim: Int,
    @AnimRes val exitAnim: Int,
    @AnimRes val popEnterAnim: Int,
    @AnimRes val popExitAnim: Int
)
