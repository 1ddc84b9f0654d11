package com.veltavo.fnplus.shared.widgets.utils

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * The diff of the small lists of value items (days, meal types, menu rows): two items are the
 * same, and have the same contents, when they are equal.
 */
open class DayItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
