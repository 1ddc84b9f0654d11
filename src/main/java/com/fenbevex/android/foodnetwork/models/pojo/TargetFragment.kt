/*
 * Bundles what a fragment transaction needs: the container id, the fragment, whether to add it to
 * the back stack, and an optional animation. The secondary constructors default the remaining
 * values to 0, null and false.
 */
package com.fenbevex.android.foodnetwork.models.pojo

import androidx.fragment.app.Fragment

class TargetFragment(
    var containerId: Int = 0,
    var fragment: Fragment?,
    var isAddedToBackStack: Boolean = false,
    var fragmentAnimation: FragmentAnimation?
) {
    constructor(fragment: Fragment?) : this(0, fragment, false, null)
    constructor(containerId: Int) : this(containerId, null, false, null)
    constructor(
        containerId: Int,
        fragment: Fragment
    ) : this(containerId, fragment, false, null)

    fun shouldAddToBackStack(): Boolean {
        return isAddedToBackStack
    }

    fun setAddToBackStack(addToBackStack: Boolean) {
        isAddedToBackStack = addToBackStack
    }
}
