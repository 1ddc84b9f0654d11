/*
 * Callback that hands a single selected Instructor to the implementer.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

import com.veltavo.fnplus.shared.network.dto.Instructor

interface InstructorSelectedListener {

    fun onInstructorSelected(instructor: Instructor)
}
