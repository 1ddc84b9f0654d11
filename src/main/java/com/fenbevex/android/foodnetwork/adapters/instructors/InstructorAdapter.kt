/*
 * Lists Instructor entries in a single layout, each bound by an InstructorViewHolder that gets the
 * Glide RequestManager and the selection listener. With one view type, onCreateViewHolder ignores
 * viewType.
 */
package com.fenbevex.android.foodnetwork.adapters.instructors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.InstructorSelectedListener
import com.fenbevex.android.foodnetwork.adapters.instructors.viewholders.InstructorViewHolder

class InstructorAdapter(
    private val requestManager: RequestManager,
    private val onInstructorClickedListener: InstructorSelectedListener
): ListAdapter<Instructor, InstructorViewHolder>(InstructorDiffCallback()) {

    override fun onBindViewHolder(holder: InstructorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_instructor_simple, parent,false)
        return InstructorViewHolder(view, requestManager, onInstructorClickedListener)
    }

    class InstructorDiffCallback: DiffUtil.ItemCallback<Instructor>() {
        /**
         * Returning true means a matched instructor is never rebound by a diff. Because
         * areItemsTheSame matches by equals, any changed field makes DiffUtil treat the old and
         * new entries as a removal plus an insertion.
         */
        override fun areContentsTheSame(oldItem: Instructor, newItem: Instructor): Boolean {
            return true
        }

        override fun areItemsTheSame(oldItem: Instructor, newItem: Instructor): Boolean {
            return oldItem == newItem
        }
    }
}
