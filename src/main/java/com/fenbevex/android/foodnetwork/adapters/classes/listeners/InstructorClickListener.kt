/*
 * InstructorPagerAdapter calls this with the page's Instructor when view-more is tapped.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

import com.veltavo.fnplus.shared.network.dto.Instructor

interface InstructorClickListener {
    fun onInstructorClicked(instructor: Instructor)
}
