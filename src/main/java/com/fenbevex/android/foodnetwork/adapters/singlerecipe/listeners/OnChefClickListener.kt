/*
 * Callback that receives a list of Instructor values and a position defaulting to 0.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

import com.veltavo.fnplus.shared.network.dto.Instructor

interface OnChefClickListener {
    fun onChefClick(instructors: List<Instructor>, position: Int = 0)
}
