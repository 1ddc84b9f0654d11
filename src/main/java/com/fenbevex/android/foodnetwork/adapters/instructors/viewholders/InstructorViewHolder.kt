/*
 * Shows one instructor in a list row, with the name as text and an avatar image loaded through the
 * shared Glide RequestManager. Tapping the row passes that instructor to the given
 * InstructorSelectedListener.
 */
package com.fenbevex.android.foodnetwork.adapters.instructors.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.InstructorSelectedListener
import de.hdodenhof.circleimageview.CircleImageView

class InstructorViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val clickListener: InstructorSelectedListener
) : RecyclerView.ViewHolder(view) {

    private val avatarImage: CircleImageView = itemView.findViewById(R.id.ivInstructor)
    private val nameText: TextView = itemView.findViewById(R.id.tvInstructorName)

    fun bind(instructor: Instructor) {
        nameText.text = instructor.name
        // Null when the instructor has no primary image, because of the safe call on primary.
        val imageUrl = instructor.images.primary?.template

        // dontAnimate skips Glide's transition, so a recycled row swaps its avatar at once instead
        // of fading.
        requestManager.load(imageUrl)
            .apply(RequestOptions().dontAnimate())
            .into(avatarImage)

        // The listener is replaced on every bind, so a recycled row always reports the instructor
        // it is showing now.
        itemView.setOnClickListener { clickListener.onInstructorSelected(instructor) }
    }
}
