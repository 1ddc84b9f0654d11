package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.InstructorSelectedListener
import com.fenbevex.android.foodnetwork.adapters.instructors.InstructorsAdapter
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations

/**
 * Hosts a horizontal instructor list. The nested adapter is created once per holder and reused on
 * every bind.
 */
class InstructorsViewHolder(
    view: View,
    requestManager: RequestManager,
    listener: InstructorSelectedListener
) : BaseClassViewHolder(view) {
    private val context = view.context
    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    override fun bind(item: ClassesODAdapterItem, position: Int) {
        // Items of this type must carry instructorsRow; a null row throws.
        val instructors = item.instructorsRow!!.instructors
        getInstructorsAdapter().setInstructors(instructors)
    }

    init {
        recyclerView.disableChangeAnimations()
        // Fixed size lets list updates skip re-measuring the recycler itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = InstructorsAdapter(requestManager, listener)
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
    }


    /**
     * The cast holds because init always installs an InstructorsAdapter.
     */
    private fun getInstructorsAdapter(): InstructorsAdapter =
        recyclerView.adapter as InstructorsAdapter
}
