/*
 * Declares one callback that receives a Fragment, for a listener to implement.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.saves

import androidx.fragment.app.Fragment

interface SaveFragmentListener {
    fun onFragmentReady(saveFragment: Fragment)
}
